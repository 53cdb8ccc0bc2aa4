/*
 * Shared dp constants created once when the class loads; sizeDp18 and sizeDp18Alt are both built
 * from 18 dp.
 */
package unnamed;

public abstract class SizeTokens {
    public static final DpValue sizeDp14 = DpValues.of(14.0f);
    public static final DpValue sizeDp16 = DpValues.of(16.0f);
    public static final DpValue sizeDp18 = DpValues.of(18.0f);
    public static final DpValue sizeDp18Alt = DpValues.of(18.0f);
    public static final DpValue sizeDp30 = DpValues.of(30.0f);
    public static final DpValue sizeDp32 = DpValues.of(32.0f);
}
