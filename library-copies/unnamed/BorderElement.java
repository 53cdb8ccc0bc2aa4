/*
 * Describes a border by five values and turns them into a BorderNode. createNode builds a fresh
 * node from the values. updateNode writes them into an existing node and then hands a
 * ContextInitializer for that node to NodeUtils.observeReads. equals and hashCode cover all five
 * values, so elements built from the same values compare equal and hash alike.
 */
package unnamed;

final class BorderElement extends NodeElement
{
    public final OwnerState owner;
    public final AxisOrientation width;
    public final FloatCallback brush;
    public final Function2 shape;
    public final FloatCallback fallback;

    public BorderElement(final OwnerState owner, final AxisOrientation width, final FloatCallback brush, final Function2 shape, final FloatCallback fallback) {
        // getClass() on a null owner or brush throws NullPointerException here, before any field
        // is set.
        owner.getClass();
        brush.getClass();
        this.owner = owner;
        this.width = width;
        this.brush = brush;
        this.shape = shape;
        this.fallback = fallback;
    }

    @Override
    public final ModifierNodeBase createNode() {
        return new BorderNode(this.owner, this.width, this.brush, this.shape, this.fallback);
    }

    @Override
    public final int hashCode() {
        // Nested form: ((((owner*31 + width)*31 + brush)*923521 + shape)*31 + fallback)*31, where
        // 923521 is 31 to the fourth power and a null fallback adds 0.
        return ((this.shape.hashCode() + (this.brush.hashCode() + (this.width.hashCode() + this.owner.hashCode() * 31) * 31) * 923521) * 31 + (this.fallback != null ? this.fallback.hashCode() : 0)) * 31;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof BorderElement) {
            final BorderElement borderElement = (BorderElement)o;
            // width is compared by reference, while the other four go through areEqual or equals.
            return FormatUtils.areEqual(this.owner, borderElement.owner) && this.width == borderElement.width && FormatUtils.areEqual(this.brush, borderElement.brush) && this.shape.equals(borderElement.shape) && FormatUtils.areEqual(this.fallback, borderElement.fallback);
        }
        return false;
    }

    @Override
    public final void updateNode(final ModifierNodeBase modifierNodeBase) {
        final BorderNode borderNode = (BorderNode)modifierNodeBase;
        borderNode.getClass();
        final OwnerState s = this.owner;
        s.getClass();
        borderNode.owner = s;
        final AxisOrientation t = this.width;
        borderNode.width = t;
        final FloatCallback u = this.brush;
        u.getClass();
        borderNode.brush = u;
        final Function2 v = this.shape;
        borderNode.shape = v;
        final FloatCallback w = this.fallback;
        borderNode.fallback = w;
        final ContextInitializer x = new ContextInitializer(13, borderNode);
        NodeUtils.observeReads((ModifierNodeBase)borderNode, x);
    }
}
