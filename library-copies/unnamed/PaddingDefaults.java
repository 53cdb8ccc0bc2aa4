package unnamed;

public abstract class PaddingDefaults {
    public static final int DEFAULT_PADDING;

    static {
        // A default of zero passes the non-negative padding check below.
        DEFAULT_PADDING = 0;
        StateUtils.color(4284900966L);
        // start, top, end and bottom padding must all be non-negative
        if (((0.0F >= 0.0F ? 1 : 0) & (0.0F >= 0.0F ? 1 : 0) & (0.0F >= 0.0F ? 1 : 0) & (0.0F >= 0.0F ? 1 : 0)) == 0) {
            ArgumentChecks.fail("Padding must be non-negative");
        }
    }
}
