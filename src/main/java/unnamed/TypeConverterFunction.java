/*
 * One function object that stands for many small converters, chosen by converterId. Most cases
 * convert between geometry values and Vector2, packing two 32-bit halves into a single long. Other
 * cases build an edit command, a Spacing, link-styled text runs or bullet text, unwrap fields, or
 * write an activation setting. Each case casts its input, so an input of the wrong type throws
 * ClassCastException.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.AnimationVector4D;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand;
import androidx.compose.ui.unit.DpOffset;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;
import com.dorvitra.activation.ActivationManager;

import java.util.List;

import kotlin.Unit;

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
                TextFieldPreparedSelection tuple = (TextFieldPreparedSelection) obj;
                Number v1 = tuple.getLineEndByOffset();
                DeleteSurroundingTextCommand deleteSurroundingTextCommand = null;
                if (v1 != null) {
                    int v1Value = v1.intValue();
                    long v2 = VectorConverterCalls.selection(tuple.getValue());
                    Object c = TextRange.Companion;
                    DeleteSurroundingTextCommand deleteSurroundingTextCommand1 = new DeleteSurroundingTextCommand(0, v1Value - ((int) (0xffffffffL & v2)));
                    deleteSurroundingTextCommand = deleteSurroundingTextCommand1;
                }
                return deleteSurroundingTextCommand;
            case 1:
                List list = (List) obj;
                Object g = TextFieldScrollerPosition.Companion;
                // list[1] chooses the orientation, with true meaning Vertical, and list[0] gives
                // the amount; any other elements are ignored.
                Orientation orientation = ((Boolean) list.get(1)).booleanValue() ? Orientation.Vertical : Orientation.Horizontal;
                float floatValue = ((Float) list.get(0)).floatValue();
                return new TextFieldScrollerPosition(orientation, floatValue);
            case 2:
                AnnotatedString.Range span = (AnnotatedString.Range) obj;
                Object str = span.getItem();
                if (str instanceof LinkAnnotation) {
                    TextLinkStyles linkInteractionListener = ((LinkAnnotation) str).getStyles();
                    // Only a LinkAnnotation whose listener has at least one of a to d set gets a
                    // second run over the same b to c range. That run is styled with the
                    // listener's a, or with a default SpanStyle when a is null.
                    if (linkInteractionListener != null && (linkInteractionListener.getStyle() != null || linkInteractionListener.getFocusedStyle() != null || linkInteractionListener.getHoveredStyle() != null || linkInteractionListener.getPressedStyle() != null)) {
                        Object str2 = span.getItem();
                        str2.getClass();

                        TextLinkStyles linkListener = ((LinkAnnotation) str2).getStyles();
                        SpanStyle spanStyle;
                        if (linkListener == null || (spanStyle = linkListener.getStyle()) == null) {
                            spanStyle = VectorConverterCalls.spanStyle();
                        }
                        return AdapterFactory.listOf(new AnnotatedString.Range[]{span,
                                new AnnotatedString.Range(spanStyle, span.getStart(), span.getEnd())});
                    } else {
                        return AdapterFactory.listOf(new AnnotatedString.Range[]{span});
                    }
                } else {
                    return AdapterFactory.listOf(new AnnotatedString.Range[]{span});
                }

            case 3:
                ((SemanticsPropertyReceiver) obj).set(SemanticsProperties.INSTANCE.getIsDialog(), Unit.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                String str7 = (String) obj;
                str7.getClass();
                // Case 4 prefixes a bullet and a space, so "tea" becomes "• tea".
                return "• " + str7;
            case 5:
                return new AnimationVector1D(((Float) obj).floatValue());
            case 6:
                return new AnimationVector1D(((Integer) obj).intValue());
            case 7:
                // Case 6 widens an Integer to a float; case 7 truncates toward zero, so 2.9
                // becomes 2.
                return Integer.valueOf((int) ((AnimationVector1D) obj).getValue());
            case 8:
                return new AnimationVector1D(ComposeCalls.dpValue(obj));
            case 9:
                float floatValue7 = ((AnimationVector1D) obj).getValue();
                return VectorConverterCalls.dp(floatValue7);
            case 10:
                DpOffset selection = (DpOffset) obj;
                // Cases 10 to 15 keep x as raw float bits in the high 32 bits and y in the low 32
                // bits. For example, x 1.0f (0x3F800000) with y 0.0f packs to 0x3F80000000000000.
                float intBits = Float.intBitsToFloat((int) (VectorConverterCalls.packed(selection) >> 32));
                return new AnimationVector2D(intBits, Float.intBitsToFloat((int) (VectorConverterCalls.packed(selection) & 0xffffffffL)));
            case 11:
                AnimationVector2D vector2 = (AnimationVector2D) obj;
                return VectorConverterCalls.dpOffset(
                        (long) Float.floatToRawIntBits(vector2.getV1()) << 32 | Float.floatToRawIntBits(vector2.getV2()) & 0xffffffffL);
            case 12:
                Offset offset = (Offset) obj;
                float intBits2 = Float.intBitsToFloat((int) (VectorConverterCalls.packed(offset) >> 32));
                return new AnimationVector2D(intBits2, Float.intBitsToFloat((int) (VectorConverterCalls.packed(offset) & 0xffffffffL)));
            case 13:
                AnimationVector2D vector22 = (AnimationVector2D) obj;
                return VectorConverterCalls.offset(
                        (long) Float.floatToRawIntBits(vector22.getV1()) << 32 | Float.floatToRawIntBits(vector22.getV2()) & 0xffffffffL);
            case 14:
                Size size = (Size) obj;
                float intBits3 = Float.intBitsToFloat((int) (VectorConverterCalls.packed(size) >> 32));
                return new AnimationVector2D(intBits3, Float.intBitsToFloat((int) (VectorConverterCalls.packed(size) & 0xffffffffL)));
            case 15:
                AnimationVector2D vector23 = (AnimationVector2D) obj;
                return VectorConverterCalls.size(
                        (long) Float.floatToRawIntBits(vector23.getV1()) << 32 | Float.floatToRawIntBits(vector23.getV2()) & 0xffffffffL);
            case 16:
                long j = VectorConverterCalls.packed((IntOffset) obj);
                // Integer variants: the high half is read as a signed x and the low half as a
                // signed y.
                return new AnimationVector2D((int) (j >> 32), (int) (j & 0xffffffffL));
            case 17:
                AnimationVector2D vector24 = (AnimationVector2D) obj;
                // Case 17 rounds each coordinate, so (1.5, -1.5) gives 2 and -1.
                return VectorConverterCalls.intOffset((long) Math.round(vector24.getV1()) << 32 | Math.round(vector24.getV2()) & 0xffffffffL);
            case 18:
                long j2 = VectorConverterCalls.packed((IntSize) obj);
                return new AnimationVector2D((int) (j2 >> 32), (int) (j2 & 0xffffffffL));
            case 19:
                AnimationVector2D vector25 = (AnimationVector2D) obj;
                // Case 19 rounds and then clamps negatives to 0, so neither half is negative. For
                // example, (-3.2, 4.6) packs a width of 0 and a height of 5.
                int roundX = Math.round(vector25.getV1());
                int width = roundX < 0 ? 0 : roundX;
                int roundY = Math.round(vector25.getV2());
                int height = roundY >= 0 ? roundY : 0;
                return VectorConverterCalls.intSize(height & 0xffffffffL | (long) width << 32);
            case 20:
                Rect rectValue = (Rect) obj;
                // Cases 20 and 21 copy the four edges between RectValue and RectFValue in the same
                // a to d order.
                return new AnimationVector4D(rectValue.getLeft(), rectValue.getTop(), rectValue.getRight(), rectValue.getBottom());
            case 21:
                AnimationVector4D rectFValue = (AnimationVector4D) obj;
                return new Rect(rectFValue.getV1(), rectFValue.getV2(), rectFValue.getV3(), rectFValue.getV4());
            case 22:
                return ((AnimationVector1D) obj).getValue();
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
                return Unit.INSTANCE;
            }
            default: {
                boolean enabled = (Boolean) obj;
                AppContextHolder holder = AppContextHolder.a;
                ActivationManager.INSTANCE.setAutoRestoreOnBoot(AppContextHolder.b(), enabled);
                return Unit.INSTANCE;
            }
        }
    }
}
