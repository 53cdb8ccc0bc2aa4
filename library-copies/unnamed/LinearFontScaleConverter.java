/*
 * Converts sizes by one constant factor: scale multiplies by fontScale and unscale divides, so
 * with 1.5, 10 scales to 15 and back to 10.
 */
package unnamed;

public final class LinearFontScaleConverter implements FontScaleConverter
{
    public final float fontScale;

    public LinearFontScaleConverter(float fontScale)
    {
        this.fontScale = fontScale;
    }

    @Override
    public final float unscale(float value) {
        // With fontScale 0 this float division gives infinity or NaN instead of throwing.
        return value / this.fontScale;
    }

    @Override
    public final float scale(float value) {
        return this.fontScale * value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Float.compare matches Float.hashCode, so NaN equals NaN while 0.0 and -0.0 differ.
            return !(other instanceof LinearFontScaleConverter) ? false : Float.compare(this.fontScale, ((LinearFontScaleConverter)other).fontScale) == 0;
        }
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.fontScale);
    }

    @Override
    public final String toString() {
        return "LinearFontScaleConverter(fontScale=" + this.fontScale + ')';
    }
}
