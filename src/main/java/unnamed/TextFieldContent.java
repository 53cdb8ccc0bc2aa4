/*
 * Holds every argument of one ComposeHelpers.TextField call so the call can be replayed with a
 * given Composer. The constructor only stores values. Each invoke passes the same stored arguments
 * again, with changed and flags first put through ResultUtils.updateChangedFlags.
 */
package unnamed;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
    public final String $hint;
    public final TextStyle $textStyle;
    public final VisualTransformation $visualTransformation;
    public final FloatCallback block;
    public final TextFieldColors colors;
    public final boolean enabled;
    public final int flags;
    public final KeyboardOptions keyboardOptions;
    public final int maxLines;
    public final int changed;
    public final Modifier modifier;
    public final boolean readOnly;
    public final String title;

    public TextFieldContent(String input, FloatCallback function1, Modifier modifier, String str, boolean z, boolean z2, int i, TextStyle textStyle, KeyboardOptions keyboardOptions, VisualTransformation visualTransformation, TextFieldColors colors, int i2, int i3) {
        // input is stored as title and str as $hint; invoke passes them to TextField in
        // constructor order.
        this.title = input;
        this.block = function1;
        this.modifier = modifier;
        this.$hint = str;
        this.enabled = z;
        this.readOnly = z2;
        this.maxLines = i;
        this.$textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.$visualTransformation = visualTransformation;
        this.colors = colors;
        this.changed = i2;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is otherwise unused; its getClass call only makes a null argument
        // throw.
        int i = this.changed;
        // Bit 0 of changed is set before the update, so a stored 6 is passed as 7; flags is passed
        // through unchanged before conversion.
        int updateChangedFlags = ResultUtils.updateChangedFlags(i | 1);
        int updateChangedFlags2 = ResultUtils.updateChangedFlags(this.flags);
        TextFieldColors textFieldColors = this.colors;
        ComposeHelpers.TextField(this.title, this.block, this.modifier, this.$hint, this.enabled, this.readOnly, this.maxLines, this.$textStyle, this.keyboardOptions, this.$visualTransformation, textFieldColors, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
