/*
 * Row content that draws an optional icon of size 18 and an 8-wide spacer before a text label.
 * invoke receives the RowScope, the Composer and change flags, and skips the whole body when those
 * allow it. The icon tint is iconColor when set, otherwise the consumed LocalContentColor. The
 * text is drawn whether or not the icon is shown.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;
import kotlin.jvm.functions.Function3;
import unnamed.DialogParts.EmptyModifier;
import unnamed.DialogParts.NoResult;

public final class LabelContent implements Function3 {
    public final boolean showIcon;
    public final Color iconColor;
    public final String text;

    public LabelContent(boolean showIcon, Color iconColor, String text) {
        this.showIcon = showIcon;
        this.iconColor = iconColor;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope item = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        item.getClass();
        // The body is skipped only when the masked flag bits equal 16 and the composer reports
        // that it can skip. Any other flag value runs the body.
        if ((intValue & 17) != 16 || !composer.getSkipping()) {
            if (this.showIcon) {
                // Each branch opens its own keyed replace group, even the empty ones. Toggling
                // showIcon or iconColor's nullness therefore replaces the group instead of reusing
                // slots from the other branch.
                composer.startReplaceGroup(720678954);
                Color color = this.iconColor;
                long tint;
                if (color == null) {
                    // No explicit color: use the current content color.
                    composer.startReplaceGroup(-115295949);
                    tint = ComposeCalls.colorValue(composer.consume(ContentColorKt.getLocalContentColor()));
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-115297251);
                    composer.endReplaceGroup();
                    tint = ComposeCalls.colorValue(color);
                }
                LabelParts.icon(18.0f, tint, composer, 0);
                // The icon and spacer sit inside the same group, so they appear and disappear
                // together.
                SpacerKt.Spacer(SizeModifiers.width(EmptyModifier.INSTANCE, 8.0f), composer, 6);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(720874998);
                composer.endReplaceGroup();
            }
            LabelParts.text(this.text, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return NoResult.VALUE;
    }
}
