/*
 * A continuation base whose context is always the empty one; its constructor rejects any non-null
 * completion whose context is not that very instance, logging an error and throwing.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class RestrictedSuspendCoroutine extends BaseContinuation
{
    public RestrictedSuspendCoroutine(Continuation completion)
    {
        super(completion);

        if (completion != null && completion.getContext() != CoroutineContexts.EMPTY)
        {
            Logger.error("Coroutines with restricted suspension must have EmptyCoroutineContext");
            throw null;
        }
    }

    @Override
    public final SuspendContext getContext()
    {
        return CoroutineContexts.EMPTY;
    }
}
