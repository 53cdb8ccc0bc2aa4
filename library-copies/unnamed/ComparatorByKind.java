/*
 * Comparator whose ordering is picked by the variant given at construction. Each variant casts
 * both arguments to one expected type and compares one derived key. Any variant above 5 defers to
 * Comparators.DEFAULT and unboxes its numeric result.
 */
package unnamed;

import java.util.Comparator;

public final class ComparatorByKind implements Comparator {
    public final int variant;

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                KeyedItem a2 = (KeyedItem) obj;
                KeyedItem b2 = (KeyedItem) obj2;
                // The arguments are swapped, so KeyedItems sort by key in descending order.
                return FormatUtils.compareValues(b2.key, a2.key);
            case 1:
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                // Shorter arrays sort first regardless of content; for example, length 2 comes
                // before length 3.
                if (bArr.length != bArr2.length) {
                    return bArr.length - bArr2.length;
                }
                for (int i2 = 0; i2 < bArr.length; i2++) {
                    byte b3 = bArr[i2];
                    byte b4 = bArr2[i2];
                    if (b3 != b4) {
                        // Bytes compare as signed values, so (byte) 0x80 = -128 sorts before 0x7F
                        // = 127.
                        return b3 - b4;
                    }
                }
                return 0;
            case 2:
                Entry entry = (Entry) obj;
                Entry entry2 = (Entry) obj2;
                return FormatUtils.compareValues(entry.sortKey, entry2.sortKey);
            case 3:
                Span span = (SpanRange) obj;
                Span span2 = (SpanRange) obj2;
                // Spans are ordered ascending by length end - start; for example, [2,5) with
                // length 3 sorts before [0,4) with length 4.
                return (span.end - span.start) - (span2.end - span2.start);
            case 4:
                LayoutNode a3 = (LayoutNode) obj;
                LayoutNode b5 = (LayoutNode) obj2;
                float f = a3.layout.policy.weight;
                float f2 = b5.layout.policy.weight;
                // A lower layout weight comes first, and equal weights fall back to comparing
                // zIndex. Float.compare also gives NaN a fixed place.
                return f == f2 ? FormatUtils.compareValues(a3.zIndex(), b5.zIndex()) : Float.compare(f, f2);
            case 5:
                NamedItem a4 = (NamedItem) obj;
                NamedItem b6 = (NamedItem) obj2;
                return FormatUtils.compareValues(a4.name, b6.name);
            default:
                return ((Number) Comparators.DEFAULT.invoke(obj, obj2)).intValue();
        }
    }

    public ComparatorByKind(int i) {
        this.variant = i;
    }
}
