/*
 * Static Compose helpers for dialogs and layout. System-bar padding, the rectangle shape and
 * modifier materialization wrap library calls directly. The default action, bottom-bar and
 * floating-button slots, and the text field, come from DialogFields.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

/** The minified build's names for systemBarsPadding, RectangleShape and materializeModifier. */
public final class ModifierUtils {
    public static final Shape RECTANGLE_SHAPE = RectangleShapeKt.getRectangleShape();

    private ModifierUtils() {
    }

    public static Modifier systemBarsPadding(Modifier modifier) {
        return WindowInsetsPadding_androidKt.systemBarsPadding(modifier);
    }

    public static Modifier materialize(Composer composer, Modifier modifier) {
        // This is the same call as ModifierMaterializer.materialize; both resolve composed
        // modifiers against the given composer.
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /**
     * These are read from DialogFields.INSTANCE once, when this class is initialized; the
     * bottom-bar and floating-button slots hold the same no-content value.
     */
    public static final kotlin.jvm.functions.Function3 DEFAULT_ACTIONS = DialogFields.INSTANCE.getNoActions();
    public static final kotlin.jvm.functions.Function2 DEFAULT_BOTTOM_BAR = DialogFields.INSTANCE.getNoContent();
    public static final kotlin.jvm.functions.Function2 DEFAULT_FLOATING_BUTTON = DialogFields.INSTANCE.getNoContent();

    /** A dialog's modifier: full width. */
    public static Modifier decorate(Modifier modifier) {
        // The 1.0f fraction makes the dialog take the whole incoming maximum width.
        return androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f);
    }

    /** An outlined text field; readOnly and maxLines as passed. */
    public static void textField(String text, kotlin.jvm.functions.Function1 onValueChange, Modifier modifier, Object label, boolean readOnly, boolean enabled, int maxLines,
            TextValue style, WrappedValue keyboardOptions, ValueHolder keyboardActions, PaintValue transformation, Composer composer, int changed, int changed1) {
        DialogFields.textField(text, onValueChange, modifier, readOnly, enabled, maxLines, style, keyboardOptions, keyboardActions, transformation, composer);
    }
}
