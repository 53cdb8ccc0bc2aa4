/*
 * Runs one of eight pointer-input gesture routines on a PointerScope, chosen by the kind fixed at
 * construction, after casting the stored target to the type that routine needs. Kinds 0, 5 and 6
 * go through ContinuationHelper.awaitGestures; kinds 3, 4 and the default go through
 * ResultUtils.detectGestures; kind 1 goes through ActionLauncher.launchScoped; kind 2 goes through
 * the scope's own runPointerScope. Every branch returns the coroutine suspension marker unchanged
 * when its call suspends, and Unit otherwise.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.Continuation;

/**
 * Pointer input handler; the kind selects which gesture detection runs on the target.
 */
public final class PointerInputDispatcher implements PointerInputEventHandler {
    /**
     * Selects the branch in invoke. Any value outside 0 to 6 falls to the default branch, which
     * expects a SessionHolder target.
     */
    public final int kind;
    /**
     * Its runtime type must match kind, for example an Event for kind 0 or a TapGestureHost for
     * kind 3. Otherwise invoke throws ClassCastException.
     */
    public final Object target;

    public PointerInputDispatcher(
        int kind,
        Object target
    ) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(PointerScope scope, Continuation continuation) {
        switch (kind) {
            case 0: {
                Event event = (Event) target;
                Object result = ContinuationHelper.awaitGestures(scope, new ScopedBlock(event, null, 2), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED
                    ? CoroutineSingletons.COROUTINE_SUSPENDED
                    : Unit.INSTANCE;
            }
            case 1: {
                // This block is launched through ActionLauncher together with the pointer scope,
                // rather than handed to awaitGestures.
                Runnable2 coroutineBlock = (Runnable2) target;
                Object result = ActionLauncher.launchScoped(
                    new ActionRunnable(scope, coroutineBlock, null, 20),
                    continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED
                    ? CoroutineSingletons.COROUTINE_SUSPENDED
                    : Unit.INSTANCE;
            }
            case 2: {
                FloatCallback callback = (FloatCallback) target;
                ScopedBlock block = new ScopedBlock(callback, null, 1);
                // Kind 2 also requires the scope itself to implement ContextHolder, because the
                // cast happens here.
                Object result = ((ContextHolder) scope).runPointerScope(block, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED
                    ? CoroutineSingletons.COROUTINE_SUSPENDED
                    : Unit.INSTANCE;
            }
            case 3: {
                TapGestureHost host = (TapGestureHost) target;
                // gestureState is read when the handler runs, so detection uses the state's
                // current config and passes no listener.
                Object result = ResultUtils.detectGestures(scope, (GestureConfig) host.gestureState.getValue(), null, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED
                    ? CoroutineSingletons.COROUTINE_SUSPENDED
                    : Unit.INSTANCE;
            }
            case 4: {
                StateHolderSnapshot snapshot = (StateHolderSnapshot) target;
                // Config and listener both come from the snapshot object, fixed at the time it was
                // built.
                Object result = ResultUtils.detectGestures(scope, snapshot.config, snapshot.listener, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED
                    ? CoroutineSingletons.COROUTINE_SUSPENDED
                    : Unit.INSTANCE;
            }
            case 5: {
                Function2Holder holder = (Function2Holder) target;
                Object result = ContinuationHelper.awaitGestures(scope, new GestureBlock(holder, null, 3), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED
                    ? CoroutineSingletons.COROUTINE_SUSPENDED
                    : Unit.INSTANCE;
            }
            case 6: {
                // Binds tryShowContextMenu on the cast ContextMenuHost as a method reference and
                // hands it to the gesture block as its callback.
                Object result = ContinuationHelper.awaitGestures(scope, new ScopedBlock(new MethodReference(1, (ContextMenuHost) target, ContextMenuHost.class, "tryShowContextMenu", "tryShowContextMenu-k-4lQ0M(J)V", 0, 9), null, 0), continuation);
                // The second normalisation leaves the value as is: the marker stays the marker and
                // Unit stays Unit.
                result = result == CoroutineSingletons.COROUTINE_SUSPENDED
                    ? CoroutineSingletons.COROUTINE_SUSPENDED
                    : Unit.INSTANCE;
                return result == CoroutineSingletons.COROUTINE_SUSPENDED
                    ? CoroutineSingletons.COROUTINE_SUSPENDED
                    : Unit.INSTANCE;
            }
            default: {
                SessionHolder holder = (SessionHolder) target;
                Object result = ResultUtils.detectGestures(scope, holder.config, holder.listener, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED
                    ? CoroutineSingletons.COROUTINE_SUSPENDED
                    : Unit.INSTANCE;
            }
        }
    }
}
