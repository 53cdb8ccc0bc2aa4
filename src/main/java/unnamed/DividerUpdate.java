/*
 * Re-runs ComposeUtils.divider with the modifier and change flags captured at construction,
 * ignoring the Integer the composer passes in.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** ComposeUtils.divider's restart lambda (kind 2): the divider again with the captured modifier. */
public final class DividerUpdate implements Function2<Composer, Integer, Unit> {
    private final Modifier modifier;
    private final int changed;
    private final int kind;

    public DividerUpdate(Modifier modifier, int changed, int kind) {
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // The lowest bit is set in the captured flags (6 becomes 7) before
        // ResultUtils.adjustChangedFlags reworks them.
        ComposeUtils.divider(modifier, composer, ResultUtils.adjustChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
