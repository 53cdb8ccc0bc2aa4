package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** The minified build's name for compose-runtime's Updater.set (the node setter runs when the value is new). */
public final class Updaters {
    private Updaters() {
    }

    public static void set(Function2 block, Composer composer, Object value) {
        ComposeCalls.update(block, composer, value);
    }
}
