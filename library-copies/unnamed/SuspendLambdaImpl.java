/*
 * A scope coroutine that relays its result to the wrapped completion after converting it with
 * AnimationSpec2.toResultForValue, either cancellably through the intercepted completion or
 * directly.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public class SuspendLambdaImpl
    extends AbstractCoroutine
        implements CallerFrame
{
    public SuspendLambdaImpl(SuspendContext parentContext, Continuation uCont) {
        super(parentContext, true);
        this.completion = uCont;
    }

    public final Continuation completion;
    @Override
    public final boolean isScopeCoroutine()
    {
        return true;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        // Returns null when the completion is not itself a CallerFrame.
        return this.completion instanceof CallerFrame ? (CallerFrame)this.completion : null;
    }
    @Override
    public void resumeCancellableWith(Object result)
    {
        Continuation continuation = ContinuationHelper.intercepted(this.completion);
        StateUtils.resumeCancellable(AnimationSpec2.toResultForValue(result), continuation);
    }

    @Override
    public void afterResume(Object result)
    {
        // Unlike resumeCancellableWith, this skips interception and resumes the completion right
        // on the calling thread.
        this.completion.resumeWith(AnimationSpec2.toResultForValue(result));
    }
}
