package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/*
 * Names UpdateInvoker uses that the first commit does not define. Its kind 0 is a library restart
 * lambda (a generic render call) whose owner the tree does not hold: ContentRenderer is written from
 * that one call, and ContentSource, which the kind-0 constructor takes and kind 0 reads back as the
 * renderer, is that renderer.
 */

/** The minified build's name for Compose's RecomposeScopeImplKt (updateChangedFlags). */
final class Commands {
    private Commands() {
    }

    static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}

/** The scope kind 0 hands to its renderer; nothing in the tree says more of it. */
interface RenderScope {
}

/** Kind 0's renderer: called again with the scope, the two stored values, composer and flags. */
interface ContentRenderer {
    void render(RenderScope scope, Object first, Object second, Composer composer, int changed);
}

/** What the kind-0 constructor stores as the renderer. */
interface ContentSource extends ContentRenderer {
}
