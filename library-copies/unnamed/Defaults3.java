/*
 * Shared LocalDefault values: one over ValueProvider(15), one over FallbackFactory.INSTANCE.
 */
package unnamed;

public abstract class Defaults3 {
    public static final LocalDefault sizedDefault = new LocalDefault(new ValueProvider(15));
    public static final LocalDefault fallback = new LocalDefault(FallbackFactory.INSTANCE);
}
