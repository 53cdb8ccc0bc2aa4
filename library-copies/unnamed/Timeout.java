package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * An optional deadline and a timeout, both in nanoseconds.
 */
public class Timeout {

    public static final NoOpTimeout NONE = new NoOpTimeout();

    public boolean hasDeadline;
    public long    deadlineNanos;
    public long    timeoutNanos;

    /** Returns the deadline; fails when none is set. */
    public long requireDeadline() {
        // Only the flag decides here; clearDeadline leaves deadlineNanos as it was.
        if (!hasDeadline) {
            Failures.illegalState("No deadline");
            return 0L;
        }
        return deadlineNanos;
    }

    /** Clears the deadline. */
    public Timeout clearDeadline() {
        this.hasDeadline = false;
        return this;
    }

    /** Sets the timeout in milliseconds; fails for negative values. */
    public Timeout timeout(long timeout) {
        java.util.concurrent.TimeUnit unit = TimeUnit.MILLISECONDS;
        unit.getClass();
        if (timeout < 0) {
            Failures.illegalArgument(timeout, "timeout < 0: ");
            return null;
        }
        // Zero is allowed. TimeUnit.toNanos saturates at Long.MAX_VALUE instead of overflowing.
        this.timeoutNanos = unit.toNanos(timeout);
        return this;
    }

    /** Clears the timeout. */
    public Timeout clearTimeout() {
        this.timeoutNanos = 0L;
        return this;
    }

    /** Whether a deadline is set. */
    public boolean hasDeadlineSet() {
        return hasDeadline;
    }

    /** Sets the deadline as a {@link System#nanoTime()} value. */
    public Timeout deadline(long deadlineNanos) {
        // This is an absolute System.nanoTime() value, not a duration.
        hasDeadline = true;
        this.deadlineNanos = deadlineNanos;
        return this;
    }

    public Timeout() {
    }

    /**
     * Throws when the thread is interrupted or the deadline has passed.
     */
    public void throwIfReached() throws InterruptedIOException {
        // Interruption is checked first, so an interrupted thread reports that even past the
        // deadline.
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        } else if (hasDeadline && (deadlineNanos - System.nanoTime()) <= 0L) {
            throw new InterruptedIOException("deadline reached");
        }
    }
}
