/*
 * A Function2 that captures every argument of an ExpandableSettingsCard.screenContent call and
 * replays that call against whichever Composer it is invoked with.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final Action onAction;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean expanded;
    public final Function2 content;
    public final int changedFlags;
    public final int defaultFlags;

    public ScreenContentLambda(String title, String subtitle, Action onAction, Modifier modifier, boolean enabled, boolean expanded, Function2 content, int changedFlags, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.onAction = onAction;
        this.modifier = modifier;
        this.enabled = enabled;
        this.expanded = expanded;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The low bit is forced on before normalizing, so changedFlags 6 becomes 7; defaultFlags
        // passes through unchanged.
        int flags = ResultUtils.normalizeFlags(this.changedFlags | 1);
        ExpandableSettingsCard.screenContent(this.title, this.subtitle, this.onAction, this.modifier, this.enabled, this.expanded, this.content, composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
