/*
 * A cancellable continuation bound to a job; when it is cancelled, it reports the job's own
 * failure as the cause in preference to the parent's cancellation exception.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class AwaitCoroutine extends CancellableTask {
    public final CompletionHandle job;

    public AwaitCoroutine(Continuation continuation, CompletionHandle completionHandle) {
        super(1, continuation);
        this.job = completionHandle;
    }

    @Override
    public final String nameString() {
        return "AwaitContinuation";
    }

    @Override
    public final Throwable getContinuationCancellationCause(CompletionHandle parent) {
        // The cause is checked in this order: a non-null root cause of an incomplete state, then
        // the cause of a failed state, then the parent's exception as the fallback.
        Object state = CompletionHandle.STATE.get(this.job);
        if (state instanceof IncompleteState) {
            Throwable rootCause = ((IncompleteState) state).getRootCause();
            if (rootCause != null) {
                return rootCause;
            }
        }
        if (state instanceof FailedState) {
            return ((FailedState) state).cause;
        }
        return parent.getCancellationException();
    }
}
