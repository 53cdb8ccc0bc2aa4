package unnamed;

/** The minified build's leftover read of the spring's default visibility threshold marker (Spring.DefaultDisplacementThreshold's bits). */
public final class SpringDefaults {
    public static final int MARKER = Float.floatToIntBits(0.01F);

    private SpringDefaults() {
    }
}
