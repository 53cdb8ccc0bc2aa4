/*
 * Replays a gradientTopBar call: the constructor captures every argument of that call plus its
 * change flags, and each invoke calls ComposeUtils.gradientTopBar again with them and the composer
 * it is given.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** ComposeUtils.gradientTopBar's restart lambda (kind 2): the bar again with the captured arguments. */
public final class TopBarUpdate implements Function2<Composer, Integer, Unit> {
    private final String title;
    private final Modifier modifier;
    private final Function0 onBack;
    private final Object blurState;
    private final Function3 actions;
    private final int changed;
    private final int kind;

    public TopBarUpdate(String title, Modifier modifier, Function0 onBack, Object blurState, Function3 actions, int changed, int kind) {
        this.title = title;
        this.modifier = modifier;
        this.onBack = onBack;
        this.blurState = blurState;
        this.actions = actions;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // The stored flags get their lowest bit set before ResultUtils.adjustChangedFlags, so a
        // stored 6 is passed as 7 and a stored 7 stays 7.
        ComposeUtils.gradientTopBar(title, modifier, onBack, blurState, actions, composer, ResultUtils.adjustChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
