/*
 * A Runnable that moves a work item into the foreground. Unless the future is already cancelled,
 * it checks that the work spec still exists and isn't finished, then asks the processor to start
 * it in the foreground. It then starts a service with an intent built from the context, the spec's
 * generational id and the details. The future is always completed, either with null or with
 * whatever was thrown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class ForegroundNotifier implements Runnable {
    public final ForegroundUpdater workerWrapper;
    public final WorkerCallbacks future;
    public final UUID workId;
    public final ForegroundDetails input;
    public final Context context;

    public ForegroundNotifier(ForegroundUpdater workerWrapper, WorkerCallbacks future, UUID workId, ForegroundDetails input, Context context) {
        this.workerWrapper = workerWrapper;
        this.future = future;
        this.workId = workId;
        this.input = input;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            if (!(this.future.value instanceof CancelledState)) {
                String str = this.workId.toString();
                WorkSpecRecord i = ((WorkSpecStore) this.workerWrapper.workSpecs).getWorkSpec(str);
                // A missing spec, or one already in a finished state, raises here; the catch below
                // turns that into a failed future.
                if (i == null || WorkStates.isFinished(i.state)) {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                this.workerWrapper.processor.startForeground(str, this.input);
                Intent intent = ForegroundIntents.createStartIntent(this.context, AnimatableRunner.generationalId(i), this.input);
                this.context.startService(intent);
            }
            this.future.set(null);
            return;
        } catch (Throwable th) {
            this.future.setException(th);
            return;
        }
    }
}
