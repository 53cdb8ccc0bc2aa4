/*
 * Widens the editing state's selection around the cursor. apply pushes the end forward by
 * lengthAfterCursor and pulls the start back by lengthBeforeCursor, clamping both to the buffer.
 * The constructor sends negative lengths to Preconditions.require, and equals and hashCode compare
 * both lengths.
 */
package unnamed;

public final class DeleteSurroundingTextCommand implements EditCommand {
    public final int lengthAfterCursor;
    public final int lengthBeforeCursor;

    public DeleteSurroundingTextCommand(int lengthBeforeCursor, int lengthAfterCursor) {
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
        if (!(lengthBeforeCursor >= 0 && lengthAfterCursor >= 0)) {
            Preconditions.require(("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, " +
                "were " + lengthBeforeCursor + " and " + lengthAfterCursor + " " +
                "respectively.").toString());
        }
    }

    @Override
    public final void apply(EditingState editingState) {
        int i = editingState.selectionStart;
        TextBuilders textBuilders = editingState.buffer;
        int i2 = this.lengthAfterCursor;
        int i3 = i + i2;
        // The XOR test is true only when the sum's sign differs from both operands, meaning start
        // plus length overflowed int. The end then becomes the buffer length; for example, start 5
        // plus Integer.MAX_VALUE wraps negative.
        if (((i ^ i3) & (i2 ^ i3)) < 0) {
            i3 = textBuilders.length();
        }
        editingState.setSelection(editingState.selectionStart, Math.min(i3, textBuilders.length()));
        int i4 = editingState.selectionStart;
        int i5 = this.lengthBeforeCursor;
        int i6 = i4 - i5;
        // The same sign test catches overflow of the subtraction, which clamps to 0, and Math.max
        // turns any negative start into 0: start 3 with lengthBeforeCursor 10 gives -7, then 0.
        editingState.setSelection(Math.max(0, ((i5 ^ i4) & (i4 ^ i6)) < 0 ? 0 : i6), editingState.selectionEnd);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DeleteSurroundingTextCommand)) {
                return false;
            }
            DeleteSurroundingTextCommand deleteSurroundingTextCommand = (DeleteSurroundingTextCommand) obj;
            if (this.lengthBeforeCursor != deleteSurroundingTextCommand.lengthBeforeCursor || this.lengthAfterCursor != deleteSurroundingTextCommand.lengthAfterCursor) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return (this.lengthBeforeCursor * 31) + this.lengthAfterCursor;
    }

    public final String toString() {
        return "DeleteSurroundingTextCommand(lengthBeforeCursor=" + this.lengthBeforeCursor + ", lengthAfterCursor=" + this.lengthAfterCursor + ')';
    }
}
