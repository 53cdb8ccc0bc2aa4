/*
 * Drives a Recomposer and an optional frame-clock gate from lifecycle events. ON_CREATE launches
 * an update coroutine, ON_START opens the gate and unpauses the recomposer's frame clock, ON_STOP
 * pauses it again, and ON_DESTROY cancels the recomposer; resume, pause and any-event do nothing.
 * The shared state is the gate's ContinuationQueue and the recomposer's flags, and each is touched
 * only under its own lock.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public final class LifecycleStateHandler implements LifecycleDisposable {

    public final CoroutineScope scope;
    public final Recomposer recomposer;
    public final FrameClockGate frameClock;
    public final SettingsHolder settings;

    public LifecycleStateHandler(CoroutineScope coroutineScope, FrameClockGate frameClockGate, Recomposer recomposer, SettingsHolder settingsHolder) {
        scope = coroutineScope;
        frameClock = frameClockGate;
        this.recomposer = recomposer;
        settings = settingsHolder;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent event) {
        switch (event) {
            case ON_CREATE:
                ComposeUtils.launchCoroutine(scope, null, new UpdateSuspendLambda(settings, recomposer, lifecycleOwner, this, null, 21), 1);
                return;
            case ON_START: {
                FrameClockGate frameClockGate = frameClock;
                // frameClock may be null, and then only the recomposer is unpaused.
                if (frameClockGate != null) {
                    ContinuationQueue queue = (ContinuationQueue) frameClockGate.latch;
                    synchronized (queue.lock) {
                        boolean open;
                        // Taking queue.lock a second time while already holding it is fine,
                        // because Java monitors are reentrant.
                        synchronized (queue.lock) {
                            open = queue.open;
                        }
                        // A gate that is already open is left alone, so a repeated ON_START
                        // resumes no awaiter a second time.
                        if (!open) {
                            // swap the lists so new awaiters go to a fresh list while the old ones are resumed
                            ArrayList arrayList = (ArrayList) queue.awaiters;
                            queue.awaiters = (ArrayList) queue.spare;
                            queue.spare = arrayList;
                            queue.open = true;
                            int size = arrayList.size();
                            for (int i = 0; i < size; i++) {
                                ((Continuation) arrayList.get(i)).resumeWith(Unit.INSTANCE);
                            }
                            // The resumed list becomes the next spare, so it is emptied here
                            // before a later swap reuses it.
                            arrayList.clear();
                        }
                    }
                }
                Recomposer recomposer = this.recomposer;
                CancellableContinuation awaiter = null;
                // Only a paused recomposer is unpaused and asked for pending work; otherwise
                // awaiter stays null.
                synchronized (recomposer.stateLock) {
                    if (recomposer.frameClockPaused) {
                        recomposer.frameClockPaused = false;
                        awaiter = recomposer.deriveStateAndGetPendingWork();
                    }
                }
                // The continuation is resumed after stateLock is released, so the resumed work
                // does not run while that lock is held.
                if (awaiter != null) {
                    ((CancellableContinuationImpl) awaiter).resumeWith(Unit.INSTANCE);
                }
                return;
            }
            case ON_RESUME:
                return;
            case ON_PAUSE:
                return;
            case ON_STOP: {
                Recomposer recomposer2 = this.recomposer;
                // ON_STOP only sets the flag; the next ON_START clears it and resumes any pending
                // work.
                synchronized (recomposer2.stateLock) {
                    recomposer2.frameClockPaused = true;
                }
                return;
            }
            case ON_DESTROY:
                this.recomposer.cancel();
                return;
            case ON_ANY:
                return;
            default:
                WhenBranches.noMatch();
                return;
        }
    }
}
