/*
 * Static wrappers that let Java call kotlin.text's StringsKt helpers for cutting, splitting into
 * lines, trimming and blank-testing strings.
 */
package unnamed;

import kotlin.text.StringsKt;

/** The minified build's name for kotlin.text's String.take(n). */
public final class TextOps {
    private TextOps() {
    }

    /**
     * The length comes before the text, the reverse of take's order; a shorter text comes back
     * whole, and a negative length throws.
     */
    public static String truncate(int length, String text) {
        return StringsKt.take(text, length);
    }

    public static java.util.List lines(String text) {
        return StringsKt.lines(text);
    }

    public static CharSequence trim(String text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }
}
