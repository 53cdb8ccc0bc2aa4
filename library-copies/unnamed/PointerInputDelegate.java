/*
 * Adapts a GestureHandler to a pointer-input handler. invoke runs MotionSpecs.detectGestures in
 * the given scope, returns the suspension marker while it is suspended, and otherwise returns
 * NoResult.VALUE.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.Continuation;

public final class PointerInputDelegate implements PointerInputEventHandler {
    public final int kind;
    public final GestureHandler function1;

    public PointerInputDelegate(GestureHandler function1, int i) {
        this.kind = i;
        this.function1 = function1;
    }

    @Override
    public final Object invoke(PointerScopeHandle scope, Continuation continuation) {
        int i = this.kind;
        Object obj = NoResult.VALUE;
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        GestureHandler handler = this.function1;
        // Both branches make the same call, so kind does not change the result.
        switch (i) {
            case 0: {
                Object y = MotionSpecs.detectGestures(scope, handler, continuation);
                return y == suspended ? y : obj;
            }
            default: {
                Object y2 = MotionSpecs.detectGestures(scope, handler, continuation);
                return y2 == suspended ? y2 : obj;
            }
        }
    }
}
