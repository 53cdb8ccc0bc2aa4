package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function2;

/*
 * The minified build's classes ScreenContent calls by their short names, each member joined to
 * the helper that does the same (as CoroutineCalls joins iv2 and w00 for the Kotlin coroutines).
 */

/** mh2.o: Updater.set of a layout node's setter (DialogParts.MathUtils.set); mh2.p: stringResource. */
final class mh2 {
    private mh2() {
    }

    static void o(Function2 block, Composer composer, Object value) {
        DialogParts.MathUtils.set(block, composer, value);
    }

    static String p(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}

/** lf0.m: a layout node's composite key hash (InlineHelpers.setKeyHash). */
final class lf0 {
    private lf0() {
    }

    static void m(int hash, Composer composer, Function2 block, Composer sameComposer) {
        InlineHelpers.setKeyHash(hash, composer, block, sameComposer);
    }
}
