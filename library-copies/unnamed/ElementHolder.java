/*
 * Wraps the owner's existing root node as a modifier element. createNode hands back that node
 * instead of building one, equality is identity only, and the hash comes from the root node.
 */
package unnamed;

public final class ElementHolder extends NodeElement
{
    public final DragHandler2 owner;

    public ElementHolder(final DragHandler2 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean equals(final Object o) {
        return o == this;
    }

    @Override
    public final ModifierNodeBase createNode() {
        return (ModifierNodeBase)this.owner.rootNode;
    }

    @Override
    public final void updateNode(final ModifierNodeBase node) {
        final RootNode rootNode = (RootNode)node;
    }

    @Override
    public final int hashCode() {
        return this.owner.rootNode.hashCode();
    }
}
