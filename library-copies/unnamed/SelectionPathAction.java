/*
 * Single callback whose behavior is chosen by kind. Kinds 0 and 1 place the payload item in the
 * given placement area at start and end. Any other kind converts the two offsets to
 * paragraph-local ones, builds the platform selection outline between them, shifts it by the
 * layout's top padding and by the paragraph top, and appends it to the payload shape.
 */
package unnamed;

import android.graphics.Path;

/** Places an item at (start, end), or adds the selection path between two offsets to a path. */
public final class SelectionPathAction implements FloatCallback {

    public final int kind;
    public final Object payload;
    public final int start;
    public final int end;

    public SelectionPathAction(Object payload, int start, int end, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object object) {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        int end = this.end;
        int start = this.start;
        Object payload = this.payload;
        switch(kind) {
            // Kinds 0 and 1 do the same placement.
            case 0: {
                LayoutItem item = (LayoutItem) payload;
                PlacementArea.place((PlacementArea) object, item, start, end);
                return unit;
            }
            case 1: {
                LayoutItem item = (LayoutItem) payload;
                PlacementArea.place((PlacementArea) object, item, start, end);
                return unit;
            }
            default:
                PathShape target = (PathShape) payload;
                TextLayoutInfo layoutInfo = (TextLayoutInfo) object;
                ParagraphInfo paragraph = layoutInfo.paragraph;
                // Offsets are converted to the paragraph's local coordinates before checking and
                // use.
                int startOffset = layoutInfo.localOffset(start);
                int endOffset = layoutInfo.localOffset(end);
                CharSequence text = paragraph.text;
                // Rejects negative, inverted or past-the-end offsets. With text length 10, start 4
                // and end 2 fails, while start 3 and end 3 is allowed.
                if (startOffset < 0 || startOffset > endOffset || endOffset > text.length()) {
                    int length = text.length();
                    Checks.fail((new StringBuilder("start(")).append(startOffset).append(") or end(").append(endOffset).append(") is out of range [0..").append(length).append("], or start > end!").toString());
                }

                Path path = new Path();
                LineLayout lineLayout = paragraph.layout;
                // The platform layout fills the path with the selection region between the two
                // offsets.
                lineLayout.layout.getSelectionPath(startOffset, endOffset, path);
                int topPadding = lineLayout.topPadding;
                // The shift is skipped when there is no padding or when the path is empty.
                if (topPadding != 0 && !path.isEmpty()) {
                    path.offset(0.0F, (float) topPadding);
                }

                PathShape shape = new PathShape(path);
                float top = layoutInfo.top;
                long xBits = Float.floatToRawIntBits(0.0F);
                // Packs x = 0 into the high 32 bits and y = top into the low 32 bits, as raw float
                // bits.
                long packedX = (xBits & 0xFFFFFFFFL) << 32;
                long yBits = Float.floatToRawIntBits(top);
                // The mask stops sign extension: a negative top such as -1f has a negative int bit
                // pattern that would otherwise fill the x half with ones.
                shape.translate(packedX | (yBits & 0xFFFFFFFFL));
                // The translated outline is added to the payload shape, not returned.
                PathShape.append(target, shape);
                return unit;
        }
    }


}
