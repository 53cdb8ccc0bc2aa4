package unnamed;

/**
 * The minified build's merged string-building helpers. Written from the callers that build now.
 */
public final class TextBuilders {
    private TextBuilders() {
    }

    /** Appends first and second to builder and returns the whole text. */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
