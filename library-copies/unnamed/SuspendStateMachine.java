/*
 * Continuation frame for one suspending call to CoroutineSupport.j: resuming stores the result,
 * flags the label and re-enters that call with this frame so it can continue from its saved point.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendStateMachine extends Continuation2 {
    public SuspendStateMachine(Continuation continuation) {
        super(continuation);
    }

    public Object result;

    public int labelBits;

    public DensityContinuation context;

    public PassType passType;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as resumed while keeping the lower label bits.
        this.labelBits |= Integer.MIN_VALUE;
        return CoroutineSupport.j(null, null, this);
    }
}
