package unnamed;

/**
 * Holds every argument of ComposeHelpers.TextField so the call can be repeated with the same
 * values.
 */
public final class TextFieldContent implements yj0 {
    public final String $hint;
    public final TextStyleSpec $textStyle;
    public final VisualTransform $visualTransformation;
    public final FloatCallback block;
    public final vy2 colors;
    public final boolean enabled;
    public final int flags;
    public final wx0 keyboardOptions;
    public final int maxLines;
    public final int changed;
    public final sd1 modifier;
    public final boolean readOnly;
    public final String title;

    public TextFieldContent(String input, FloatCallback function1, sd1 modifier, String str, boolean z, boolean z2, int i, TextStyleSpec textStyle, wx0 keyboardOptions, VisualTransform visualTransformation, vy2 colors, int i2, int i3) {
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
        uk0 composer = (uk0) obj;
        ((Integer) obj2).getClass();
        iv2 unit = iv2.a;
        int i = this.changed;
        // The low bit is set on changed before conversion. flags is converted without it.
        int updateChangedFlags = ResultUtils.updateChangedFlags(i | 1);
        int updateChangedFlags2 = ResultUtils.updateChangedFlags(this.flags);
        vy2 textFieldColors = this.colors;
        ComposeHelpers.TextField(this.title, this.block, this.modifier, this.$hint, this.enabled, this.readOnly, this.maxLines, this.$textStyle, this.keyboardOptions, this.$visualTransformation, textFieldColors, composer, updateChangedFlags, updateChangedFlags2);
        return unit;
    }
}
