package unnamed;

/** The minified build's name for compose-runtime's checkPrecondition failure: throws IllegalStateException. */
public final class StateChecks {
    private StateChecks() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
