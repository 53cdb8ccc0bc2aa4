/*
 * Describes a modifier node tied to one ItemAnimator. create builds a DisappearingItemsNode
 * holding this animator, and update moves an existing node to a new animator, detaching the old
 * one so it stops targeting the node. Elements compare and hash by their animator alone.
 */
package unnamed;

final class DisappearingItemsElement extends NodeElement {
    public DisappearingItemsElement(final ItemAnimator animator) {
        this.animator = animator;
    }
    
    public final ItemAnimator animator;
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DisappearingItemsElement)) {
            return false;
        }
        final DisappearingItemsElement disappearingItemsElement = (DisappearingItemsElement) o;
        return FormatUtils.equal(this.animator, disappearingItemsElement.animator);
    }
    
    @Override
    public final ModifierNodeBase create() {
        final DisappearingItemsNode disappearingItemsNode = new DisappearingItemsNode();
        disappearingItemsNode.animator = this.animator;
        return disappearingItemsNode;
    }
    
    @Override
    public final int hashCode() {
        return this.animator.hashCode();
    }
    
    @Override
    public final void update(final ModifierNodeBase modifierNodeBase) {
        final DisappearingItemsNode disappearingItemsNode = (DisappearingItemsNode) modifierNodeBase;
        if (!FormatUtils.equal(disappearingItemsNode.animator, this.animator)) {
            // A detached node keeps its old animator untouched; the swap happens only while the
            // node is attached.
            if (!disappearingItemsNode.node.isAttached) {
                return;
            }
            final ItemAnimator animator = disappearingItemsNode.animator;
            // Cancel and unlink the old animator first, so it no longer drives this node once the
            // new one takes over and points its target here.
            animator.cancel();
            animator.target = null;
            this.animator.getClass();
            disappearingItemsNode.animator = this.animator;
            this.animator.target = disappearingItemsNode;
        }
    }
    
    @Override
    public final String toString() {
        return "DisplayingDisappearingItemsElement(animator=" + this.animator + ')';
    }
}
