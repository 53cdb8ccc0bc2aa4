package unnamed;

/**
 * The switch colours ToggleThumbDrawer draws with (packed Compose colours): whether the dark scheme
 * is on (a darker thumb shadow), the off indicator's circle and the on indicator's bar. The first
 * commit lacks the class; written from ToggleThumbDrawer's reads.
 */
public final class ThemePalette {
    public final boolean isDark;
    public final long offIndicatorColor;
    public final long onIndicatorColor;

    public ThemePalette(boolean isDark, long offIndicatorColor, long onIndicatorColor) {
        this.isDark = isDark;
        this.offIndicatorColor = offIndicatorColor;
        this.onIndicatorColor = onIndicatorColor;
    }
}
