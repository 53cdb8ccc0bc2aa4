package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The lambda HomeIconDrawing remembers for its canvas modifier (kind 2, over the icon's
 * AnimationRunner). The first commit holds no body for it (nor the modifier it goes to, see
 * DrawCalls.withRunner): it does nothing.
 */
public final class LaunchAction implements Function1 {
    public final int kind;
    public final Object target;

    public LaunchAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object arg) {
        return Unit.INSTANCE;
    }
}
