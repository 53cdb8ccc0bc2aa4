/*
 * Runs one of eleven drawing or callback bodies chosen by classId, each using the captured long
 * $color; the one-argument constructor always picks body 1. Most bodies read the draw size as a
 * packed long, with width in the high 32 bits and height in the low. They scale their shapes from
 * that size and convert fixed dp values to pixels for offsets and stroke widths. Bodies 3 and 4
 * draw nothing: one resumes a continuation and the other sets selection semantics. Every body
 * except 0 returns Unit.
 */
package unnamed;

import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;
import androidx.compose.foundation.text.selection.SelectionHandleInfo;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.SelectionHandlesKt;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;


public final class IconDrawer implements FloatCallback {
    public final long $color;
    // Selects which merged lambda body runs.
    public final int classId;

    public IconDrawer(long j) {
        this.classId = 1;
        this.$color = j;
    }

    public IconDrawer(int i, long j) {
        this.classId = i;
        this.$color = j;
    }

    @Override
    public final Object invoke(Object obj) {
        long j = this.$color;
        Unit unit = Unit.INSTANCE;
        int i = this.classId;
        switch (i) {
            case 0:
                CacheDrawScope drawCache = (CacheDrawScope) obj;
                long packedSize = DrawCalls.size(drawCache);
                // Half the width is used as the handle radius. The layer is built once in the
                // cache scope and reused by later draws until the cache is rebuilt.
                float intBitsToFloat = Float.intBitsToFloat((int) (packedSize >> 32)) / 2.0f;
                return drawCache.onDrawWithContent(new RippleLayer(intBitsToFloat, AndroidSelectionHandles_androidKt.createHandleImage(drawCache, intBitsToFloat), DrawCalls.tintSrcIn(j)));
            case 1:
                DrawScope drawScope = (DrawScope) obj;
                long sizePacked = DrawCalls.size(drawScope);
                float intBitsToFloat2 = Float.intBitsToFloat((int) (sizePacked >> 32));
                float intBitsToFloat3 = Float.intBitsToFloat((int) (sizePacked & 4294967295L));
                // Fills a circle in $color using the call's defaults, then adds two strokes of
                // width 8.5% of the width, e.g. 8.5 px for a 100 px wide icon. The second call
                // starts from the pair of fractions that ends the first.
                DrawCalls.drawCircle(drawScope, j, 0.0f, 0L, 0.0f, null, 126);
                float f2 = intBitsToFloat2 * 0.085f;
                DrawCalls.drawGradient(drawScope, intBitsToFloat2, intBitsToFloat3, f2, 0.27f, 0.5f, 0.43f, 0.65f);
                DrawCalls.drawGradient(drawScope, intBitsToFloat2, intBitsToFloat3, f2, 0.43f, 0.65f, 0.73f, 0.34f);
                return unit;
            case 2:
                ContentDrawScope delegate = (ContentDrawScope) obj;
                // The rectangle is drawn before drawContent, so it sits behind the content.
                DrawCalls.drawRect(delegate, j, 0L, 0.0f, null, 126);
                delegate.drawContent();
                return unit;
            case 3:
                ResumeRequest resumeRequest = (ResumeRequest) obj;
                Function1 floatCallback = resumeRequest.block;
                // Runs only when both block and continuation are present. block receives $color
                // boxed as a Long, and any Throwable it throws is turned into a failure result, so
                // the continuation is resumed exactly once.
                if (floatCallback != null) {
                    Continuation continuation = resumeRequest.continuation;
                    if (continuation != null) {
                        Object obj2;
                        try {
                            obj2 = floatCallback.invoke(j);
                        } catch (Throwable th) {
                            obj2 = ResultUtils.createFailure(th);
                        }
                        continuation.resumeWith(obj2);
                    }
                    return unit;
                }
                return unit;
            // Here $color is the second handleInfo argument, passed with Handle.Cursor and
            // SelectionHandleAnchor.Middle.
            case 4:
                ((SemanticsPropertyReceiver) obj).set(SelectionHandlesKt.getSelectionHandleInfoKey(), (SelectionHandleInfo) SelectionCalls.handleInfo(Handle.Cursor, j, SelectionHandleAnchor.Middle, true));
                return unit;
            case 5:
                DrawScope drawScope2 = (DrawScope) obj;
                long sizePacked2 = DrawCalls.size(drawScope2);
                float intBitsToFloat4 = Float.intBitsToFloat((int) (sizePacked2 >> 32)) * 0.56f;
                float intBitsToFloat5 = Float.intBitsToFloat((int) (sizePacked2 & 4294967295L)) * 0.5f;
                float px = DrawCalls.toPx(drawScope2, 4.6f);
                Path paint = AndroidPath_androidKt.Path();
                // Right-pointing chevron around (0.56w, 0.5h) with arm size px = 4.6 dp. At
                // density 1 on a 50x40 icon, the centre is (28, 20) and the points are (25.01,
                // 15.4), (30.53, 20) and (25.01, 24.6), stroked 1.6 dp wide.
                paint.moveTo(intBitsToFloat4 - (px * 0.65f), intBitsToFloat5 - px);
                paint.lineTo((px * 0.55f) + intBitsToFloat4, intBitsToFloat5);
                paint.lineTo(intBitsToFloat4 - (px * 0.65f), intBitsToFloat5 + px);
                float px2 = DrawCalls.toPx(drawScope2, 1.6f);
                Stroke style = DrawCalls.stroke(px2, 0.0f, 1, 1, 18);
                DrawCalls.drawPath(drawScope2, paint, j, 0.0f, style, 52);
                return unit;
            case 6:
                DrawScope drawScope3 = (DrawScope) obj;
                float px3 = DrawCalls.toPx(drawScope3, 1.7f);
                long sizePacked3 = DrawCalls.size(drawScope3);
                float intBitsToFloat6 = Float.intBitsToFloat((int) (sizePacked3 >> 32)) / 2.0f;
                float intBitsToFloat7 = Float.intBitsToFloat((int) (sizePacked3 & 4294967295L)) / 2.0f;
                long floatToIntBits = Float.floatToRawIntBits(intBitsToFloat6);
                int floatToIntBits2 = Float.floatToRawIntBits(intBitsToFloat7);
                // The centre (w/2, h/2) is packed back into a long, x high and y low, for
                // drawCircle's centre argument.
                long j3 = (floatToIntBits << 32) | (4294967295L & floatToIntBits2);
                float minDimension = DrawCalls.minDimension(DrawCalls.size(drawScope3)) * 0.36f;
                float minDimension2 = DrawCalls.minDimension(DrawCalls.size(drawScope3)) * 0.16f;
                Stroke style2 = DrawCalls.stroke(px3, 0.0f, 0, 0, 30);
                // Two concentric outlines at 36% and 16% of the smaller side, both 1.7 dp wide; a
                // 40x40 icon gets radii 14.4 and 6.4.
                DrawCalls.drawCircle(drawScope3, j, minDimension, j3, 0.0f, style2, 104);
                Stroke style3 = DrawCalls.stroke(px3, 0.0f, 0, 0, 30);
                DrawCalls.drawCircle(drawScope3, j, minDimension2, j3, 0.0f, style3, 104);
                return unit;
            case 7:
                DrawScope drawScope4 = (DrawScope) obj;
                long sizePacked4 = DrawCalls.size(drawScope4);
                float intBitsToFloat8 = Float.intBitsToFloat((int) (sizePacked4 >> 32)) * 0.52f;
                float intBitsToFloat9 = Float.intBitsToFloat((int) (sizePacked4 & 4294967295L)) * 0.5f;
                float px4 = DrawCalls.toPx(drawScope4, 3.2f);
                float px5 = DrawCalls.toPx(drawScope4, 2.6f);
                Path paint2 = AndroidPath_androidKt.Path();
                // Two chevrons around (0.52w, 0.5h). The upper one's arms end px5 above the centre
                // with its apex a further px4 up, and the lower one mirrors it below. px4 is 3.2
                // dp, px5 is 2.6 dp, and both chevrons share one 1.4 dp stroke.
                paint2.moveTo(intBitsToFloat8 - px4, intBitsToFloat9 - px5);
                paint2.lineTo(intBitsToFloat8, (intBitsToFloat9 - px5) - px4);
                paint2.lineTo(px4 + intBitsToFloat8, intBitsToFloat9 - px5);
                Path paint3 = AndroidPath_androidKt.Path();
                paint3.moveTo(intBitsToFloat8 - px4, px5 + intBitsToFloat9);
                paint3.lineTo(intBitsToFloat8, px4 + (px5 + intBitsToFloat9));
                paint3.lineTo(px4 + intBitsToFloat8, intBitsToFloat9 + px5);
                float px6 = DrawCalls.toPx(drawScope4, 1.4f);
                Stroke style4 = DrawCalls.stroke(px6, 0.0f, 1, 1, 18);
                DrawCalls.drawPath(drawScope4, paint2, j, 0.0f, style4, 52);
                DrawCalls.drawPath(drawScope4, paint3, j, 0.0f, style4, 52);
                return unit;
            case 8:
                DrawScope drawScope5 = (DrawScope) obj;
                long sizePacked5 = DrawCalls.size(drawScope5);
                float intBitsToFloat10 = Float.intBitsToFloat((int) (sizePacked5 >> 32)) * 0.46f;
                float intBitsToFloat11 = Float.intBitsToFloat((int) (sizePacked5 & 4294967295L)) * 0.5f;
                float minDimension3 = DrawCalls.minDimension(DrawCalls.size(drawScope5)) * 0.3f;
                Path paint4 = AndroidPath_androidKt.Path();
                // Left-pointing chevron around (0.46w, 0.5h) with r = 30% of the smaller side. At
                // 40x40, r = 12 and the points are (25.6, 8), (12.4, 20) and (25.6, 32), stroked
                // 1.9 dp wide.
                paint4.moveTo((minDimension3 * 0.6f) + intBitsToFloat10, intBitsToFloat11 - minDimension3);
                paint4.lineTo(intBitsToFloat10 - (minDimension3 * 0.5f), intBitsToFloat11);
                paint4.lineTo((minDimension3 * 0.6f) + intBitsToFloat10, intBitsToFloat11 + minDimension3);
                float px7 = DrawCalls.toPx(drawScope5, 1.9f);
                Stroke style5 = DrawCalls.stroke(px7, 0.0f, 1, 1, 18);
                DrawCalls.drawPath(drawScope5, paint4, j, 0.0f, style5, 52);
                return unit;
            case 9:
                DrawScope drawScope6 = (DrawScope) obj;
                long sizePacked6 = DrawCalls.size(drawScope6);
                float intBitsToFloat12 = Float.intBitsToFloat((int) (sizePacked6 >> 32));
                float intBitsToFloat13 = Float.intBitsToFloat((int) (4294967295L & sizePacked6));
                Path paint5 = AndroidPath_androidKt.Path();
                // Three-point polyline at fixed fractions of width and height, stroked 1.8 dp
                // wide.
                paint5.moveTo(intBitsToFloat12 * 0.2f, intBitsToFloat13 * 0.52f);
                paint5.lineTo(intBitsToFloat12 * 0.42f, intBitsToFloat13 * 0.74f);
                paint5.lineTo(intBitsToFloat12 * 0.82f, intBitsToFloat13 * 0.3f);
                float px8 = DrawCalls.toPx(drawScope6, 1.8f);
                Stroke style6 = DrawCalls.stroke(px8, 0.0f, 1, 1, 18);
                DrawCalls.drawPath(drawScope6, paint5, j, 0.0f, style6, 52);
                return unit;
            default:
                DrawScope drawScope7 = (DrawScope) obj;
                float px9 = DrawCalls.toPx(drawScope7, 1.8f);
                float minDimension4 = DrawCalls.minDimension(DrawCalls.size(drawScope7)) * 0.28f;
                long sizePacked7 = DrawCalls.size(drawScope7);
                long sizePacked8 = DrawCalls.size(drawScope7);
                float intBitsToFloat14 = Float.intBitsToFloat((int) (sizePacked7 >> 32)) * 0.44f;
                float intBitsToFloat15 = Float.intBitsToFloat((int) (sizePacked8 & 4294967295L)) * 0.44f;
                long j4 = (Float.floatToRawIntBits(intBitsToFloat15) & 4294967295L) | ((long) Float.floatToRawIntBits(intBitsToFloat14) << 32);
                DrawScope drawScope8 = (DrawScope) obj;
                Stroke style7 = DrawCalls.stroke(px9, 0.0f, 0, 0, 30);
                // Outline circle of radius r = 28% of the smaller side, centred at (0.44w, 0.44h).
                // A line then runs from the centre shifted 0.72r along both axes to (0.8w, 0.8h).
                // For 50x50, r = 14, the centre is (22, 22) and the line runs from (32.08, 32.08)
                // to (40, 40), all 1.8 dp wide.
                DrawCalls.drawCircle(drawScope8, j, minDimension4, j4, 0.0f, style7, 104);
                float f3 = minDimension4 * 0.72f;
                long floatToIntBits3 = (Float.floatToRawIntBits(intBitsToFloat15 + f3) & 4294967295L) | ((long) Float.floatToRawIntBits(intBitsToFloat14 + f3) << 32);
                long sizePacked9 = DrawCalls.size(drawScope8);
                long floatToIntBits4 = Float.floatToRawIntBits(0.8f * Float.intBitsToFloat((int) (sizePacked9 >> 32)));
                long sizePacked10 = DrawCalls.size(drawScope8);
                DrawCalls.drawLine(drawScope8, j, floatToIntBits3, (floatToIntBits4 << 32) | (4294967295L & Float.floatToRawIntBits(Float.intBitsToFloat((int) (sizePacked10 & 4294967295L)) * 0.8f)), px9);
                return unit;
        }
    }
}
