package unnamed;

import kotlin.text.StringsKt;

/**
 * The minified build's name for kotlin-stdlib's string functions (kotlin.text.StringsKt); each
 * member hands on to the real library function it stands for.
 */
public final class StringTrimmer {
    private StringTrimmer() {
    }

    /** CharSequence.trim() of kotlin.text. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** String.take(n) of kotlin.text: the first n characters. */
    public static String truncate(int n, String text) {
        return StringsKt.take(text, n);
    }

    /** CharSequence.isBlank() of kotlin.text: empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** String.substringAfter(delimiter) of kotlin.text: the whole string when the delimiter is absent. */
    public static String substringAfter(String text, String delimiter) {
        return StringsKt.substringAfter(text, delimiter, text);
    }

    /** CharSequence.contains(other, ignoreCase) of kotlin.text. */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
