/*
 * Immutable value that pairs a brush with an opacity and exposes both through the ForegroundStyle
 * accessors. Equality, hashing and the text form all depend on both fields.
 */
package unnamed;

public final class BrushStyle implements ForegroundStyle {
    public final CachedShaderBrush value;
    public final float alpha;

    public BrushStyle(CachedShaderBrush normalBrush, float alpha) {
        this.value = normalBrush;
        this.alpha = alpha;
    }

    @Override // unnamed.ForegroundStyle
    public final long getTimeMillis() {
        int i = Colors.STABILITY;
        return Colors.UNSPECIFIED;
    }

    @Override // unnamed.ForegroundStyle
    public final float getAlpha() {
        return this.alpha;
    }

    @Override // unnamed.ForegroundStyle
    public final PaintBrush getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrushStyle)) {
            return false;
        }
        BrushStyle brushStyle = (BrushStyle) obj;
        // Float.compare is used instead of ==, so two NaN alphas count as equal and 0.0 and -0.0
        // stay apart, which matches Float.hashCode below.
        return Objects2.equal(this.value, brushStyle.value) && Float.compare(this.alpha, brushStyle.alpha) == 0;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier mix: the brush hash times 31, plus the alpha hash.
        return Float.hashCode(this.alpha) + (this.value.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BrushStyle(value=" + this.value + ", alpha=" + this.alpha + ")";
    }
}
