/*
 * Starts a coroutine lazily: the body is wrapped as an unintercepted continuation when the object
 * is built, and it first runs in onStart.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingRunnable extends BackupFetch {

    public final Continuation continuation;

    public SuspendingRunnable(CoroutineContext coroutineContext, Function2 function2) {
        super(coroutineContext, false);
        this.continuation = CoroutineIntrinsics.createUnintercepted(function2, this, this);
    }

    @Override
    public final void onStart() {
        Continuation continuation = this.continuation;
        try {
            // If resuming throws, the coroutine is completed with a FailureResult before the error
            // propagates.
            StateUtils.resumeWith(Unit.INSTANCE, CoroutineIntrinsics.intercepted(continuation));
        } catch (Throwable th) {
            resumeWith(new FailureResult(th));
            throw th;
        }
    }
}
