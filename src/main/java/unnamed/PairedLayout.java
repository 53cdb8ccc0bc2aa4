package unnamed;

/**
 * What PaintModifierFunction's default mode returns: its input together with the flag pair it has
 * set. The first commit holds neither this class nor a reader of it: it keeps the two as built.
 */
public final class PairedLayout {
    public final Object input;
    public final FlagPair pair;

    public PairedLayout(Object input, FlagPair pair) {
        this.input = input;
        this.pair = pair;
    }
}
