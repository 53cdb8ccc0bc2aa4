/*
 * Holds a full color scheme as 53 states, each wrapping one ColorValue under the default policy,
 * and builds modified copies of it. The constructor takes the colors as raw longs in field order.
 * copy reads the current values back through getValue and passes them, or caller-supplied
 * replacements, to a new instance, so the copy never shares state objects with its source.
 */
package unnamed;

public final class ThemeTokens {

    /**
     * Two masks govern overriding: the color at constructor position n (counting from 0) follows
     * bit n of i for n below 32 and bit n - 32 of i2 otherwise. A set bit keeps the source's
     * current value and a clear bit takes the matching argument. Only 27 positions test a bit, so
     * j through j27 supply just those 27 colors in field order, and the other 26 are always
     * copied.
     */
    public static ThemeTokens copy(ThemeTokens themeTokens, long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10, long j11, long j12, long j13, long j14, long j15, long j16, long j17, long j18, long j19, long j20, long j21, long j22, long j23, long j24, long j25, long j26, long j27, int i, int i2) {
        // Position 0 uses bit 1 of i: i = 1 keeps the source's onPrimary, and i = 0 takes j
        // instead.
        long j28 = (i & 1) != 0 ? ((ColorValue) themeTokens.onPrimary.getValue()).value : j;
        long j29 = (i & 2) != 0 ? ((ColorValue) themeTokens.onPrimaryContainer.getValue()).value : j2;
        // Positions 2 and 3 test no bit, so inversePrimary and secondary always come from the
        // source.
        long j30 = ((ColorValue) themeTokens.inversePrimary.getValue()).value;
        long j31 = ((ColorValue) themeTokens.secondary.getValue()).value;
        // 16 and 32 are 1 << 4 and 1 << 5, matching positions 4 and 5; bits 4 and 8 are never
        // looked at.
        long j32 = (i & 16) != 0 ? ((ColorValue) themeTokens.onSecondary.getValue()).value : j3;
        long j33 = (i & 32) != 0 ? ((ColorValue) themeTokens.onSecondaryContainer.getValue()).value : j4;
        // Positions 6 through 12, tertiary through onSurface, are copied unconditionally.
        long j34 = ((ColorValue) themeTokens.tertiary.getValue()).value;
        long j35 = ((ColorValue) themeTokens.onTertiary.getValue()).value;
        long j36 = ((ColorValue) themeTokens.onTertiaryContainer.getValue()).value;
        long j37 = ((ColorValue) themeTokens.background.getValue()).value;
        long j38 = ((ColorValue) themeTokens.onBackground.getValue()).value;
        long j39 = ((ColorValue) themeTokens.surface.getValue()).value;
        long j40 = ((ColorValue) themeTokens.onSurface.getValue()).value;
        // 8192 is 1 << 13. j5 is overwritten in place rather than moved into a new local, and it
        // still reaches position 13, onSurfaceVariant.
        if ((8192 & i) != 0) {
            j5 = ((ColorValue) themeTokens.onSurfaceVariant.getValue()).value;
        }
        // 16384 is 1 << 14, the position of surfaceVariant.
        long j41 = (16384 & i) != 0 ? ((ColorValue) themeTokens.surfaceVariant.getValue()).value : j6;
        // Positions 15 through 29, surfaceTint through secondary2, are always copied.
        long j42 = ((ColorValue) themeTokens.surfaceTint.getValue()).value;
        long j43 = ((ColorValue) themeTokens.inverseSurface.getValue()).value;
        long j44 = ((ColorValue) themeTokens.inverseOnSurface.getValue()).value;
        long j45 = ((ColorValue) themeTokens.error.getValue()).value;
        long j46 = ((ColorValue) themeTokens.onError.getValue()).value;
        long j47 = ((ColorValue) themeTokens.errorContainer.getValue()).value;
        long j48 = ((ColorValue) themeTokens.onErrorContainer.getValue()).value;
        long j49 = ((ColorValue) themeTokens.outline.getValue()).value;
        long j50 = ((ColorValue) themeTokens.outlineVariant.getValue()).value;
        long j51 = ((ColorValue) themeTokens.scrim.getValue()).value;
        long j52 = ((ColorValue) themeTokens.primary.getValue()).value;
        long j53 = ((ColorValue) themeTokens.primaryContainer.getValue()).value;
        long j54 = ((ColorValue) themeTokens.onPrimary2.getValue()).value;
        long j55 = ((ColorValue) themeTokens.inversePrimary2.getValue()).value;
        long j56 = ((ColorValue) themeTokens.secondary2.getValue()).value;
        // 0x40000000 is 1 << 30. Like j5, j7 is reused in place and ends up at position 30,
        // onSecondary2.
        if ((0x40000000 & i) != 0) {
            j7 = ((ColorValue) themeTokens.onSecondary2.getValue()).value;
        }
        // Integer.MIN_VALUE is the sign bit, 1 << 31, covering position 31. From the next line on,
        // i2 takes over, starting with bit 0 for position 32.
        long j57 = (i & Integer.MIN_VALUE) != 0 ? ((ColorValue) themeTokens.secondaryContainer.getValue()).value : j8;
        // With i2 = 1, onSecondaryContainer2 is kept from the source; with i2 = 0, it takes j9.
        // The following lines step one bit per position up to 65536 for position 48.
        long j58 = (i2 & 1) != 0 ? ((ColorValue) themeTokens.onSecondaryContainer2.getValue()).value : j9;
        long j59 = (i2 & 2) != 0 ? ((ColorValue) themeTokens.tertiary2.getValue()).value : j10;
        long j60 = (i2 & 4) != 0 ? ((ColorValue) themeTokens.tertiaryContainer.getValue()).value : j11;
        long j61 = (i2 & 8) != 0 ? ((ColorValue) themeTokens.onTertiary2.getValue()).value : j12;
        long j62 = (i2 & 16) != 0 ? ((ColorValue) themeTokens.onTertiaryContainer2.getValue()).value : j13;
        long j63 = (i2 & 32) != 0 ? ((ColorValue) themeTokens.background2.getValue()).value : j14;
        long j64 = (i2 & 64) != 0 ? ((ColorValue) themeTokens.surface2.getValue()).value : j15;
        long j65 = (i2 & 128) != 0 ? ((ColorValue) themeTokens.surfaceBright.getValue()).value : j16;
        long j66 = (i2 & 256) != 0 ? ((ColorValue) themeTokens.surfaceDim.getValue()).value : j17;
        long j67 = (i2 & 512) != 0 ? ((ColorValue) themeTokens.surfaceContainer.getValue()).value : j18;
        long j68 = (i2 & 1024) != 0 ? ((ColorValue) themeTokens.surfaceContainerHigh.getValue()).value : j19;
        long j69 = (i2 & 2048) != 0 ? ((ColorValue) themeTokens.surfaceContainerHighest.getValue()).value : j20;
        long j70 = (i2 & 4096) != 0 ? ((ColorValue) themeTokens.surfaceContainerLow.getValue()).value : j21;
        long j71 = (i2 & 8192) != 0 ? ((ColorValue) themeTokens.surfaceContainerLowest.getValue()).value : j22;
        long j72 = (i2 & 16384) != 0 ? ((ColorValue) themeTokens.onSurface2.getValue()).value : j23;
        long j73 = (i2 & 32768) != 0 ? ((ColorValue) themeTokens.onSurfaceVariant2.getValue()).value : j24;
        long j74 = (i2 & 65536) != 0 ? ((ColorValue) themeTokens.surfaceVariant2.getValue()).value : j25;
        // scrim2 sits at position 49, whose bit 131072 is not tested, so it is always copied.
        long j75 = ((ColorValue) themeTokens.scrim2.getValue()).value;
        // 262144 and the next line's 524288 are 1 << 18 and 1 << 19, matching positions 50 and 51.
        long j76 = (i2 & 262144) != 0 ? ((ColorValue) themeTokens.inverseSurface2.getValue()).value : j26;
        long j77 = (i2 & 524288) != 0 ? ((ColorValue) themeTokens.inverseOnSurface2.getValue()).value : j27;
        // outline2, the last position, is always copied.
        long j78 = ((ColorValue) themeTokens.outline2.getValue()).value;
        themeTokens.getClass();
        // Arguments go in constructor order, so every value lands in the same field it was read
        // from or overrides.
        return new ThemeTokens(j28, j29, j30, j31, j32, j33, j34, j35, j36, j37, j38, j39, j40, j5, j41, j42, j43, j44, j45, j46, j47, j48, j49, j50, j51, j52, j53, j54, j55, j56, j7, j57, j58, j59, j60, j61, j62, j63, j64, j65, j66, j67, j68, j69, j70, j71, j72, j73, j74, j75, j76, j77, j78);
    }

    /**
     * Each color lives in its own ThemeState, and copy reads it back by casting getValue to
     * ColorValue.
     */
    public final ThemeState onPrimary;
    public final ThemeState onPrimaryContainer;
    public final ThemeState inversePrimary;
    public final ThemeState secondary;
    public final ThemeState onSecondary;
    public final ThemeState onSecondaryContainer;
    public final ThemeState tertiary;
    public final ThemeState onTertiary;
    public final ThemeState onTertiaryContainer;
    public final ThemeState background;
    public final ThemeState onBackground;
    public final ThemeState surface;
    public final ThemeState onSurface;
    public final ThemeState onSurfaceVariant;
    public final ThemeState surfaceVariant;
    public final ThemeState surfaceTint;
    public final ThemeState inverseSurface;
    public final ThemeState inverseOnSurface;
    public final ThemeState error;
    public final ThemeState onError;
    public final ThemeState errorContainer;
    public final ThemeState onErrorContainer;
    public final ThemeState outline;
    public final ThemeState outlineVariant;
    public final ThemeState scrim;
    public final ThemeState primary;
    public final ThemeState primaryContainer;
    /**
     * The fields ending in 2 are separate states from their unsuffixed namesakes and are filled
     * from their own constructor arguments.
     */
    public final ThemeState onPrimary2;
    public final ThemeState inversePrimary2;
    public final ThemeState secondary2;
    public final ThemeState onSecondary2;
    public final ThemeState secondaryContainer;
    public final ThemeState onSecondaryContainer2;
    public final ThemeState tertiary2;
    public final ThemeState tertiaryContainer;
    public final ThemeState onTertiary2;
    public final ThemeState onTertiaryContainer2;
    public final ThemeState background2;
    public final ThemeState surface2;
    public final ThemeState surfaceBright;
    public final ThemeState surfaceDim;
    public final ThemeState surfaceContainer;
    public final ThemeState surfaceContainerHigh;
    public final ThemeState surfaceContainerHighest;
    public final ThemeState surfaceContainerLow;
    public final ThemeState surfaceContainerLowest;
    public final ThemeState onSurface2;
    public final ThemeState onSurfaceVariant2;
    public final ThemeState surfaceVariant2;
    public final ThemeState scrim2;
    public final ThemeState inverseSurface2;
    public final ThemeState inverseOnSurface2;
    public final ThemeState outline2;

    /**
     * Takes the 53 colors as raw longs in declaration order, from j for onPrimary through j53 for
     * outline2.
     */
    public ThemeTokens(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10, long j11, long j12, long j13, long j14, long j15, long j16, long j17, long j18, long j19, long j20, long j21, long j22, long j23, long j24, long j25, long j26, long j27, long j28, long j29, long j30, long j31, long j32, long j33, long j34, long j35, long j36, long j37, long j38, long j39, long j40, long j41, long j42, long j43, long j44, long j45, long j46, long j47, long j48, long j49, long j50, long j51, long j52, long j53) {
        ColorValue colorValue = new ColorValue(j);
        // A single StatePolicy.DEFAULT reference is shared by every state, while each color gets
        // its own ColorValue and ThemeState.
        StatePolicy statePolicy = StatePolicy.DEFAULT;
        this.onPrimary = new ThemeState(colorValue, statePolicy);
        this.onPrimaryContainer = new ThemeState(new ColorValue(j2), statePolicy);
        this.inversePrimary = new ThemeState(new ColorValue(j3), statePolicy);
        this.secondary = new ThemeState(new ColorValue(j4), statePolicy);
        this.onSecondary = new ThemeState(new ColorValue(j5), statePolicy);
        this.onSecondaryContainer = new ThemeState(new ColorValue(j6), statePolicy);
        this.tertiary = new ThemeState(new ColorValue(j7), statePolicy);
        this.onTertiary = new ThemeState(new ColorValue(j8), statePolicy);
        this.onTertiaryContainer = new ThemeState(new ColorValue(j9), statePolicy);
        this.background = new ThemeState(new ColorValue(j10), statePolicy);
        this.onBackground = new ThemeState(new ColorValue(j11), statePolicy);
        this.surface = new ThemeState(new ColorValue(j12), statePolicy);
        this.onSurface = new ThemeState(new ColorValue(j13), statePolicy);
        this.onSurfaceVariant = new ThemeState(new ColorValue(j14), statePolicy);
        this.surfaceVariant = new ThemeState(new ColorValue(j15), statePolicy);
        this.surfaceTint = new ThemeState(new ColorValue(j16), statePolicy);
        this.inverseSurface = new ThemeState(new ColorValue(j17), statePolicy);
        this.inverseOnSurface = new ThemeState(new ColorValue(j18), statePolicy);
        this.error = new ThemeState(new ColorValue(j19), statePolicy);
        this.onError = new ThemeState(new ColorValue(j20), statePolicy);
        this.errorContainer = new ThemeState(new ColorValue(j21), statePolicy);
        this.onErrorContainer = new ThemeState(new ColorValue(j22), statePolicy);
        this.outline = new ThemeState(new ColorValue(j23), statePolicy);
        this.outlineVariant = new ThemeState(new ColorValue(j24), statePolicy);
        this.scrim = new ThemeState(new ColorValue(j25), statePolicy);
        this.primary = new ThemeState(new ColorValue(j26), statePolicy);
        this.primaryContainer = new ThemeState(new ColorValue(j27), statePolicy);
        this.onPrimary2 = new ThemeState(new ColorValue(j28), statePolicy);
        this.inversePrimary2 = new ThemeState(new ColorValue(j29), statePolicy);
        this.secondary2 = new ThemeState(new ColorValue(j30), statePolicy);
        this.onSecondary2 = new ThemeState(new ColorValue(j31), statePolicy);
        this.secondaryContainer = new ThemeState(new ColorValue(j32), statePolicy);
        this.onSecondaryContainer2 = new ThemeState(new ColorValue(j33), statePolicy);
        this.tertiary2 = new ThemeState(new ColorValue(j34), statePolicy);
        this.tertiaryContainer = new ThemeState(new ColorValue(j35), statePolicy);
        this.onTertiary2 = new ThemeState(new ColorValue(j36), statePolicy);
        this.onTertiaryContainer2 = new ThemeState(new ColorValue(j37), statePolicy);
        this.background2 = new ThemeState(new ColorValue(j38), statePolicy);
        this.surface2 = new ThemeState(new ColorValue(j39), statePolicy);
        this.surfaceBright = new ThemeState(new ColorValue(j40), statePolicy);
        this.surfaceDim = new ThemeState(new ColorValue(j41), statePolicy);
        this.surfaceContainer = new ThemeState(new ColorValue(j42), statePolicy);
        this.surfaceContainerHigh = new ThemeState(new ColorValue(j43), statePolicy);
        this.surfaceContainerHighest = new ThemeState(new ColorValue(j44), statePolicy);
        this.surfaceContainerLow = new ThemeState(new ColorValue(j45), statePolicy);
        this.surfaceContainerLowest = new ThemeState(new ColorValue(j46), statePolicy);
        this.onSurface2 = new ThemeState(new ColorValue(j47), statePolicy);
        this.onSurfaceVariant2 = new ThemeState(new ColorValue(j48), statePolicy);
        this.surfaceVariant2 = new ThemeState(new ColorValue(j49), statePolicy);
        this.scrim2 = new ThemeState(new ColorValue(j50), statePolicy);
        this.inverseSurface2 = new ThemeState(new ColorValue(j51), statePolicy);
        this.inverseOnSurface2 = new ThemeState(new ColorValue(j52), statePolicy);
        this.outline2 = new ThemeState(new ColorValue(j53), statePolicy);
    }
}
