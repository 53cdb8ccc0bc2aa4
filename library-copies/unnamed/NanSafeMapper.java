/*
 * Maps a float in one of two ways, fixed by the constructor used. Mode 1 forwards to a wrapped
 * g72. Mode 0 passes the value through the t50's function a and records the result's sign in e and
 * f.
 */
package unnamed;

public final class NanSafeMapper implements g72 {
    public final int mode;
    public final Object source;

    /**
     * The second argument is not stored. This constructor fixes mode 1, so a() only delegates.
     */
    public NanSafeMapper(final g72 source, final wr1 ignored) {
        this.mode = 1;
        this.source = source;
    }

    @Override
    public final float a(final float n) {
        switch (this.mode) {
            default: {
                return ((g72)this.source).a(n);
            }
            case 0: {
                t50 state = (t50)this.source;
                float n2;
                // NaN short-circuits to 0 without calling a or touching e and f.
                if (Float.isNaN(n)) {
                    n2 = 0.0f;
                }
                else {
                    // Records the direction of the consumed delta
                    n2 = ((Number)state.a.invoke(n)).floatValue();
                    // Exactly one flag is set for a nonzero result, and neither for zero. For
                    // example, 3.5 sets e true and f false, and -2 does the reverse.
                    state.e.setValue(n2 > 0.0f);
                    state.f.setValue(n2 < 0.0f);
                }
                return n2;
            }
        }
    }

    public NanSafeMapper(final t50 source) {
        this.mode = 0;
        this.source = source;
    }
}
