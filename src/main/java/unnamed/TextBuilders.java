package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * The minified build's merged string-building helpers and its outlined setting of a layout
 * node's key hash. Written from the callers that build now.
 */
public final class TextBuilders {
    private TextBuilders() {
    }

    /** Appends first and second to builder and returns the whole text. */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** The parts joined in order. */
    public static String concatParts(String... parts) {
        return newBuilder(parts).toString();
    }

    /** Appends each part to builder in order. */
    public static StringBuilder appendParts(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** A new builder holding the parts in order, for more appends. */
    public static StringBuilder newBuilder(String... parts) {
        return appendParts(new StringBuilder(), parts);
    }

    /** The three parts joined in order. */
    public static String concat(String first, String second, String third) {
        return concatParts(first, second, third);
    }

    /** A layout node's composite key hash (see InlineHelpers.setKeyHash). */
    public static void setKeyHash(int hash, Composer composer, Function2 block, Composer sameComposer) {
        InlineHelpers.setKeyHash(hash, composer, block, sameComposer);
    }

    /** setKeyHash under the name UpdateScreenContent2 calls it. */
    public static void set(int hash, Composer composer, Function2 block, Composer sameComposer) {
        setKeyHash(hash, composer, block, sameComposer);
    }
}
