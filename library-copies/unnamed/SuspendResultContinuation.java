/*
 * Continuation for a suspending onPostFling on its owner. On resume it stores the result, sets the
 * sign-bit marker and calls onPostFling again, with zero arguments and itself, so that the owner's
 * state machine carries on.
 */
package unnamed;

public final class SuspendResultContinuation extends Continuation2 {
    public long initialVelocityX;
    public long initialVelocityY;
    public final SuspendOwner owner;
    public Object result;
    public int resultState;

    public SuspendResultContinuation(SuspendOwner owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit flags a resumption for the owner's state machine.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.onPostFling(0L, 0L, this);
    }
}
