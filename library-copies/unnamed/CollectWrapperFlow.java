/*
 * Collects the wrapped emitter flow through an adapter. Each collect call makes a fresh
 * FlowHelper, seeds its token with ComposeUtils.nullToken, and wraps that helper, this flow and
 * the caller's collector in a CallbackRunnable, so no helper state is shared between collections.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Flow that collects the wrapped flow through a collector sharing a value holder.
 */
public final class CollectWrapperFlow implements Flow {

    public final Flow emitter;

    public CollectWrapperFlow(Flow emitter) {
        this.emitter = emitter;
    }

    @Override
    public final Object collect(SuspendFunctionRef collector, Continuation continuation) {
        FlowHelper flowHelper = new FlowHelper();
        flowHelper.token = ComposeUtils.nullToken;
        CallbackRunnable internalCollector = new CallbackRunnable(this, flowHelper, collector);
        Object result = emitter.collect(internalCollector, continuation);
        // An upstream suspension is passed back as the marker unchanged; any completed result
        // becomes Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
