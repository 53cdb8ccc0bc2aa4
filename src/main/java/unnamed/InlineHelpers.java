package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** The minified build's outlined setting of a layout node's composite key hash (Updater.set). */
public final class InlineHelpers {
    private InlineHelpers() {
    }

    public static void setKeyHash(int hash, Composer composer, Function2 block, Composer sameComposer) {
        ComposeCalls.setKeyHash(hash, composer, block);
    }

    /** setKeyHash with one of ComposeLambda's node setters. */
    public static void applyKeyHash(int hash, Composer composer, NodeSetter setter, Composer sameComposer) {
        setKeyHash(hash, composer, setter.block, sameComposer);
    }

    /** String concatenation as the compiled string templates call it. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
