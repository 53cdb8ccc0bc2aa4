package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A row's click on the licence list (kind 0): hands the row's entry to the list's callback. */
public final class NavAction implements Function0<Unit> {
    public final int kind;
    public final FloatCallback callback;
    public final Object item;

    public NavAction(int kind, FloatCallback callback, Object item) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public Unit invoke() {
        callback.invoke(item);
        return Unit.INSTANCE;
    }
}
