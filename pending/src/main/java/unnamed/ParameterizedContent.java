/*
 * Stores every argument of one FormatUtils.controlRow call, so that invoking the object draws the
 * row again with those same values.
 */
package unnamed;

public final class ParameterizedContent implements Function2 {
    public final int kind;
    public final FloatCallback title;
    public final Modifier modifier;
    public final boolean enabled;
    public final Colors colors;
    public final FloatCallback trailingContent;
    public final int maxLines;
    public final boolean singleLine;
    public final ShapeSpec shapeSpec;
    public final TextStyle textStyle;
    public final float elevation;
    public final int changedA;
    public final int changedB;

    public ParameterizedContent(int kind, FloatCallback title, Modifier modifier, boolean enabled, Colors colorScheme, FloatCallback trailingContent, int maxLines, boolean singleLine, ShapeSpec shapeSpec, TextStyle textStyle, float elevation, int changedA, int changedB) {
        this.kind = kind;
        this.title = title;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colorScheme;
        this.trailingContent = trailingContent;
        this.maxLines = maxLines;
        this.singleLine = singleLine;
        this.shapeSpec = shapeSpec;
        this.textStyle = textStyle;
        this.elevation = elevation;
        this.changedA = changedA;
        this.changedB = changedB;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // OR-ing with 1 sets bit 0 of changedA before updateChangedFlags, so 6 becomes 7. changedB
        // is passed to updateChangedFlags without that bit added.
        int flags = ResultUtils.updateChangedFlags(changedA | 1);
        int flags2 = ResultUtils.updateChangedFlags(changedB);
        FormatUtils.controlRow(kind, title, modifier, enabled, colors, trailingContent, maxLines, singleLine, shapeSpec, textStyle, elevation, composer, flags, flags2);
        return Unit.INSTANCE;
    }
}
