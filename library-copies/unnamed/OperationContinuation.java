/*
 * Resumption record for SuspendingOperation: invokeSuspend stores the result, sets the sign bit of
 * label, then re-enters owner.execute with a null first argument and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class OperationContinuation extends Continuation2 {
    public int label;
    public Object result;
    public final SuspendingOperation owner;

    public OperationContinuation(SuspendingOperation operation, Continuation continuation) {
        super(continuation);
        this.owner = operation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
