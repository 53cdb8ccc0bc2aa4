/*
 * Layout node that adds only one mutable field, childLayout.
 */
package unnamed;

public final class ContainerNode extends LayoutNode {

    public ChildNodeLink childLayout;

}
