/*
 * Stateless modifier element whose instances are all equal. It creates holder nodes with no
 * delegate and, on reset, detaches any delegate the node has gained.
 */
package unnamed;

final class ModifierNodeElement2 extends NodeElement {
    public ModifierNodeElement2() {
    }

    @Override // unnamed.NodeElement
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ModifierNodeElement2);
    }

    @Override // unnamed.NodeElement
    public final ModifierNodeBase createNode() {
        DelegateHolderNode node = new DelegateHolderNode();
        node.delegate = null;
        return node;
    }

    @Override // unnamed.NodeElement
    public final void resetNode(ModifierNodeBase modifierNode) {
        DelegateHolderNode node = (DelegateHolderNode) modifierNode;
        DelegateNode delegate = node.delegate;
        // A delegate is removed from the node only when one is present.
        if (delegate != null) {
            node.removeDelegate(delegate);
        }
        node.delegate = null;
        node.delegate = null;
    }

    @Override // unnamed.NodeElement
    public final int hashCode() {
        // The constant hash agrees with equals, which holds for every instance of this class.
        return 0;
    }
}
