/*
 * Re-invokes DelayKt.MagicButton with the arguments captured at construction each time it is
 * called with a Composer. The eleven object and value fields are passed in constructor order. The
 * three int fields are used as flag values and not as sizes.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import unnamed.DialogParts.ColorValue;
import unnamed.DialogParts.ShapeOptions;

public final class SettingsSectionWrapper implements Function2 {
    public final Action content;
    public final Modifier modifier;
    public final boolean enabled;
    public final ButtonStyle shape;
    public final ButtonColors colors;
    public final ShapeOptions elevation;
    public final float tonalElevation;
    public final BorderStroke interactionSource;
    public final ColorValue pressedColor;
    public final ColorValue disabledColor;
    public final Function2 border;
    /**
     * Used as a flag word for MagicButton; invoke sets its bit 0 before passing it on.
     */
    public final int startPadding;
    public final int endPadding;
    public final int flags;

    public SettingsSectionWrapper(Action content, Modifier modifier, boolean enabled, ButtonStyle buttonStyle, ButtonColors colorScheme, ShapeOptions elevation, float tonalElevation, BorderStroke interactionSource, ColorValue pressedColor, ColorValue disabledColor, Function2 border, int startPadding, int endPadding, int flags) {
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = buttonStyle;
        this.colors = colorScheme;
        this.elevation = elevation;
        this.tonalElevation = tonalElevation;
        this.interactionSource = interactionSource;
        this.pressedColor = pressedColor;
        this.disabledColor = disabledColor;
        this.border = border;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer) obj2).intValue();
        // Sets bit 0 before the value passes through updateChangedFlags; for example, 6 becomes 7,
        // and a value whose bit 0 is already set is unchanged.
        int intValue = this.startPadding | 1;
        // endPadding goes through updateChangedFlags without the forced bit, and flags is passed
        // as is; the Integer argument plays no part in the call.
        DelayKt.MagicButton(this.content, this.modifier, this.enabled, this.shape, this.colors, this.elevation, this.tonalElevation, this.interactionSource, this.pressedColor, this.disabledColor, this.border, composer, ResultUtils.updateChangedFlags(intValue), ResultUtils.updateChangedFlags(this.endPadding), this.flags);
        return Unit.INSTANCE;
    }
}
