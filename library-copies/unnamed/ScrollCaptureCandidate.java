/*
 * An immutable holder for a semantics node, its depth, its viewport bounds in the window and its
 * coordinates. It defines no equals or hashCode, so instances compare by identity.
 */
package unnamed;

public final class ScrollCaptureCandidate {
    public final SemanticsNodeHandle node;
    public final int depth;
    public final BoundsRect viewportBoundsInWindow;
    public final NodeCoordinates coordinates;

    public ScrollCaptureCandidate(SemanticsNodeHandle node, int depth, BoundsRect viewportBoundsInWindow, NodeCoordinates coordinates) {
        this.node = node;
        this.depth = depth;
        this.viewportBoundsInWindow = viewportBoundsInWindow;
        this.coordinates = coordinates;
    }

    @Override
    public final String toString() {
        // Built from each field's own toString.
        return "ScrollCaptureCandidate(node=" + this.node + ", depth=" + this.depth + ", viewportBoundsInWindow=" + this.viewportBoundsInWindow + ", coordinates=" + this.coordinates + ")";
    }
}
