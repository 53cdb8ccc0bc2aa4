/*
 * Forwards each Call method to the wrapped delegate. Only b differs: it hands the delegate a
 * PlaybackListener built from this adapter and the caller's callback, not the callback itself.
 */
package unnamed;

import java.util.concurrent.Executor;

import retrofit2.Call;

// Wraps a call together with an executor
public final class CallExecutorAdapter implements Call
{
    public final Call delegate;
    public final Executor callbackExecutor;

    public CallExecutorAdapter(Executor callbackExecutor, Call delegate)
    {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public final void b(ResponseCallback callback)
    {
        delegate.b(new PlaybackListener(12, this, callback, false));
    }

    @Override
    public final HttpRequest c()
    {
        return delegate.c();
    }

    @Override
    public final void cancel()
    {
        delegate.cancel();
    }

    @Override
    public final Call clone()
    {
        // A clone wraps a clone of the delegate but reuses the same executor.
        return new CallExecutorAdapter(callbackExecutor, delegate.clone());
    }

    @Override
    public final boolean h()
    {
       return delegate.h();
    }
}
