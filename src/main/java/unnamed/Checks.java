package unnamed;

/** The minified build's name for kotlin's require(...) failure: throws IllegalArgumentException. */
public final class Checks {
    private Checks() {
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** kotlin's Intrinsics.areEqual: null-safe equals. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** kotlin's cast of a value to a List. */
    public static java.util.List asList(Object value) {
        return (java.util.List) value;
    }
}
