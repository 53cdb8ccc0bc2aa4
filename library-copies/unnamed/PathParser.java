/*
 * Parses path-data strings such as "M0,0 L10,10 z" into a list of path node objects, and also
 * carries a preset nine-value float array whose toString reports Bradford. The PathParser passed
 * to parsePathData serves as a growable float buffer: each command's numbers are written into
 * values from index 0, the array is enlarged when full, and the stored numbers are then grouped
 * into nodes by the command's arity. The no-argument constructor leaves values null, so the caller
 * must set it to a non-empty array first.
 */
package unnamed;

import java.util.ArrayList;

public final class PathParser {
    public static final PathParser BRADFORD = new PathParser(new float[]{0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f});
    public final int kind;
    /**
     * Not final because parsePathData swaps in a larger array when the buffer fills.
     */
    public float[] values;

    public PathParser(float[] values) {
        this.kind = 0;
        this.values = values;
    }

    public String toString() {
        switch (this.kind) {
            case 0:
                return "Bradford";
            default:
                return super.toString();
        }
    }

    public PathParser() {
        this.kind = 1;
    }

    public static ArrayList parsePathData(PathParser parseResult, String pathData) {
        float[] floats;
        ArrayList nodes = new ArrayList();
        int start = 0;
        int end = pathData.length();
        // Leading and trailing characters that FormatUtils.compare ranks at or below a space are
        // trimmed, so start and end bound the text actually scanned.
        while (start < end && FormatUtils.compare(pathData.charAt(start), ' ') <= 0) {
            start++;
        }
        while (end > start && FormatUtils.compare(pathData.charAt(end - 1), ' ') <= 0) {
            end--;
        }
        int valueStart = 0;
        int i = start;
        while (i < end) {
            char ch;
            // Advance to the next command letter; 'e' belongs to a number's exponent
            while (true) {
                ch = pathData.charAt(i);
                i++;
                // OR-ing with 32 lowercases ASCII letters, e.g. 'M' (77) becomes 'm' (109); the
                // product is at most zero exactly when lower lies from 'a' (97) to 'z' (122).
                int lower = ch | ((char) 32);
                boolean isCommand = lower == 122 || (lower - 97) * (lower - 122) <= 0;
                if (isCommand && lower != 101) {
                    break;
                }
                // Reaching end without a command letter sets ch to 0, and the outer loop then ends
                // because i equals end.
                if (i >= end) {
                    ch = 0;
                    break;
                }
            }

            if (ch == 0) continue;

            // 'z' takes no numbers, so nothing is read and valueStart stays 0 from the previous
            // reset.
            int cmdLower = ch | ' ';
            if (cmdLower == 122) {
                floats = parseResult.values;
            } else {
                while (i < end && FormatUtils.compare(pathData.charAt(i), ' ') <= 0) i++;
                // isArc marks the seven-value groups of 'a' and 'A', where positions 3 and 4 of
                // each group are flags.
                int isArc = cmdLower == 97 ? 1 : 0;
                valueStart = 0;
                boolean more = true;
                while (more) {
                    // Arc flags are single characters, so they are parsed one char at a time
                    long longBufferRaw = (long) (isArc != 0 && (3 <= valueStart % 7 && valueStart % 7 < 5) ?
                            AdapterFactory.nextFloat(pathData, i, Math.min(i + 1, end)) : AdapterFactory.nextFloat(pathData, i, end));
                    // The long carries the float's bits in its low 32 bits and the index to resume
                    // at in its high 32 bits; a NaN is not stored and ends the loop.
                    float f0 = Float.intBitsToFloat((int) longBufferRaw);
                    i = (int) (longBufferRaw >> 32);
                    if (!Float.isNaN(f0)) {
                        float[] buf = parseResult.values;
                        int next = valueStart + 1;
                        buf[valueStart] = f0;
                        // Doubling happens right after a write fills the last slot, so index
                        // valueStart always has room: writing index 3 of four slots gives next 4
                        // and a new array of 8.
                        if (next >= buf.length) {
                            float[] tmp = new float[next * 2];
                            System.arraycopy(buf, 0, tmp, 0, buf.length);
                            parseResult.values = tmp;
                        }
                        valueStart = next;
                    }
                    // Whitespace and commas between numbers are both skipped, so "10,20" and "10
                    // 20" parse alike.
                    while (i < end && (FormatUtils.compare(pathData.charAt(i), ' ') <= 0 || pathData.charAt(i) == ',')) {
                        i++;
                    }
                    more = i < end && !Float.isNaN(f0);
                }
                floats = parseResult.values;
            }
            int j;
            switch (ch) {
                case 'A':
                    // Each case walks the buffer in strides of the command's arity and j is the
                    // last start with a full group, so leftovers are dropped: 'L' with five values
                    // gives j 3, two lines, and the fifth is ignored.
                    j = valueStart - 7;

                    int kx = 0;
                    while (kx <= j) {
                        // Float.compare treats -0.0f as unequal to 0.0f, so a negative-zero flag
                        // also counts as set.
                        nodes.add(new ArcToNode(floats[kx], floats[1 + kx], floats[2 + kx], Float.compare(floats[3 + kx], 0.0f) != 0, Float.compare(floats[4 + kx], 0.0f) != 0, floats[5 + kx], floats[6 + kx]));
                        kx += 7;
                    }
                    break;
                case 'C':
                    j = valueStart - 6;
                    int k = 0;
                    while (k <= j) {
                        nodes.add(new CurveToNode(floats[k], floats[1 + k], floats[2 + k], floats[3 + k], floats[4 + k], floats[5 + k]));
                        k += 6;
                    }
                    break;
                case 'H':
                    j = valueStart - 1;
                    int m = 0;
                    while (m <= j) {
                        nodes.add(new HorizontalToNode(floats[m]));
                        m++;
                    }
                    break;
                case 'L':
                    j = valueStart - 2;
                    int h = 0;
                    while (h <= j) {
                        nodes.add(new LineToNode(floats[h], floats[h + 1]));
                        h += 2;
                    }
                    break;
                case 'M':
                    // The first pair becomes a MoveToNode and any further pairs become
                    // LineToNodes.
                    j = valueStart - 2;
                    m = 0;
                    if (m <= j) {
                        nodes.add(new MoveToNode(floats[0], floats[1]));
                        m += 2;
                        while (m <= j) {
                            nodes.add(new LineToNode(floats[m], floats[m + 1]));
                            m += 2;
                        }
                    }
                    break;
                case 'Q':
                    j = valueStart - 4;
                    m = 0;
                    while (m <= j) {
                        nodes.add(new QuadToNode(floats[m], floats[m + 1], floats[m + 2], floats[m + 3]));
                        m += 4;
                    }
                    break;
                case 'S':
                    j = valueStart - 4;
                    m = 0;
                    while (m <= j) {
                        nodes.add(new ReflectiveCurveToNode(floats[m], floats[m + 1], floats[m + 2], floats[m + 3]));
                        m += 4;
                    }
                    break;
                case 'T':
                    j = valueStart - 2;
                    m = 0;
                    while (m <= j) {
                        nodes.add(new ReflectiveQuadToNode(floats[m], floats[1 + m]));
                        m += 2;
                    }
                    break;
                case 'V':
                    j = valueStart - 1;
                    m = 0;
                    while (m <= j) {
                        nodes.add(new VerticalToNode(floats[m]));
                        m++;
                    }
                    break;
                case 'Z':
                case 'z':
                    // One shared CloseNode instance is added for both letters; no numbers are
                    // used.
                    nodes.add(CloseNode.INSTANCE);
                    break;
                // Lowercase letters build the Relative node classes with the same arities as their
                // uppercase forms.
                case 'a':
                    j = valueStart - 7;

                    kx = 0;
                    while (kx <= j) {
                        nodes.add(new RelativeArcToNode(floats[kx], floats[1 + kx], floats[2 + kx], Float.compare(floats[3 + kx], 0.0f) != 0, Float.compare(floats[4 + kx], 0.0f) != 0, floats[5 + kx], floats[6 + kx]));
                        kx += 7;
                    }
                    break;
                case 'c':
                    j = valueStart - 6;
                    k = 0;
                    while (k <= j) {
                        nodes.add(new RelativeCurveToNode(floats[k], floats[1 + k], floats[2 + k], floats[3 + k], floats[4 + k], floats[5 + k]));
                        k += 6;
                    }
                    break;
                case 'h':
                    j = valueStart - 1;
                    m = 0;
                    while (m <= j) {
                        nodes.add(new RelativeHorizontalToNode(floats[m]));
                        m++;
                    }
                    break;
                case 'l':
                    j = valueStart - 2;
                    m = 0;
                    while (m <= j) {
                        nodes.add(new RelativeLineToNode(floats[m], floats[1 + m]));
                        m += 2;
                    }
                    break;
                case 'm':
                    j = valueStart - 2;
                    m = 0;
                    if (m <= j) {
                        nodes.add(new RelativeMoveToNode(floats[0], floats[1]));
                        m += 2;
                        while (m <= j) {
                            nodes.add(new RelativeLineToNode(floats[m], floats[m + 1]));
                            m += 2;
                        }
                    }
                    break;
                case 'q':
                    j = valueStart - 4;
                    m = 0;
                    while (m <= j) {
                        nodes.add(new RelativeQuadToNode(floats[m], floats[m + 1], floats[m + 2], floats[m + 3]));
                        m += 4;
                    }
                    break;
                case 's':
                    j = valueStart - 4;
                    m = 0;
                    while (m <= j) {
                        nodes.add(new RelativeReflectiveCurveToNode(floats[m], floats[m + 1], floats[m + 2], floats[m + 3]));
                        m += 4;
                    }
                    break;
                case 't':
                    j = valueStart - 2;

                    kx = 0;
                    while (kx <= j) {
                        nodes.add(new RelativeReflectiveQuadToNode(floats[kx], floats[1 + kx]));
                        kx += 2;
                    }
                    break;
                case 'v':
                    j = valueStart - 1;

                    kx = 0;
                    while (kx <= j) {
                        nodes.add(new RelativeVerticalToNode(floats[kx]));
                        kx++;
                    }
                    break;
                default:
                    // Letters that pass the command test but have no case, such as 'x', stop
                    // parsing with this exception.
                    throw new IllegalArgumentException("Unknown command for: " + ch);
            }
            // Reset so the next command fills the buffer from index 0 again.
            valueStart = 0;
        }
        return nodes;
    }
}
