/*
 * Task queue built as a chain of TaskSegment buffers, with _cur, updated through CUR_UPDATER,
 * pointing at the current segment. Each operation retries on the current segment. When that
 * segment turns it away (addLast returns 1, close fails, or removal returns RETRY_MARKER), the
 * operation moves _cur to the segment's successor by compare-and-set and tries again there.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue {
    public static final AtomicReferenceFieldUpdater CUR_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur$volatile");

    private volatile Object _cur$volatile = new TaskSegment(8, false);

    public final boolean addTask(Runnable runnable) {
        while (true) {
            TaskSegment current = (TaskSegment) CUR_UPDATER.get(this);
            int result = current.addLast(runnable);
            if (result == 0) {
                return true;
            }
            // Result 1 moves on to the next segment and 2 ends with false; any other nonzero value
            // retries on the same segment.
            if (result == 1) {
                TaskSegment next = current.next();
                // move to the next segment unless another thread already did
                while (!CUR_UPDATER.compareAndSet(this, current, next) && CUR_UPDATER.get(this) == current) {}
            } else if (result == 2) {
                return false;
            }
        }
    }

    /**
     * Loops until some segment accepts the close, advancing past each one that refuses it.
     */
    public final void closeQueue() {
        while (true) {
            TaskSegment current = (TaskSegment) CUR_UPDATER.get(this);
            if (current.close()) {
                return;
            }
            TaskSegment next = current.next();
            while (!CUR_UPDATER.compareAndSet(this, current, next) && CUR_UPDATER.get(this) == current) {}
        }
    }

    /**
     * Reads one state word from the current segment only, so tasks waiting in later segments are
     * not counted. Tail 5 and head 2 give 3; the 0x3fffffff mask keeps the difference within 30
     * bits when the tail index is below the head.
     */
    public final int size() {
        TaskSegment current = (TaskSegment) CUR_UPDATER.get(this);
        current.getClass();
        long state = TaskSegment.STATE_UPDATER.get(current);
        // tail index in bits 30..59, head index in bits 0..29
        return 0x3fffffff & (int) ((state & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & state);
    }

    /**
     * Returns whatever removeFirstOrNull gives, including null; only RETRY_MARKER makes it advance
     * and retry.
     */
    public final Object removeFirstTask() {
        while (true) {
            TaskSegment current = (TaskSegment) CUR_UPDATER.get(this);
            Object first = current.removeFirstOrNull();
            if (first != TaskSegment.RETRY_MARKER) {
                return first;
            }
            TaskSegment next = current.next();
            while (!CUR_UPDATER.compareAndSet(this, current, next) && CUR_UPDATER.get(this) == current) {}
        }
    }
}
