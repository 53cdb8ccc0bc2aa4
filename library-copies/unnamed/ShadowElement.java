/*
 * Describes a shadow through elevation, shape, clip and two colors, and applies it as a LayerNode
 * whose block is LayerBlock(20, this). createNode builds a new node. updateNode swaps in a fresh
 * block and, on an attached node, pushes it to the wrapped coordinator, so the existing node picks
 * up the change. equals compares elevation and the colors through the Dp and ColorUtils helpers
 * rather than with raw ==.
 */
package unnamed;

public final class ShadowElement extends NodeElement
{
    public final float elevation;
    public final ShapeSpec shape;
    public final boolean clip;
    public final long ambientColor;
    public final long spotColor;

    public ShadowElement(final float elevation, final ShapeSpec shape, final boolean clip, final long ambientColor, final long spotColor) {
        this.elevation = elevation;
        this.shape = shape;
        this.clip = clip;
        this.ambientColor = ambientColor;
        this.spotColor = spotColor;
    }

    @Override
    public final ModifierNodeBase createNode() {
        return new LayerNode(new LayerBlock(20, this));
    }

    @Override
    public final int hashCode() {
        final int hashSeed = ColorUtils.hashSeed;
        // Folds elevation, shape, clip and ambientColor with a factor of 31 at each step, then
        // adds the spotColor hash without a final multiply.
        return Long.hashCode(this.spotColor) + HashMixer.mixLong(HashMixer.mixBoolean((this.shape.hashCode() + Float.hashCode(this.elevation) * 31) * 31, 31, this.clip), 31, this.ambientColor);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ShadowElement) {
            final ShadowElement shadowElement = (ShadowElement)o;
            return Dp.equalsFloat(this.elevation, shadowElement.elevation) && FormatUtils.areEqual(this.shape, shadowElement.shape) && this.clip == shadowElement.clip && ColorUtils.colorEquals(this.ambientColor, shadowElement.ambientColor) && ColorUtils.colorEquals(this.spotColor, shadowElement.spotColor);
        }
        return false;
    }

    @Override
    public final void updateNode(final ModifierNodeBase node) {
        final LayerNode layerNode = (LayerNode)node;
        layerNode.layerBlock = new LayerBlock(20, this);
        // A detached node only stores the new block here. The coordinator is updated only while
        // the node is attached, and a missing wrapped coordinator is skipped.
        if (layerNode.node.isAttached) {
            final Coordinator wrapped = JobFactory.requireCoordinator(layerNode, 2).wrapped;
            if (wrapped != null) {
                wrapped.updateLayerBlock((LayerBlock)layerNode.layerBlock, true);
            }
        }
    }

    @Override
    public final String toString() {
        final String dpString = Dp.toDpString(this.elevation);
        final String i = ColorUtils.colorToString(this.ambientColor);
        final String i2 = ColorUtils.colorToString(this.spotColor);
        final StringBuilder sb = new StringBuilder("ShadowGraphicsLayerElement(elevation=");
        sb.append(dpString);
        sb.append(", shape=");
        sb.append(this.shape);
        sb.append(", clip=");
        sb.append(this.clip);
        sb.append(", ambientColor=");
        sb.append(i);
        sb.append(", spotColor=");
        sb.append(i2);
        sb.append(")");
        return sb.toString();
    }
}
