/*
 * Immutable text span style holding a foreground (color, brush and alpha) plus font, spacing,
 * transform, locale, background, decoration, shadow and draw-style settings. Equality is split
 * into two field groups that equals combines, and hashCode folds the same fields with a multiplier
 * of 31. Merging hands this style and the other style's values to SpanStyles.merge. Unset numeric
 * values use the UNSPECIFIED constants and unset references are null.
 */
package unnamed;

public final class SpanStyle implements TextAnnotation {
    /**
     * Supplies the color, brush and alpha that equals, hashCode and toString read through it.
     */
    public final ForegroundStyle colorStyle;
    /**
     * fontSize and letterSpacing are packed longs compared with LongValueUtils.same, not with ==.
     */
    public final long fontSize;
    public final FontWeight fontWeight;
    public final FontStyle fontStyle;
    public final FontSynthesis fontSynthesis;
    public final FontFamily fontFamily;
    public final String fontFeatureSettings;
    public final long letterSpacing;
    public final BaselineShift baselineShift;
    public final TextGeometricTransform textGeometricTransform;
    public final LocaleList localeList;
    /**
     * The background color is a packed long compared with ColorValues.same.
     */
    public final long background;
    public final TextDecoration textDecoration;
    public final Shadow shadow;
    public final ResultUtils drawStyle;

    /**
     * Each set bit of i replaces one argument with its default: bit 1 color, 2 fontSize, 4
     * fontWeight, up to 8192 shadow. For example, i = 3 makes the color ColorValues.UNSPECIFIED
     * and the fontSize LongValueUtils.UNSPECIFIED and keeps the rest. drawStyle has no bit and
     * ends up null.
     */
    public SpanStyle(long color, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration, Shadow shadow, int i) {
        this((i & 1) != 0 ? ColorValues.UNSPECIFIED : color, (i & 2) != 0 ? LongValueUtils.UNSPECIFIED : fontSize, (i & 4) != 0 ? null : fontWeight, (i & 8) != 0 ? null : fontStyle, (i & 16) != 0 ? null : fontSynthesis, (i & 32) != 0 ? null : fontFamily, (i & 64) != 0 ? null : fontFeatureSettings, (i & 128) != 0 ? LongValueUtils.UNSPECIFIED : letterSpacing, (i & 256) != 0 ? null : baselineShift, (i & 512) != 0 ? null : textGeometricTransform, (i & 1024) != 0 ? null : localeList, (i & 2048) != 0 ? ColorValues.UNSPECIFIED : background, (i & 4096) != 0 ? null : textDecoration, (i & 8192) != 0 ? null : shadow);
    }

    /**
     * Covers every field except colorStyle, textDecoration, shadow and drawStyle; those four are
     * in equalsDecorationFields, so the two methods together cover all fifteen fields.
     */
    public final boolean equalsStyleFields(SpanStyle spanStyle) {
        if (this == spanStyle) {
            return true;
        }
        return LongValueUtils.same(this.fontSize, spanStyle.fontSize) && FormatUtils.areEqual(this.fontWeight, spanStyle.fontWeight) && FormatUtils.areEqual(this.fontStyle, spanStyle.fontStyle) && FormatUtils.areEqual(this.fontSynthesis, spanStyle.fontSynthesis) && FormatUtils.areEqual(this.fontFamily, spanStyle.fontFamily) && FormatUtils.areEqual(this.fontFeatureSettings, spanStyle.fontFeatureSettings) && LongValueUtils.same(this.letterSpacing, spanStyle.letterSpacing) && FormatUtils.areEqual(this.baselineShift, spanStyle.baselineShift) && FormatUtils.areEqual(this.textGeometricTransform, spanStyle.textGeometricTransform) && FormatUtils.areEqual(this.localeList, spanStyle.localeList) && ColorValues.same(this.background, spanStyle.background);
    }

    public final boolean equalsDecorationFields(SpanStyle spanStyle) {
        return FormatUtils.areEqual(this.colorStyle, spanStyle.colorStyle) && FormatUtils.areEqual(this.textDecoration, spanStyle.textDecoration) && FormatUtils.areEqual(this.shadow, spanStyle.shadow) && FormatUtils.areEqual(this.drawStyle, spanStyle.drawStyle);
    }

    public final SpanStyle mergeWith(SpanStyle spanStyle) {
        // A null argument returns this same instance. Otherwise the other style's foreground is
        // unpacked into color, brush and alpha and passed with all its other fields to
        // SpanStyles.merge, with this style as the base.
        return spanStyle == null ? this : SpanStyles.merge(this, spanStyle.colorStyle.color(), spanStyle.colorStyle.brush(), spanStyle.colorStyle.alpha(), spanStyle.fontSize, spanStyle.fontWeight, spanStyle.fontStyle, spanStyle.fontSynthesis, spanStyle.fontFamily, spanStyle.fontFeatureSettings, spanStyle.letterSpacing, spanStyle.baselineShift, spanStyle.textGeometricTransform, spanStyle.localeList, spanStyle.background, spanStyle.textDecoration, spanStyle.shadow, spanStyle.drawStyle);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpanStyle)) {
            return false;
        }
        SpanStyle spanStyle = (SpanStyle) other;
        // Two styles are equal only when both field groups match.
        return equalsStyleFields(spanStyle) && equalsDecorationFields(spanStyle);
    }

    @Override
    public final int hashCode() {
        // Each field is added and the running total multiplied by 31, starting from the color,
        // brush and alpha. A null reference field adds 0, and the packed longs go through
        // StringFormat.hashLong.
        ForegroundStyle foregroundStyle = this.colorStyle;
        long color = foregroundStyle.color();
        int sentinel = ColorValues.SENTINEL;
        int colorHash = Long.hashCode(color) * 31;
        BrushStyle brush = foregroundStyle.brush();
        int brushHash = (colorHash + (brush != null ? brush.hashCode() : 0)) * 31;
        int hashCode = (Float.hashCode(foregroundStyle.alpha()) + brushHash) * 31;
        long fontSize = this.fontSize;
        TextIndentEntry[] textIndentEntryArr = LongValueUtils.TYPES;
        int fontSizeHash = StringFormat.hashLong(hashCode, 31, fontSize);
        FontWeight fontWeight = this.fontWeight;
        // Several fields hash through one inner value rather than the object itself: the weight,
        // the style and synthesis values, the baseline multiplier, the locale list's locales and
        // the decoration mask.
        int hashCode2 = (fontSizeHash + (fontWeight != null ? fontWeight.weight : 0)) * 31;
        FontStyle fontStyle = this.fontStyle;
        int hashCode3 = (hashCode2 + (fontStyle != null ? Integer.hashCode(fontStyle.value) : 0)) * 31;
        FontSynthesis fontSynthesis = this.fontSynthesis;
        int hashCode4 = (hashCode3 + (fontSynthesis != null ? Integer.hashCode(fontSynthesis.value) : 0)) * 31;
        FontFamily fontFamily = this.fontFamily;
        int hashCode5 = (hashCode4 + (fontFamily != null ? fontFamily.hashCode() : 0)) * 31;
        String str = this.fontFeatureSettings;
        int letterSpacingHash = StringFormat.hashLong((hashCode5 + (str != null ? str.hashCode() : 0)) * 31, 31, this.letterSpacing);
        BaselineShift baselineShift = this.baselineShift;
        int hashCode6 = (letterSpacingHash + (baselineShift != null ? Float.hashCode(baselineShift.multiplier) : 0)) * 31;
        TextGeometricTransform transform = this.textGeometricTransform;
        int hashCode7 = (hashCode6 + (transform != null ? transform.hashCode() : 0)) * 31;
        LocaleList localeList = this.localeList;
        int backgroundHash = StringFormat.hashLong((hashCode7 + (localeList != null ? localeList.locales.hashCode() : 0)) * 31, 31, this.background);
        TextDecoration textDecoration = this.textDecoration;
        int hashCode8 = (backgroundHash + (textDecoration != null ? textDecoration.mask : 0)) * 31;
        Shadow shadow = this.shadow;
        // A fixed 0 term is folded in just before drawStyle, so that step never changes the hash.
        int hashCode9 = (((hashCode8 + (shadow != null ? shadow.hashCode() : 0)) * 31) + 0) * 31;
        ResultUtils resultUtils = this.drawStyle;
        return hashCode9 + (resultUtils != null ? resultUtils.hashCode() : 0);
    }

    @Override
    public final String toString() {
        ForegroundStyle foregroundStyle = this.colorStyle;
        // The packed color, size, spacing and background longs are turned into readable text
        // through describe helpers, not printed as raw numbers.
        String color = ColorValues.describe(foregroundStyle.color());
        BrushStyle brush = foregroundStyle.brush();
        float alpha = foregroundStyle.alpha();
        String fontSize = LongValueUtils.describe(this.fontSize);
        String letterSpacing = LongValueUtils.describe(this.letterSpacing);
        String background = ColorValues.describe(this.background);
        StringBuilder p = new StringBuilder("SpanStyle(color=");
        p.append(color);
        p.append(", brush=");
        p.append(brush);
        p.append(", alpha=");
        p.append(alpha);
        p.append(", fontSize=");
        p.append(fontSize);
        p.append(", fontWeight=");
        p.append(this.fontWeight);
        p.append(", fontStyle=");
        p.append(this.fontStyle);
        p.append(", fontSynthesis=");
        p.append(this.fontSynthesis);
        p.append(", fontFamily=");
        p.append(this.fontFamily);
        p.append(", fontFeatureSettings=");
        // Appends fontFeatureSettings, the letterSpacing label and value, and the baselineShift
        // label in one call.
        TextBuilders.appendAll(p, this.fontFeatureSettings, ", letterSpacing=", letterSpacing, ", baselineShift=");
        p.append(this.baselineShift);
        p.append(", textGeometricTransform=");
        p.append(this.textGeometricTransform);
        p.append(", localeList=");
        p.append(this.localeList);
        p.append(", background=");
        p.append(background);
        p.append(", textDecoration=");
        p.append(this.textDecoration);
        p.append(", shadow=");
        p.append(this.shadow);
        p.append(", platformStyle=");
        // platformStyle is always printed as null.
        p.append((Object) null);
        p.append(", drawStyle=");
        p.append(this.drawStyle);
        p.append(")");
        return p.toString();
    }

    /**
     * Stores every argument as given with no checks; all reference fields may be null, though
     * equals, hashCode and toString call colorStyle directly.
     */
    public SpanStyle(ForegroundStyle colorStyle, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration, Shadow shadow, ResultUtils drawStyle) {
        this.colorStyle = colorStyle;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.fontFamily = fontFamily;
        this.fontFeatureSettings = fontFeatureSettings;
        this.letterSpacing = letterSpacing;
        this.baselineShift = baselineShift;
        this.textGeometricTransform = textGeometricTransform;
        this.localeList = localeList;
        this.background = background;
        this.textDecoration = textDecoration;
        this.shadow = shadow;
        this.drawStyle = drawStyle;
    }

    public SpanStyle(long color, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration, Shadow shadow) {
        // A color equal to 16 selects LogManager.NONE; any other value is wrapped in a
        // SolidColorStyle. drawStyle is always null on this path.
        this(color != 16 ? new SolidColorStyle(color) : LogManager.NONE, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow, null);
    }
}
