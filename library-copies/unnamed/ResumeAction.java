/*
 * Completion handler whose state picks what happens when it fires: 0 disposes a Disposer, 1 passes
 * the throwable to a FloatCallback, and any other value resumes an AwaitCoroutine with the job's
 * final state. isCancellable returns false for every state.
 */
package unnamed;

public final class ResumeAction extends CompletionHandlerNode
{
    public final int state;
    public final Object target;

    public ResumeAction(final int state, final Object target) {
        this.state = state;
        this.target = target;
    }

    @Override
    public final boolean isCancellable() {
        switch (this.state) {
            default: {
                return false;
            }
            case 0: {
                return false;
            }
            case 1: {
                return false;
            }
        }
    }

    @Override
    public final void resumeWithException(final Throwable t) {
        final int state = this.state;
        final Object target = this.target;
        switch (state) {
            default: {
                // The throwable argument is not used here; the outcome comes from the job's stored
                // state. A FailedState becomes a failure carrying its cause, and anything else is
                // unboxed as the result.
                final CompletionHandle batchJob = this.getJob();
                final Object value = CompletionHandle.stateUpdater.get(batchJob);
                if (value instanceof FailedState) {
                    ((AwaitCoroutine)target).resumeWith(ResultUtils.createFailure(((FailedState)value).cause));
                    return;
                }
                ((AwaitCoroutine)target).resumeWith(AdapterFactory.unboxState(value));
                return;
            }
            case 1: {
                ((FloatCallback)target).invoke(t);
                return;
            }
            case 0: {
                ((Disposer)target).dispose();
                return;
            }
        }
    }
}
