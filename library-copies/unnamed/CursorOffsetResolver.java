/*
 * Turns a requested text offset into a cursor position at one end of the word around it, kept
 * within the line given by $currentLineIndex. execute reads the word range, moves each end onto
 * that line, then picks an end by comparing against $lineWrap and the text direction.
 */
package unnamed;

public final class CursorOffsetResolver implements Action {
    public final IntState $currentLineIndex;
    public final int $lineWrap;
    public final int $newOffset;
    public final TextLayout $textLayout;
    public final SelectionState this$0;

    public CursorOffsetResolver(TextLayout textLayout, int i, int lineWrap, SelectionState selectionState, IntState intState) {
        this.$textLayout = textLayout;
        this.$newOffset = i;
        this.$lineWrap = lineWrap;
        this.this$0 = selectionState;
        this.$currentLineIndex = intState;
    }

    @Override
    public final Object execute() {
        int i = this.$newOffset;
        int intValue = ((Number) this.$currentLineIndex.getValue()).intValue();
        SelectionState selectionState = this.this$0;
        boolean isRtl = selectionState.isRtl();
        TextLayout textLayout = this.$textLayout;
        boolean z = selectionState.anchorMode() == AnchorState.CROSSED;
        TextLayoutInfo info = textLayout.info;
        long wordRange = info.getWordRange(i);
        TextLayoutInfo textLayoutInfo = textLayout.info;
        LineLayout lines = textLayoutInfo.lines;
        int rangeConstant = lr2.c;
        // Start offset is packed in the high 32 bits, end offset in the low 32 bits.
        int word = (int) (wordRange >> 32);
        int lineOf = lines.lineOf(word);
        int i2 = lines.lineCount;
        // Each end that lies on another line is moved onto the current one: the start to that
        // line's start, the end to its lineEnd. An index at or past lineCount uses the last line.
        if (lineOf != intValue) {
            if (intValue >= i2) {
                word = textLayoutInfo.lineStartOffset(i2 - 1);
            } else {
                word = textLayoutInfo.lineStartOffset(intValue);
            }
        }
        int line = (int) (wordRange & 0xffffffffL);
        if (lines.lineOf(line) != intValue) {
            if (intValue >= i2) {
                line = lines.lineEnd(i2 - 1, false);
            } else {
                line = lines.lineEnd(intValue, false);
            }
        }
        if (word == this.$lineWrap) {
            return textLayout.toOffset(line);
        }
        if (line == this.$lineWrap) {
            return textLayout.toOffset(word);
        }
        // If the start equals $lineWrap the end is taken, and the other way round. Otherwise, for
        // range 4..9 and offset 6: left-to-right and not crossed tests 6 >= 4 and gives 9, while
        // RTL or crossed (but not both) tests 6 > 9 and gives 4.
        return textLayout.toOffset((isRtl ^ z ? i > line : i >= word) ? line : word);
    }
}
