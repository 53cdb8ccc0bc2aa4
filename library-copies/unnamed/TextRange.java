/*
 * Value wrapper and static helpers for a packed range. Each helper reads start from the high 32
 * bits and end from the low 32 bits through int casts, so offsets keep their sign. Equality and
 * hash use the whole long.
 */
package unnamed;

/**
 * A range between two text offsets, packed into one long: the start in the upper 32 bits and
 * the end in the lower 32 bits. The start may be greater than the end.
 */
public final class TextRange {
    public static final int ZERO_OFFSET;
    public static final long ZERO;
    public final long packed;

    static {
        ZERO_OFFSET = 0;
        // ZERO is the packed empty range at offset 0.
        ZERO = TextRanges.pack(0, 0);
    }

    public TextRange(long packed) {
        this.packed = packed;
    }

    /**
     * Any value that is not a TextRange, including null, is unequal.
     */
    public static boolean equalsPacked(long packed, Object other) {
        if (!(other instanceof TextRange)) {
            return false;
        }
        return packed == ((TextRange) other).packed;
    }

    public static final boolean equalsValues(long packed, long other) {
        return packed == other;
    }

    public static final boolean isCollapsed(long packed) {
        // Collapsed when both halves are equal, for example start 5 and end 5.
        return (int) (packed >> 32) == (int) (packed & 0xffffffffL);
    }

    public static final int getLength(long packed) {
        // Independent of order: (7, 3) and (3, 7) both give 7 - 3 = 4.
        return getMax(packed) - getMin(packed);
    }

    public static final int getMax(long packed) {
        return Math.max((int) (packed >> 32), (int) (packed & 0xffffffffL));
    }

    public static final int getMin(long packed) {
        return Math.min((int) (packed >> 32), (int) (packed & 0xffffffffL));
    }

    public static final boolean isReversed(long packed) {
        // Reversed only when start is strictly greater than end; (3, 3) is not reversed.
        return (int) (packed >> 32) > (int) (packed & 0xffffffffL);
    }

    public static String format(long packed) {
        // Prints start and end as stored, so a reversed range shows as TextRange(7, 3).
        return "TextRange(" + (int) (packed >> 32) + ", " + (int) (packed & 0xffffffffL) + ")";
    }

    @Override
    public final boolean equals(Object o) {
        return equalsPacked(packed, o);
    }

    @Override
    public final int hashCode() {
        // Hashes the whole long, consistent with equals.
        return Long.hashCode(packed);
    }

    @Override
    public final String toString() {
        return format(packed);
    }
}
