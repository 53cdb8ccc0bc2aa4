/*
 * Keeps one DrawHomeIcon call's arguments in final fields, set once by the constructor, so Compose
 * can redraw the home icon later without the caller that first drew it.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** HomeIconDrawing.DrawHomeIcon's restart lambda: reruns it with the arguments of the last pass. */
public final class RecomposeAction implements Function2 {
    public final IconStyle style;
    public final AnimationRunner runner;
    public final Modifier modifier;
    public final float size;
    public final long seed;
    public final boolean dismissed;
    public final int changed;

    public RecomposeAction(IconStyle style, AnimationRunner runner, Modifier modifier, float size, long seed, boolean dismissed, int changed) {
        this.style = style;
        this.runner = runner;
        this.modifier = modifier;
        this.size = size;
        this.seed = seed;
        this.dismissed = dismissed;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        // The incoming changed argument is not used; the stored flags get bit 0 set (6 becomes 7)
        // to force the rerun instead of skipping, then pass through updateChangedFlags.
        HomeIconDrawing.DrawHomeIcon(style, runner, modifier, size, seed, dismissed, (Composer) composer, ResultUtils.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
