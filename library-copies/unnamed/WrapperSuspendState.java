/*
 * Continuation frame for StateMachine.s. It keeps the step, the previous owner and the pending
 * request across suspension; on resume it stores the result, flags the label and re-enters
 * StateMachine.s with the owner and itself.
 */
package unnamed;

public final class WrapperSuspendState extends Continuation2 {
    public final StateMachine owner;

    public StepState currentStep;

    public StateMachine previousOwner;

    public SuspendLambda pendingRequest;

    public int labelBits;

    public Object result;

    public WrapperSuspendState(StateMachine owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the frame as resumed while keeping the lower label bits.
        this.labelBits |= Integer.MIN_VALUE;
        return StateMachine.s(this.owner, null, null, this);
    }
}
