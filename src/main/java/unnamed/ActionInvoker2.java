/*
 * Two-argument composable invoker that reads the Composer from its first argument. Variant 0 calls
 * MagicContainers.renderIcon and any other variant calls MagicContainers.MagicCardContainer, each
 * with the held Modifier and content lambda, then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker2 implements Function2 {
    public final int variant;
    public final ComposableLambda callback;
    public final Modifier state;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                // Every call passes the same fixed value 49 through updateChangedFlags,
                // independent of anything in p2.
                MagicContainers.renderIcon(this.state, this.callback, composer, ResultUtils.updateChangedFlags(49));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                MagicContainers.MagicCardContainer(this.state, this.callback, composer2, ResultUtils.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }

    /**
     * i2 picks the target: 0 gives renderIcon, and any other value gives MagicCardContainer.
     */
    public ActionInvoker2(Modifier state, ComposableLambda callback, int i, int i2) {
        this.variant = i2;
        this.state = state;
        this.callback = callback;
    }
}
