package unnamed;

/**
 * The pair of flags PaintModifierFunction's default mode sets to its animated value before it
 * builds a PairedLayout. The first commit holds neither this class nor a caller of that mode, only
 * these calls: written from them.
 */
public final class FlagPair {
    public final Flag first;
    public final Flag second;

    public FlagPair(Flag first, Flag second) {
        this.first = first;
        this.second = second;
    }

    public static final class Flag {
        public boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
