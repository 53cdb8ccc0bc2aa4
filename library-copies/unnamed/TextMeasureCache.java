/*
 * Derives a packed constraint from a line count by interpolating between two sample-text
 * measurements. The first call lays out MeasureTexts.MIN and MeasureTexts.MAX with the style
 * resolved against the density. It caches the first width and the difference between the two
 * widths, and every call then scales that difference by lineCount - 1.
 */
package unnamed;

public final class TextMeasureCache {
    public static TextMeasureCache sharedInstance;
    public final Density density;
    public final DensityImpl lineLayout;

    public final TextStyle resolvedStyle;

    public final TextLayoutStyle textLayoutStyle;
    public final TextStyle typography;
    public float minWidth;
    public float widthRange;

    public final long computeCachedRange(int lineCount, long constraints) {
        float minWidth = this.minWidth;
        float widthRange = this.widthRange;
        int height = 0;
        // NaN in either field means nothing has been measured yet. Both sample texts are laid out
        // once and their widths cached, so later calls skip text layout.
        if (Float.isNaN(minWidth) || Float.isNaN(widthRange)) {
            String str = MeasureTexts.MIN;
            EmptyList emptyList = EmptyList.INSTANCE;
            TextLayoutResult singleLine = new TextLayoutResult(new TextLayoutInput(str, this.resolvedStyle, emptyList, emptyList, this.textLayoutStyle, this.lineLayout, false), 1, 1, Constraints.pack(0, 0, 0, 0, 15));
            float maxWidth = new TextLayoutResult(new TextLayoutInput(MeasureTexts.MAX, this.resolvedStyle, emptyList, emptyList, this.textLayoutStyle, this.lineLayout, true), 2, 1, Constraints.pack(0, 0, 0, 0, 15)).width;
            minWidth = singleLine.width;
            widthRange = maxWidth - minWidth;
            this.minWidth = minWidth;
            this.widthRange = widthRange;
        }
        if (lineCount != 1) {
            // Linear interpolation: for example, minWidth 20, widthRange 15 and lineCount 3 give
            // round(15*2+20) = 50. A lineCount of 0 or below goes under minWidth, negative results
            // become 0, and anything above maxWidth(constraints) is clamped down.
            int round = Math.round(widthRange * (lineCount - 1) + minWidth);
            if (round >= 0) {
                height = round;
            }
            int limit = ConstraintBits.maxWidth(constraints);
            if (height > limit) {
                height = limit;
            }
        } else {
            // A single line takes the constraints' minWidth unchanged.
            height = ConstraintBits.minWidth(constraints);
        }
        int limit = ConstraintBits.maxWidth(constraints);
        // Packs the incoming maxHeight and minHeight with the computed value and maxWidth, in that
        // argument order.
        return Constraints.create(ConstraintBits.maxHeight(constraints), ConstraintBits.minHeight(constraints), height, limit);
    }

    public TextMeasureCache(Density density, TextStyle typography, DensityImpl lineLayout, TextLayoutStyle textLayoutStyle) {
        this.density = density;
        this.typography = typography;
        this.lineLayout = lineLayout;
        this.textLayoutStyle = textLayoutStyle;
        this.resolvedStyle = TextStyles.resolve(typography, density);
        this.widthRange = Float.NaN;
        this.minWidth = Float.NaN;
    }
}
