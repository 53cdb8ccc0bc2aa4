package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.node.ComposeUiNode;

/*
 * Names ComposeDialogLambda (and ComposeContentLambda) use for Compose 1.7.5 parts,
 * joined to the real ones, and the app types it casts to, written from its calls.
 */

/** The minified build's name for Compose's empty remember slot (Composer.Companion.getEmpty()). */
final class ComposerDefaults {
    static final Object EMPTY = Composer.Companion.getEmpty();

    private ComposerDefaults() {
    }
}

/** Box's measure policy for an alignment (foundation's maybeCachedBoxMeasurePolicy). */
final class BoxLayout {
    private BoxLayout() {
    }

    static MeasurePolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}

/** A layout node's modifier materialized for the composition (ComposedModifierKt.materializeModifier). */
final class ComposedModifiers {
    private ComposedModifiers() {
    }

    static Modifier materialize(Composer composer, Modifier modifier) {
        return ModifierMaterializer.materialize(composer, modifier);
    }
}

/** The layout node's companion (ComposeUiNode.Companion), read before a node is emitted. */
final class UiNodes {
    static final ComposeUiNode.Companion COMPANION = ComposeUiNode.Companion;

    private UiNodes() {
    }
}

/** The clickable part ComposeDialogLambda's box draws after its content, with the click action. */
interface ClickableContent {
    void Content(Action onClick, Composer composer, int changed);
}

/** The colours SwitchItems.SwitchItem is given (no member of them is called in the first commit). */
interface ItemColors {
}

/** The shape ComposeUtils.AppListItem is given. */
interface ItemShape extends Shape {
}
