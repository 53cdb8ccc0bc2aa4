/*
 * Adapts an Action to ResolverSource: resolve ignores the local map and returns the value of a
 * LazyValue built from that action.
 */
package unnamed;

public final class LazyStateHolder implements ResolverSource {
    public final LazyValue lazyValue;

    public LazyStateHolder(final Action action) {
        super();
        this.lazyValue = new LazyValue(action);
    }

    @Override
    public final Object resolve(final LocalValueMap localMap) {
        return this.lazyValue.getValue();
    }
}
