/*
 * Adapts a JobHandle to CancelHandlerBase, so that cancelTask cancels the wrapped job.
 */
package unnamed;

public final class CancellationHandler extends CancelHandlerBase {

    public final JobHandle job;

    public CancellationHandler(JobHandle jobHandle) {
        this.job = jobHandle;
    }

    @Override
    public final void cancelTask() {
        job.cancel();
    }
}
