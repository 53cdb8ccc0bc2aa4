/*
 * Holds ComposeUiNode's setter functions for a layout node's measure policy, composition locals,
 * composite key hash and modifier, plus Alignment's start edge. They are read once when the class
 * loads, so callers share the same instances.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

/** The minified build's names for ComposeUiNode's node setters and Alignment.Start (HistoryDialogLambda). */
public final class Layouts {
    public static final Function2 SET_MEASURE_POLICY = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 SET_LOCAL_MAP = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 SET_KEY_HASH = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 SET_MODIFIER = ComposeUiNode.Companion.getSetModifier();
    public static final Alignment.Horizontal START = Alignment.Companion.getStart();

    private Layouts() {
    }
}
