/*
 * Layout node that draws its painter and holds a corner radius and draw style, built around its
 * own NodeCoordinator whose build callback receives this node.
 */
package unnamed;

public final class ToolbarLayoutNode extends LayoutNode implements SizeAwareNode {
    public float cornerRadius;
    public ModifierState modifierState;
    public Painter painter;
    public DrawStyle drawStyle;

    public final NodeCoordinator coordinator;

    public ToolbarLayoutNode(float f, DrawStyle drawStyle, Painter painter) {
        this.cornerRadius = f;
        this.drawStyle = drawStyle;
        this.painter = painter;
        // The build callback captures this node, so the coordinator can reach the node's current
        // fields when it builds.
        PackageInfoMapper onBuild = new PackageInfoMapper(13, this);
        NodeCoordinator coordinator = new NodeCoordinator(new MeasurePolicy2(), onBuild);
        // The coordinator is registered through Q0 before being stored, so the field always refers
        // to the instance the node delegates to.
        Q0(coordinator);
        this.coordinator = coordinator;
    }

    @Override
    public final void k0(DrawScope drawScope) {
        // Drawing only hands the current painter to DrawScopeUtils.e; cornerRadius and drawStyle
        // are not read here.
        DrawScopeUtils.e(drawScope, this.painter);
    }

    @Override
    public final boolean F0() {
        return false;
    }

    @Override
    public final boolean h() {
        return false;
    }
}
