/*
 * A BaseHolder subclass with no members of its own, shared through INSTANCE.
 */
package unnamed;

public final class NoOpHolder extends BaseHolder {
    public static final NoOpHolder INSTANCE = new NoOpHolder();

}
