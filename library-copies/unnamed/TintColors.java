/*
 * Holds one SelectionColors, built at class load from a color and that same color at 0.4 alpha.
 */
package unnamed;

public abstract class TintColors {
    public static final SelectionColors ACCENT_COLOR;

    static {
        long color = UiHelpers.color(4282550004L);
        ACCENT_COLOR = new SelectionColors(color, ColorValue.withAlpha(0.4f, color));
    }
}
