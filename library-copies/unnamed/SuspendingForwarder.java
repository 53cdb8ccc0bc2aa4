/*
 * Forwards each emitted value to target. It returns the suspension marker when target suspends,
 * and Unit otherwise, whatever non-suspended result target gave.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingForwarder implements SuspendFunctionRef
{
    public final EmissionTarget target;

    public SuspendingForwarder(final SharedEmitter target) {
        this.target = target;
    }

    @Override
    public final Object emit(final Object o, final Continuation continuation) {
        final Object k = this.target.emit(o, continuation);
        if (k == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return k;
        }
        return Unit.INSTANCE;
    }
}
