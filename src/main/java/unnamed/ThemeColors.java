package unnamed;

/**
 * The app theme's colours that the system-bar effect reads (MultiTaskAction kind 1); missing from
 * the first commit, written from that caller. background is a packed Compose colour.
 */
public final class ThemeColors {
    public final long background;

    public ThemeColors(long background) {
        this.background = background;
    }
}
