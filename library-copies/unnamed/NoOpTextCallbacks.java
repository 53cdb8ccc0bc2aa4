/*
 * A TextCallbacks implementation that declares no members of its own.
 */
package unnamed;

public final class NoOpTextCallbacks implements TextCallbacks {
    public NoOpTextCallbacks() {
    }
}
