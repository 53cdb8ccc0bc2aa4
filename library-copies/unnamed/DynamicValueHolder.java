/*
 * Supplies a local value by reading state afresh on every call, ignoring the scope argument.
 */
package unnamed;

public final class DynamicValueHolder implements LocalValueHolder
{
    public final StateValue state;

    public DynamicValueHolder(final StateValue state) {
        this.state = state;
    }

    @Override
    public final Object readValue(final LocalScope localScope) {
        return this.state.getValue();
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof DynamicValueHolder) {
            final DynamicValueHolder dynamicValueHolder = (DynamicValueHolder)o;
            // Equality needs the very same state object; hashCode delegates to state, so equal
            // holders always hash alike.
            return this.state == dynamicValueHolder.state;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public final String toString() {
        return "DynamicValueHolder(state=" + this.state + ")";
    }
}
