/*
 * Places a fixed set of child placeables, all at z-index 0, when invoked with a PlacementContext.
 * The two anchors and the body go at the origin. The menu is centred horizontally with an inset
 * correction and sits offsetY above the bottom, and the title is bottom-aligned. The left and
 * right placeables are placed only when their bounds objects are non-null.
 */
package unnamed;

public final class AnchoredPlacement implements FloatCallback {
    public final int width;
    public final int height;
    public final int offsetY;
    public final Integer padding;
    public final Placeable anchorStart;
    public final Placeable anchorEnd;
    public final Placeable menuPlaceable;
    public final InsetsSource density;
    public final LayoutMeasureScope layoutDirectionSource;
    public final Placeable titlePlaceable;
    public final OffsetBox offsetBounds;
    public final IntBounds insetBounds;
    public final Placeable bodyPlaceable;
    public final Placeable leftPlaceable;
    public final Placeable rightPlaceable;

    public AnchoredPlacement(Placeable anchorStart, Placeable anchorEnd, Placeable menuPlaceable, int width, InsetsSource density, LayoutMeasureScope layoutDirectionSource, int height, int offsetY, Placeable titlePlaceable, OffsetBox offsetBounds, IntBounds insetBounds, Placeable bodyPlaceable, Placeable leftPlaceable, Placeable rightPlaceable, Integer padding) {
        this.anchorStart = anchorStart;
        this.anchorEnd = anchorEnd;
        this.menuPlaceable = menuPlaceable;
        this.width = width;
        this.density = density;
        this.layoutDirectionSource = layoutDirectionSource;
        this.height = height;
        this.offsetY = offsetY;
        this.titlePlaceable = titlePlaceable;
        this.offsetBounds = offsetBounds;
        this.insetBounds = insetBounds;
        this.bodyPlaceable = bodyPlaceable;
        this.leftPlaceable = leftPlaceable;
        this.rightPlaceable = rightPlaceable;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object obj) {
        PlacementContext scope = (PlacementContext)obj;
        // Dereferences the argument so that a null scope throws NullPointerException before
        // anything is placed.
        scope.getClass();
        scope.place(anchorStart, 0, 0, 0.0f);
        scope.place(anchorEnd, 0, 0, 0.0f);
        Placeable placeable = this.titlePlaceable;
        // x is (width - menu width + left inset - right inset) / 2, truncated by integer division;
        // for example, width 400, menu width 100, left 20 and right 0 give 160.
        scope.place(this.menuPlaceable, ((this.width - this.menuPlaceable.width) + this.density.left(this.layoutDirectionSource, this.layoutDirectionSource.getLayoutDirection()) - this.density.right(this.layoutDirectionSource, this.layoutDirectionSource.getLayoutDirection())) / 2, this.height - this.offsetY, 0.0f);
        // Bottom-aligns the title: height 600 and a title height of 50 put it at y 550.
        scope.place(placeable, 0, this.height - placeable.height, 0.0f);

        OffsetBox offsetBox = this.offsetBounds;
        if (offsetBox != null) {
            // The packed long holds x in its high 32 bits and y in its low 32 bits; packed (10L <<
            // 32) | 20 places the left placeable at (10, 20).
            scope.place(this.leftPlaceable, (int) (offsetBox.packed >> 32), (int) (offsetBox.packed & 4294967295L), 0.0f);
        }
        IntBounds intBounds = this.insetBounds;
        if (intBounds != null) {
            // padding is unboxed here, so it must be non-null whenever insetBounds is non-null.
            scope.place(this.rightPlaceable, intBounds.start, this.height - this.padding.intValue(), 0.0f);
        }
        scope.place(this.bodyPlaceable, 0, 0, 0.0f);
        return Unit.INSTANCE;
    }
}
