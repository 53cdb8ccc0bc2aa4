/*
 * Sets text-change-type bits on an accessibility event from a semantics node. With no
 * TextSubstitution entry, bit 1 is ORed in when IsShowingTextSubstitution is present.
 */
package unnamed;

import android.view.accessibility.AccessibilityEvent;

public abstract class AccessibilityTextHelper {
    public static final void updateTextChangeTypes(SemanticsNode node, AccessibilityEvent event) {
        if (node.config.props.get(SemanticsKeys.TextSubstitution) == null) {
            event.setTextChangeTypes((node.config.props.get(SemanticsKeys.IsShowingTextSubstitution) != null ? 1 : 0) | event.getTextChangeTypes());
            return;
        }
        CoroutineIntrinsics.unreachable();
    }
}
