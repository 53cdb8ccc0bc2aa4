/*
 * Converts between pixels, dp and packed sp or size values, using the implementer's density and
 * font scale. Pixel/dp conversions multiply or divide by getDensity(). Sp conversions scale by
 * getFontScale(), linearly below 1.03 and through FontScaleTables' converter at or above it. Size
 * methods apply the dp/px step to both halves of a packed long and pass one sentinel value through
 * untouched. spToPxFloat chains spToPx and dpToPx, and pxToSp chains pxToDp and floatToSp.
 */
package unnamed;

public interface DensityConverter {

    float getDensity();

    float getFontScale();

    default float pxToDp(float f) {
        return f / this.getDensity();
    }

    // Above a font scale of 1.03 a non-linear converter may apply.
    default float spToPx(long j) {
        // Any unit whose type differs from the constant here is rejected with the Sp-only message.
        if (!UnitTypeCheck.same(TextUnitBits.type(j), 4294967296L)) {
            Failures.raise("Only Sp can convert to Px");
        }
        float[] scaleKeys = FontScaleTables.scaleKeys;
        if (this.getFontScale() >= 1.03f) {
            ScaleConverter converter = FontScaleTables.converterFor(this.getFontScale());
            if (converter != null) {
                // Despite the method name, the result here is still in dp. For example, 10 sp at
                // scale 1.0 returns 10, and spToPxFloat then multiplies by density.
                return converter.toDp(TextUnitBits.value(j));
            } else {
                return TextUnitBits.value(j) * this.getFontScale();
            }
        } else {
            return TextUnitBits.value(j) * this.getFontScale();
        }
    }

    default int roundDpToPx(float f) {
        float a = dpToPx(f);
        // An infinite product returns Integer.MAX_VALUE instead of rounding. Finite values round
        // half up: 1.5 dp at density 3 is 4.5, which gives 5.
        if (Float.isInfinite(a)) {
            return Integer.MAX_VALUE;
        } else {
            return Math.round(a);
        }
    }

    default float spToPxFloat(long j) {
        if (!UnitTypeCheck.same(TextUnitBits.type(j), 4294967296L)) {
            Failures.raise("Only Sp can convert to Px");
        }
        // Example: 10 sp at font scale 1.0 and density 2 gives 10 from spToPx, then 20 px.
        return dpToPx(spToPx(j));
    }

    default long pxToSp(float f) {
        return floatToSp(pxToDp(f));
    }

    default float dpToPx(float f) {
        return getDensity() * f;
    }

    /**
     * Inverse of the scaling in spToPx. It divides by the font scale, or uses the converter's
     * toSp, and packs the result with the same unit-type constant that spToPx checks for.
     */
    default long floatToSp(float f) {
        float[] scaleKeys = FontScaleTables.scaleKeys;
        if (getFontScale() >= 1.03f) {
            ScaleConverter converter = FontScaleTables.converterFor(getFontScale());
            return TextUnitFactory.pack(converter != null ? converter.toSp(f) : f / getFontScale(), 4294967296L);
        } else {
            return TextUnitFactory.pack(f / getFontScale(), 4294967296L);
        }
    }

    default float pxIntToDp(int i) {
        return i / getDensity();
    }

    default long sizeToPx(long j) {
        if (j != 9205357640488583168L) {
            // Width goes to the high 32 bits and height to the low 32. The mask stops a negative
            // height's sign extension from overwriting the width bits.
            long floatToRawIntBits = Float.floatToRawIntBits(dpToPx(PackedOffsets.width(j)));
            return (Float.floatToRawIntBits(dpToPx(PackedOffsets.height(j))) & 4294967295L) | (floatToRawIntBits << 32);
        } else {
            return 9205357640488583168L;
        }
    }

    default long sizeToDp(long j) {
        if (j != 9205357640488583168L) {
            // The high 32 bits are read as the first float and the low 32 bits as the second,
            // matching the layout sizeToPx writes.
            return CompositionUtilsKt.packFloats(pxToDp(Float.intBitsToFloat((int) (j >> 32))), pxToDp(Float.intBitsToFloat((int) (j & 4294967295L))));
        } else {
            return 9205357640488583168L;
        }
    }
}
