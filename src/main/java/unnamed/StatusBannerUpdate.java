/*
 * Re-runs ComposeUtils.StatusBanner with the status, message, action visibility, action callback
 * and changed flags captured when this object is built, so a restart repeats the original call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** ComposeUtils.StatusBanner's restart: calls it again with the arguments it captured. */
public final class StatusBannerUpdate implements Function2<Composer, Integer, Unit> {
    private final StatusInfo status;
    private final String message;
    private final boolean actionVisible;
    private final Function0 onAction;
    private final int changed;

    public StatusBannerUpdate(StatusInfo status, String message, boolean actionVisible, Function0 onAction, int changed) {
        this.status = status;
        this.message = message;
        this.actionVisible = actionVisible;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // OR-ing 1 into the captured flags sets the low force bit, so the banner recomposes
        // instead of skipping; the Integer argument is not read.
        ComposeUtils.StatusBanner(status, message, actionVisible, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
