/*
 * Boxed-value subtype whose SENTINEL wraps a new Object that no other code holds.
 */
package unnamed;

public final class SentinelWrapper extends BoxedValue {
    public static final SentinelWrapper SENTINEL = new SentinelWrapper(new Object());

    public SentinelWrapper(Object value) {
        super(value);
    }
}
