/*
 * A modifier element that creates and updates an InsetsCallbackNode, whose callback maps an insets
 * source to insets values.
 */
package unnamed;

final class CallbackNodeElement extends ModifierNodeElement {
    public final FloatCallback callback;

    public CallbackNodeElement(FloatCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is identity of the callback, so two elements holding distinct callbacks differ
        // even if those callbacks behave the same. hashCode uses the callback's hash, which stays
        // consistent because equal elements share one callback.
        if (this != obj) {
            if (obj instanceof CallbackNodeElement) {
                FloatCallback callback2 = ((CallbackNodeElement) obj).callback;
                if (this.callback == callback2) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final ModifierNodeBase create() {
        SortOrder obj = StateUtils.ZERO_INSETS;
        InsetsCallbackNode node = new InsetsCallbackNode();
        // A new node starts at ZERO_INSETS. Only update recomputes the insets, and only when the
        // node has a source.
        node.insets = obj;
        node.callback = callback;
        return node;
    }

    @Override
    public final void update(ModifierNodeBase node) {
        InsetsCallbackNode insetsNode = (InsetsCallbackNode) node;
        FloatCallback current = insetsNode.callback;
        FloatCallback floatCallback = this.callback;
        // Nothing happens when the callback is the same instance. With a new callback and a
        // non-null source, the insets are recomputed, and the node is invalidated only if they
        // differ from the stored value.
        if (current != floatCallback) {
            insetsNode.callback = floatCallback;
            InsetsSource source = insetsNode.source;
            if (source != null) {
                InsetsValue insets = (InsetsValue) floatCallback.invoke(source);
                if (!FormatUtils.areEqual(insets, insetsNode.insets)) {
                    insetsNode.insets = insets;
                    insetsNode.invalidateInsets();
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        return callback.hashCode();
    }
}
