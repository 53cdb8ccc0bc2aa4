package unnamed;

/**
 * The colours of the history card (packed Compose colours): its shadow, its surface, the text on it,
 * and whether the dark scheme is on (faint border). The first commit lacks the class; written from
 * HistoryDialogLambda's reads.
 */
public final class Palette {
    public final long shadowColor;
    public final long surfaceColor;
    public final long contentColor;
    public final boolean darkMode;
    /** The selected bar item's tint (NavBarRenderer); the content colour where not given. */
    public final long accentColor;

    public Palette(long shadowColor, long surfaceColor, long contentColor, boolean darkMode) {
        this.shadowColor = shadowColor;
        this.surfaceColor = surfaceColor;
        this.contentColor = contentColor;
        this.darkMode = darkMode;
        this.accentColor = contentColor;
    }

    public Palette(long shadowColor, long surfaceColor, long contentColor, boolean darkMode, long accentColor) {
        this.shadowColor = shadowColor;
        this.surfaceColor = surfaceColor;
        this.contentColor = contentColor;
        this.darkMode = darkMode;
        this.accentColor = accentColor;
    }
}
