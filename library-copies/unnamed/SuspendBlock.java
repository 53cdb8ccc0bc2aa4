/*
 * A coroutine state machine that runs a two-argument block once, passing itself as the
 * continuation, and then hands back the block's result.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendBlock extends Continuation2 {
    public int label;
    public final BinaryFunction block;
    public final Continuation argument;

    public SuspendBlock(Continuation completion, ContinuationContext context, BinaryFunction function2, Continuation continuation) {
        super(context, completion);
        this.block = function2;
        this.argument = continuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                // The label advances before the block runs, so a resume after the block suspends
                // lands in case 1 instead of running the block again.
                this.label = 1;
                Commands.throwOnFailure(result);
                return this.block.invoke(this.argument, this);
            case 1:
                // This branch receives the block's outcome: a failure is rethrown, otherwise the
                // value is the final result. Any later resume fails.
                this.label = 2;
                Commands.throwOnFailure(result);
                return result;
            default:
                Failures.fail("This coroutine had already completed");
                return null;
        }
    }
}
