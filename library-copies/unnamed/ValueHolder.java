package unnamed;

/**
 * A holder that is never pending and always returns the same value.
 */
public final class ValueHolder implements HeldValue {
    public final ValueState value;

    public ValueHolder(ValueState value) {
        this.value = value;
    }

    @Override
    public final boolean isPending() {
        // The value is fixed at construction, so there is never anything to wait for.
        return false;
    }

    @Override
    public final ValueState getValue() {
        return this.value;
    }
}
