/*
 * Holds a shared instance, created when the class first loads.
 */
package unnamed;

public final class EmptyCoroutineHolder extends PairingUiState
{
    public static final EmptyCoroutineHolder instance;

    static
    {
        instance = new EmptyCoroutineHolder();
    }
}
