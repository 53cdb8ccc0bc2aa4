/*
 * Value type with two packed long measurements, one for the first line and one for the remaining
 * lines; NONE uses NodeUtils.j(0) for both. Equality checks each field through LongValueUtils.a,
 * the hash combines the raw longs, and toString formats each field with LongValueUtils.d.
 */
package unnamed;

public final class TextIndent {
    public static final TextIndent NONE = new TextIndent(NodeUtils.j(0), NodeUtils.j(0));

    public final long firstLine;
    public final long restLine;

    public TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TextIndent)) return false;

        TextIndent that = (TextIndent) other;

        long firstLine = that.firstLine;
        // Fields are compared in order, and the first mismatch returns false.
        if (!LongValueUtils.a(this.firstLine, firstLine)) {
            return false;
        }
        long restLine = that.restLine;
        if (!LongValueUtils.a(this.restLine, restLine)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        TextIndentEntry[] textIndentEntries = LongValueUtils.b;
        int result = Long.hashCode(this.firstLine);
        // The result is 31 times the first hash plus the second; hashes 1 and 2 give 33.
        result = 31 * result + Long.hashCode(this.restLine);
        return result;
    }

    @Override
    public final String toString() {
        return StringFormat.i("TextIndent(firstLine=", LongValueUtils.d(this.firstLine), ", restLine=",
                LongValueUtils.d(this.restLine), ")");
    }
}
