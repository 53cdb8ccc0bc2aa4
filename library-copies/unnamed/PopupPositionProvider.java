/*
 * Places a popup relative to its anchor. It adds the alignment point inside the anchor to the
 * anchor's origin and subtracts the same alignment point of the popup size. It then adds the fixed
 * offset, with its x sign flipped for right-to-left layout.
 */
package unnamed;

public final class PopupPositionProvider implements PositionProvider {
    public final OffsetCalculator alignment;
    public final long offset;

    public PopupPositionProvider(OffsetCalculator offsetCalculator, long j) {
        this.alignment = offsetCalculator;
        this.offset = j;
    }

    @Override
    public final long calculatePosition(AnchorBounds anchorBounds, long j, LayoutDirection layoutDirection, long j2) {
        // Packs the anchor width into the high 32 bits and its height into the low 32 bits.
        long anchorSize = (long) (anchorBounds.right - anchorBounds.left) << 32 | (anchorBounds.bottom - anchorBounds.top()) & 4294967295L;
        long computeOffset = this.alignment.computeOffset(0L, anchorSize, layoutDirection);
        long computeOffset2 = this.alignment.computeOffset(0L, j2, layoutDirection);
        long negated = (long) -(int) (computeOffset2 >> 32) << 32 | -(int) (computeOffset2 & 4294967295L) & 4294967295L;
        long j3 = this.offset;
        long directed = (int) (j3 & 4294967295L) & 4294967295L | (long) ((int) (j3 >> 32) * (layoutDirection == LayoutDirection.Ltr ? 1 : -1)) << 32;
        return OffsetMath.add(OffsetMath.add(OffsetMath.add(anchorBounds.offset(), computeOffset), negated), directed);
    }
}
