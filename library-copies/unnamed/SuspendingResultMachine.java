/*
 * Continuation frame for ResultMachineHelper.execute whose fields keep its locals between
 * suspensions. invokeSuspend stores the resumed value, sets the top bit of continuationState, and
 * passes this frame back to execute with null arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingResultMachine extends Continuation2 {
    public ScopeHolder owner;
    public float progress;
    public StateSink session;
    public int step;
    public int continuationState;

    public StateSource stateHolder;
    public Object result;
    public Config config;
    public SuspendingResultMachine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        continuationState |= Integer.MIN_VALUE;
        return ResultMachineHelper.execute(null, null, null, this);
    }
}
