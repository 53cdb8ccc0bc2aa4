/*
 * Wraps a zb1 delegate. P, U, X, f and j pass straight through, while e returns a
 * FixedSizePlaceable sized from the delegate's own P, U, X or f results. kind picks which pair of
 * enum types the two mode fields are cast to, and it is passed on as the placeable's third
 * argument. The three cases differ only in those types and that tag.
 */
package unnamed;

public final class SizeConstraintWrapper implements zb1 {
    /**
     * The value 0, 1 or anything else must match the enum types supplied, or the casts in e throw
     * ClassCastException.
     */
    public final int kind;
    public final zb1 delegate;
    public final Enum sizeMode;
    public final Enum fillMode;

    /**
     * mode is kept as sizeMode and cast to a bound type in e; axis is kept as fillMode and cast to
     * an axis type.
     */
    public SizeConstraintWrapper(zb1 measurable, Enum mode, Enum axis, int kind) {
        this.kind = kind;
        this.delegate = measurable;
        this.sizeMode = mode;
        this.fillMode = axis;
    }

    @Override
    public final int P(int i) {
        // Every branch here and in the other forwarding methods makes the same delegate call, so
        // kind has no effect outside e.
        switch (kind) {
            case 0:
                return delegate.P(i);
            case 1:
                return delegate.P(i);
            default:
                return delegate.P(i);
        }
    }

    @Override
    public final int U(int i) {
        switch (kind) {
            case 0:
                return delegate.U(i);
            case 1:
                return delegate.U(i);
            default:
                return delegate.U(i);
        }
    }

    @Override
    public final int X(int i) {
        switch (kind) {
            case 0:
                return delegate.X(i);
            case 1:
                return delegate.X(i);
            default:
                return delegate.X(i);
        }
    }

    @Override
    public final fv1 e(long j) {
        // Size reported for a dimension whose constraint has no bound.
        int unbounded = 32767;
        switch (kind) {
            case 0:
                {
                    IntrinsicAxis axis = (IntrinsicAxis) fillMode;
                    IntrinsicBound bound = (IntrinsicBound) sizeMode;
                    IntrinsicBound max = IntrinsicBound.Max;
                    FixedSizePlaceable placeable;
                    // On the width axis, width comes from delegate.U when the bound is Max, else
                    // from delegate.P, both given the max height. For example, a bounded max
                    // height of 200 yields height 200 and width U(200), while an unbounded height
                    // yields 32767.
                    if (axis == IntrinsicAxis.Width) {
                        int width = bound == max ? delegate.U(ConstraintsUtils.maxHeight(j)) : delegate.P(ConstraintsUtils.maxHeight(j));
                        int height = ConstraintsUtils.hasBoundedHeight(j) ? ConstraintsUtils.maxHeight(j) : unbounded;
                        placeable = new FixedSizePlaceable(width, height, 0);
                    } else {
                        // The height axis mirrors it: height comes from delegate.f when the bound
                        // is Max, else from delegate.X, both given the max width, and width is the
                        // max width or 32767.
                        int height = bound == max ? delegate.f(ConstraintsUtils.maxWidth(j)) : delegate.X(ConstraintsUtils.maxWidth(j));
                        int width = ConstraintsUtils.hasBoundedWidth(j) ? ConstraintsUtils.maxWidth(j) : unbounded;
                        placeable = new FixedSizePlaceable(width, height, 0);
                    }
                    return placeable;
                }
            // The same computation using the LayoutIntrinsic enum types, tagging the placeable
            // with 1.
            case 1:
                {
                    LayoutIntrinsicAxis axis = (LayoutIntrinsicAxis) fillMode;
                    LayoutIntrinsicBound bound = (LayoutIntrinsicBound) sizeMode;
                    LayoutIntrinsicBound max = LayoutIntrinsicBound.Max;
                    FixedSizePlaceable placeable;
                    if (axis == LayoutIntrinsicAxis.Width) {
                        int width = bound == max ? delegate.U(ConstraintsUtils.maxHeight(j)) : delegate.P(ConstraintsUtils.maxHeight(j));
                        int height = ConstraintsUtils.hasBoundedHeight(j) ? ConstraintsUtils.maxHeight(j) : unbounded;
                        placeable = new FixedSizePlaceable(width, height, 1);
                    } else {
                        int height = bound == max ? delegate.f(ConstraintsUtils.maxWidth(j)) : delegate.X(ConstraintsUtils.maxWidth(j));
                        int width = ConstraintsUtils.hasBoundedWidth(j) ? ConstraintsUtils.maxWidth(j) : unbounded;
                        placeable = new FixedSizePlaceable(width, height, 1);
                    }
                    return placeable;
                }
            // The same again with the NodeIntrinsic types and tag 2; any kind other than 0 or 1
            // lands here.
            default:
                {
                    NodeIntrinsicAxis axis = (NodeIntrinsicAxis) fillMode;
                    NodeIntrinsicBound bound = (NodeIntrinsicBound) sizeMode;
                    NodeIntrinsicBound max = NodeIntrinsicBound.Max;
                    FixedSizePlaceable placeable;
                    if (axis == NodeIntrinsicAxis.Width) {
                        int width = bound == max ? delegate.U(ConstraintsUtils.maxHeight(j)) : delegate.P(ConstraintsUtils.maxHeight(j));
                        int height = ConstraintsUtils.hasBoundedHeight(j) ? ConstraintsUtils.maxHeight(j) : unbounded;
                        placeable = new FixedSizePlaceable(width, height, 2);
                    } else {
                        int height = bound == max ? delegate.f(ConstraintsUtils.maxWidth(j)) : delegate.X(ConstraintsUtils.maxWidth(j));
                        int width = ConstraintsUtils.hasBoundedWidth(j) ? ConstraintsUtils.maxWidth(j) : unbounded;
                        placeable = new FixedSizePlaceable(width, height, 2);
                    }
                    return placeable;
                }
        }
    }

    @Override
    public final int f(int i) {
        switch (kind) {
            case 0:
                return delegate.f(i);
            case 1:
                return delegate.f(i);
            default:
                return delegate.f(i);
        }
    }

    @Override
    public final Object j() {
        switch (kind) {
            case 0:
                return delegate.j();
            case 1:
                return delegate.j();
            default:
                return delegate.j();
        }
    }
}
