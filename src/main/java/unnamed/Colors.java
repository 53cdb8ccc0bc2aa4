package unnamed;

/**
 * The minified build's names for packed Compose colours: the card border's base shade (white, drawn
 * faint on dark and strong on light), Color.copy(alpha), and boxing into a Color value.
 */
public final class Colors {
    public static final long SHADE = HistoryCardCalls.WHITE;

    private Colors() {
    }

    public static long withAlpha(float alpha, long color) {
        return ComposeCalls.withAlpha(alpha, color);
    }

    public static Object box(long color) {
        return HistoryCardCalls.box(color);
    }

    /** Compose's Color.Black (sRGB, ARGB in the high 32 bits). */
    public static final long BLACK = 0xFF000000L << 32;
}
