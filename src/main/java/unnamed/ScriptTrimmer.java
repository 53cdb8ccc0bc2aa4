package unnamed;

import kotlin.text.StringsKt;

/** The minified build's name for kotlin.text's trimIndent (the terminal's shell scripts). */
public final class ScriptTrimmer {
    private ScriptTrimmer() {
    }

    public static String trim(String text) {
        return StringsKt.trimIndent(text);
    }
}
