/*
 * Modifier element carrying an AnimatedState. create builds an AnimatedStateNode with that state
 * and enabled set to true, and update rewrites the same two fields on an existing node.
 */
package unnamed;

public final class SourceElement extends ModifierNodeElement {
    public final AnimatedState source;

    public SourceElement(AnimatedState source) {
        this.source = source;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof SourceElement) && FormatUtils.areEqual(this.source, ((SourceElement) other).source);
    }

    @Override
    public final ModifierNodeBase create() {
        AnimatedStateNode animatedNode = new AnimatedStateNode();
        animatedNode.state = this.source;
        animatedNode.enabled = true;
        return animatedNode;
    }

    @Override
    public final void update(ModifierNodeBase node) {
        AnimatedStateNode animatedNode = (AnimatedStateNode) node;
        animatedNode.state = this.source;
        animatedNode.enabled = true;
    }

    @Override
    public final int hashCode() {
        int result = this.source.hashCode();
        // The hash folds in the constant true flag that create and update always set. It stays
        // consistent with equals, which compares only source.
        return ScriptJoiner.combine(result * 31, 31, false) + Boolean.hashCode(true);
    }
}
