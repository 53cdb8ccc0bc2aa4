/*
 * Continuation frame for a SessionHolder state machine, holding a spilled holder, the latest
 * result and a resume label. invokeSuspend stores the result, sets the label's top bit and
 * re-enters the machine's process with this frame.
 */
package unnamed;

public final class SuspendingContinuation extends Continuation2 {
    public SessionHolder spilledHolder;
    public final SessionHolder stateMachine;
    public Object result;
    public int label;

    public SuspendingContinuation(SessionHolder cls, Continuation2 completion) {
        super(completion);
        this.stateMachine = cls;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets the top bit and keeps the lower label bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.stateMachine.process(this);
    }
}
