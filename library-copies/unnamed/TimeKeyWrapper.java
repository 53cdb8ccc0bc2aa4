/*
 * Exposes a key action as a time source: getTime invokes the action and unwraps its LongBox.
 * Equality and hashing use only the key, and any object that is both a TimeProvider and a
 * KeyHolder with an equal key counts as equal.
 */
package unnamed;

public final class TimeKeyWrapper implements TimeProvider, KeyHolder
{
    public final Action key;

    public TimeKeyWrapper(final Action key) {
        this.key = key;
    }

    @Override
    public final KeyFunction getKey() {
        return this.key;
    }

    @Override
    public final long getTime() {
        return ((LongBox)this.key.invoke()).value;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof TimeProvider && o instanceof KeyHolder) {
            final KeyHolder keyHolder = (KeyHolder)o;
            return FormatUtils.areEqual(this.getKey(), keyHolder.getKey());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.getKey().hashCode();
    }
}
