package unnamed;

/**
 * The colours of MagicSegmentRow (packed Compose colours): the segments' text, the selected
 * segment's text, the pressed tint, and whether the dark scheme is on (border instead of shadow).
 * The first commit lacks the class; written from MagicSegmentRow's reads.
 */
public final class ColorSet {
    public final boolean isDark;
    public final long textColor;
    public final long selectedTextColor;
    public final long pressedColor;

    public ColorSet(boolean isDark, long textColor, long selectedTextColor, long pressedColor) {
        this.isDark = isDark;
        this.textColor = textColor;
        this.selectedTextColor = selectedTextColor;
        this.pressedColor = pressedColor;
    }
}
