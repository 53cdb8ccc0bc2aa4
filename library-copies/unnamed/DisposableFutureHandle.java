/*
 * Wraps a ScheduledFuture as a DisposableHandle, so that disposing it cancels the scheduled work.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class DisposableFutureHandle implements DisposableHandle {
    public final ScheduledFuture future;

    @Override
    public final void dispose() {
        // Passing false lets a run already in progress finish; only pending execution is
        // cancelled.
        this.future.cancel(false);
    }

    @Override
    public final String toString() {
        return "DisposableFutureHandle[" + this.future + "]";
    }

    public DisposableFutureHandle(ScheduledFuture future) {
        this.future = future;
    }
}
