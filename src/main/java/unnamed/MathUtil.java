package unnamed;

import kotlin.ranges.RangesKt;

/** The minified build's name for kotlin.ranges' coerceIn (the switch thumb's fractions). */
public final class MathUtil {
    private MathUtil() {
    }

    public static float coerceIn(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
