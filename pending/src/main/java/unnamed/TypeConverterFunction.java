/*
 * One function object that stands for many small converters, chosen by converterId. Most cases
 * convert between geometry values and Vector2, packing two 32-bit halves into a single long. Other
 * cases build an edit command, a Spacing, link-styled text runs or bullet text, unwrap fields, or
 * write an activation setting. Each case casts its input, so an input of the wrong type throws
 * ClassCastException.
 */
package unnamed;

import com.dorvitra.activation.ActivationManager;

import java.util.List;

public final class TypeConverterFunction implements FloatCallback {
    public final int converterId;

    public TypeConverterFunction(int converterId) {
        this.converterId = converterId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (converterId) {
            case 0:
                // Case 0: when b() is present, builds a command with (0, v1 minus the low 32 bits
                // of f). For example, v1 10 with a low half of 4 gives (0, 6). When b() is absent,
                // the result is null.
                ValueHolder2 tuple = (ValueHolder2) obj;
                Number v1 = tuple.b();
                DeleteSurroundingTextCommand deleteSurroundingTextCommand = null;
                if (v1 != null) {
                    int v1Value = v1.intValue();
                    long v2 = tuple.f;
                    int c = TextRange.c;
                    DeleteSurroundingTextCommand deleteSurroundingTextCommand1 = new DeleteSurroundingTextCommand(0, v1Value - ((int) (0xffffffffL & v2)));
                    deleteSurroundingTextCommand = deleteSurroundingTextCommand1;
                }
                return deleteSurroundingTextCommand;
            case 1:
                List list = (List) obj;
                Object g = Spacing.g;
                // list[1] chooses the orientation, with true meaning Vertical, and list[0] gives
                // the amount; any other elements are ignored.
                Orientation orientation = ((Boolean) list.get(1)).booleanValue() ? Orientation.Vertical : Orientation.Horizontal;
                float floatValue = ((Float) list.get(0)).floatValue();
                return new Spacing(orientation, floatValue);
            case 2:
                TextRunInfo span = (TextRunInfo) obj;
                Object str = span.a;
                if (str instanceof LinkAnnotation) {
                    LinkInteractionListener linkInteractionListener = ((LinkAnnotation) str).a();
                    // Only a LinkAnnotation whose listener has at least one of a to d set gets a
                    // second run over the same b to c range. That run is styled with the
                    // listener's a, or with a default SpanStyle when a is null.
                    if (linkInteractionListener != null && (linkInteractionListener.a != null || linkInteractionListener.b != null || linkInteractionListener.c != null || linkInteractionListener.d != null)) {
                        Object str2 = span.a;
                        str2.getClass();

                        LinkInteractionListener linkListener = ((LinkAnnotation) str2).a();
                        SpanStyle spanStyle;
                        if (linkListener == null || (spanStyle = linkListener.a) == null) {
                            spanStyle = new SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535);
                        }
                        return AdapterFactory.x(new TextRunInfo[]{span,
                                new TextRunInfo(span.b, span.c, spanStyle)});
                    } else {
                        return AdapterFactory.x(new TextRunInfo[]{span});
                    }
                } else {
                    return AdapterFactory.x(new TextRunInfo[]{span});
                }

            case 3:
                ((DrawScope) obj).a(PropertyKeys.A, Unit.a);
                return Unit.a;
            case 4:
                String str7 = (String) obj;
                str7.getClass();
                // Case 4 prefixes a bullet and a space, so "tea" becomes "• tea".
                return "• " + str7;
            case 5:
                return new FloatValue(((Float) obj).floatValue());
            case 6:
                return new FloatValue(((Integer) obj).intValue());
            case 7:
                // Case 6 widens an Integer to a float; case 7 truncates toward zero, so 2.9
                // becomes 2.
                return Integer.valueOf((int) ((FloatValue) obj).a);
            case 8:
                return new FloatValue(((Dp) obj).e);
            case 9:
                float floatValue7 = ((FloatValue) obj).a;
                return new Dp(floatValue7);
            case 10:
                PackedVector selection = (PackedVector) obj;
                // Cases 10 to 15 keep x as raw float bits in the high 32 bits and y in the low 32
                // bits. For example, x 1.0f (0x3F800000) with y 0.0f packs to 0x3F80000000000000.
                float intBits = Float.intBitsToFloat((int) (selection.a >> 32));
                return new Vector2(intBits, Float.intBitsToFloat((int) (selection.a & 0xffffffffL)));
            case 11:
                Vector2 vector2 = (Vector2) obj;
                return new PackedVector(
                        (long) Float.floatToRawIntBits(vector2.a) << 32 | Float.floatToRawIntBits(vector2.b) & 0xffffffffL);
            case 12:
                PackedOffset offset = (PackedOffset) obj;
                float intBits2 = Float.intBitsToFloat((int) (offset.a >> 32));
                return new Vector2(intBits2, Float.intBitsToFloat((int) (offset.a & 0xffffffffL)));
            case 13:
                Vector2 vector22 = (Vector2) obj;
                return new PackedOffset(
                        (long) Float.floatToRawIntBits(vector22.a) << 32 | Float.floatToRawIntBits(vector22.b) & 0xffffffffL);
            case 14:
                PackedSize size = (PackedSize) obj;
                float intBits3 = Float.intBitsToFloat((int) (size.a >> 32));
                return new Vector2(intBits3, Float.intBitsToFloat((int) (size.a & 0xffffffffL)));
            case 15:
                Vector2 vector23 = (Vector2) obj;
                return new PackedSize(
                        (long) Float.floatToRawIntBits(vector23.a) << 32 | Float.floatToRawIntBits(vector23.b) & 0xffffffffL);
            case 16:
                long j = ((PackedIntOffset) obj).a;
                // Integer variants: the high half is read as a signed x and the low half as a
                // signed y.
                return new Vector2((int) (j >> 32), (int) (j & 0xffffffffL));
            case 17:
                Vector2 vector24 = (Vector2) obj;
                // Case 17 rounds each coordinate, so (1.5, -1.5) gives 2 and -1.
                return new PackedIntOffset((long) Math.round(vector24.a) << 32 | Math.round(vector24.b) & 0xffffffffL);
            case 18:
                long j2 = ((PackedIntSize) obj).a;
                return new Vector2((int) (j2 >> 32), (int) (j2 & 0xffffffffL));
            case 19:
                Vector2 vector25 = (Vector2) obj;
                // Case 19 rounds and then clamps negatives to 0, so neither half is negative. For
                // example, (-3.2, 4.6) packs a width of 0 and a height of 5.
                int roundX = Math.round(vector25.a);
                int width = roundX < 0 ? 0 : roundX;
                int roundY = Math.round(vector25.b);
                int height = roundY >= 0 ? roundY : 0;
                return new PackedIntSize(height & 0xffffffffL | (long) width << 32);
            case 20:
                RectValue rectValue = (RectValue) obj;
                // Cases 20 and 21 copy the four edges between RectValue and RectFValue in the same
                // a to d order.
                return new RectFValue(rectValue.a, rectValue.b, rectValue.c, rectValue.d);
            case 21:
                RectFValue rectFValue = (RectFValue) obj;
                return new RectValue(rectFValue.a, rectFValue.b, rectFValue.c, rectFValue.d);
            case 22:
                return ((FloatValue) obj).a;
            case 23:
                // Cases 23 to 25 return the f, c and e fields of FontMetrics respectively.
                return ((FontMetrics) obj).f;
            case 24:
                return ((FontMetrics) obj).c;
            case 25:
                return ((FontMetrics) obj).e;
            case 26:
                Identity identity = (Identity) obj;
                // Case 26 returns its input unchanged after a null check.
                identity.getClass();
                return identity;
            case 27: {
                boolean enabled = (Boolean) obj;
                AppContextHolder holder = AppContextHolder.a;
                // Case 27 sets port preservation and every other id sets auto-restore on boot,
                // both using the context from AppContextHolder.b() and the boolean input.
                ActivationManager.INSTANCE.setPortPreservation(AppContextHolder.b(), enabled);
                return Unit.a;
            }
            default: {
                boolean enabled = (Boolean) obj;
                AppContextHolder holder = AppContextHolder.a;
                ActivationManager.INSTANCE.setAutoRestoreOnBoot(AppContextHolder.b(), enabled);
                return Unit.a;
            }
        }
    }
}
