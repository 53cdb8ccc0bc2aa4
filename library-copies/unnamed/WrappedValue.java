package unnamed;

/**
 * Keeps the given source exactly as passed and adds no behaviour.
 */
public final class WrappedValue implements ValueProvider {

    public final ValueHolder source;

    public WrappedValue(ValueHolder source) {
        this.source = source;
    }
}
