/*
 * Immutable pair of a success flag and a message; the constructor takes the message first.
 */
package unnamed;

public final class OperationResult {
    public final boolean success;
    public final String message;

    public OperationResult(String message, boolean success) {
        this.success = success;
        this.message = message;
    }
}
