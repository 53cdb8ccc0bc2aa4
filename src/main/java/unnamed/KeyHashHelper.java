package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** The minified build's name for the outlined setting of a layout node's composite key hash (see InlineHelpers). */
public final class KeyHashHelper {
    private KeyHashHelper() {
    }

    public static void setCompositeKey(int hash, Composer composer, Function2 block, Composer sameComposer) {
        InlineHelpers.setKeyHash(hash, composer, block, sameComposer);
    }
}
