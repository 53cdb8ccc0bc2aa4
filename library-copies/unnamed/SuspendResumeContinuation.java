/*
 * Continuation for CallbackRunnable.execute: on resume it stores the result, sets the sign bit of
 * label and calls execute again with itself so that the suspended call can continue.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendResumeContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final CallbackRunnable owner;

    public SuspendResumeContinuation(CallbackRunnable callbackRunnable, Continuation continuation) {
        super(continuation);
        this.owner = callbackRunnable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, the Kotlin coroutine convention for marking a continuation
        // as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(0, this);
    }
}
