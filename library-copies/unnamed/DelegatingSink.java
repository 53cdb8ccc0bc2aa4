/*
 * Forwards every put of a key and int value straight to the wrapped handler, adding nothing.
 */
package unnamed;

public final class DelegatingSink implements IntEntrySink {
    public final IntEntryHandler delegate;

    @Override
    public final void put(Key key, int value) {
        this.delegate.put(key, value);
    }

    public DelegatingSink(IntEntryHandler delegate) {
        this.delegate = delegate;
    }
}
