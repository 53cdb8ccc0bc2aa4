package unnamed;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Told the Closeable of the process ShellExecutor.execute has just started: keeps it for the
 * deadline and, for the primary channel, in the executor's activeCloseable so a stop can close it.
 * A process that starts after its deadline fired, or a primary one after the run was cancelled, is
 * closed at once. Missing from the first commit; written from its caller.
 */
public final class ConnectionCallback implements ProcessStartCallback {
    public final AtomicReference connection;
    public final boolean primary;
    public final ShellExecutor executor;
    public final AtomicBoolean timedOut;
    public final int mode;

    public ConnectionCallback(AtomicReference connection, boolean primary, ShellExecutor executor, AtomicBoolean timedOut, int mode) {
        this.connection = connection;
        this.primary = primary;
        this.executor = executor;
        this.timedOut = timedOut;
        this.mode = mode;
    }

    @Override
    public void invoke(Closeable closeable) {
        connection.set(closeable);
        if (primary) {
            executor.activeCloseable.set(closeable);
        }
        if (timedOut.get() || (primary && executor.cancelled.get())) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
