package unnamed;

import kotlin.text.StringsKt;

/**
 * The minified build merged kotlin.text's string functions into one class; each member used here
 * hands on to the real function.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** String.startsWith(prefix) of kotlin.text. */
    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    /** String.toIntOrNull() of kotlin.text. */
    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
