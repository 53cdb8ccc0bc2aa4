package unnamed;

/** The minified build's name for kotlin's require(...) failure: throws IllegalArgumentException. */
public final class Checks {
    private Checks() {
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
