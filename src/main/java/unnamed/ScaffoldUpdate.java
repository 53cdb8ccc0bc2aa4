/*
 * Captures every argument of one ComposeUtils.scaffold call, including the top bar, bottom bar,
 * snackbar host and content lambdas, so the same scaffold can be recomposed on whatever composer
 * Compose supplies.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** ComposeUtils.scaffold's restart lambda: the scaffold again with the captured arguments. */
public final class ScaffoldUpdate implements Function2<Composer, Integer, Unit> {
    private final Modifier modifier;
    private final Function2 topBar;
    private final Function2 bottomBar;
    private final Function2 snackbarHost;
    private final long containerColor;
    private final Function2 content;
    private final int changed;

    public ScaffoldUpdate(Modifier modifier, Function2 topBar, Function2 bottomBar, Function2 snackbarHost, long containerColor, Function2 content,
            int changed) {
        this.modifier = modifier;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.snackbarHost = snackbarHost;
        this.containerColor = containerColor;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // The received Integer is ignored; bit 0 is or-ed into the stored flags (4 becomes 5) to
        // force recomposition, and adjustChangedFlags normalises them through Compose's
        // updateChangedFlags.
        ComposeUtils.scaffold(modifier, topBar, bottomBar, snackbarHost, containerColor, content, composer, ResultUtils.adjustChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
