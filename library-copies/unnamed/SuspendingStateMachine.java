/*
 * Continuation frame for ResultUtils.suspendCall. invokeSuspend stores the resumed value, sets the
 * top bit of continuationState, and calls suspendCall again with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingStateMachine extends Continuation2 {
    public int continuationState;

    public ScopeHolder owner;
    public Object result;
    public SuspendingStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        continuationState |= Integer.MIN_VALUE;
        return ResultUtils.suspendCall(null, this);
    }
}
