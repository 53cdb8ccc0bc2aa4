/*
 * Callback that ignores its argument and returns the source Action's result cast to LongBox. Both
 * variants behave identically.
 */
package unnamed;

public final class LongValueLoader implements FloatCallback {
    public final int variant;
    public final Action source;

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return (LongBox) this.source.compute();
            default:
                return (LongBox) this.source.compute();
        }
    }

    public LongValueLoader(Action source, int i) {
        this.variant = i;
        this.source = source;
    }
}
