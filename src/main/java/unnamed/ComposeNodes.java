package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** The minified build's name for compose-runtime's Updater.set (see Updaters). */
public final class ComposeNodes {
    private ComposeNodes() {
    }

    public static void set(Function2 block, Composer composer, Object value) {
        Updaters.set(block, composer, value);
    }
}
