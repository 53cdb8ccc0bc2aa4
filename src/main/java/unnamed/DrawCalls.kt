package unnamed

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/**
 * compose-ui-graphics' drawing calls under names Java can call (their JVM names carry inline-class
 * mangling). Offsets, sizes and corner radii are packed longs (x or width in the high 32 bits, y or
 * height in the low 32, as float bits), colours are Color's packed value as a Long, Dp a Float.
 * Where a call passes `defaults`, it is the Kotlin default-arguments mask of the call the
 * decompiled code made: a set bit takes the library's default for that argument, as the call did.
 */
object DrawCalls {
    private fun offset(packed: Long) = Offset(unpackFloat1(packed), unpackFloat2(packed))

    private fun size(packed: Long) = Size(unpackFloat1(packed), unpackFloat2(packed))

    @JvmStatic
    fun size(scope: DrawScope): Long = packFloats(scope.size.width, scope.size.height)

    @JvmStatic
    fun toPx(density: Density, dp: Float): Float = with(density) { dp.dp.toPx() }

    @JvmStatic
    fun alpha(color: Long): Float = Color(color.toULong()).alpha

    /** A Stroke (width, miter, cap, join as StrokeCap/StrokeJoin ordinals); defaults bit 1 miter. */
    @JvmStatic
    fun stroke(width: Float, miter: Float, cap: Int, join: Int, defaults: Int): Stroke =
        Stroke(width, if (defaults and 2 != 0) Stroke.DefaultMiter else miter,
            if (defaults and 4 != 0) StrokeCap.Butt else listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[cap],
            if (defaults and 8 != 0) StrokeJoin.Miter else listOf(StrokeJoin.Miter, StrokeJoin.Round, StrokeJoin.Bevel)[join])

    /** DrawScope.drawRoundRect(color, topLeft, size, cornerRadius, style): defaults bits 1..4. */
    @JvmStatic
    fun drawRoundRect(scope: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle?, defaults: Int) {
        val origin = if (defaults and 2 != 0) Offset.Zero else offset(topLeft)
        val rectSize = if (defaults and 4 != 0) Size(scope.size.width - origin.x, scope.size.height - origin.y) else size(size)
        val corner = if (defaults and 8 != 0) CornerRadius.Zero else CornerRadius(unpackFloat1(cornerRadius), unpackFloat2(cornerRadius))
        scope.drawRoundRect(Color(color.toULong()), origin, rectSize, corner, if (defaults and 16 != 0) Fill else style!!)
    }

    /** DrawScope.drawCircle(color, radius, center, alpha, style): defaults bits 1..4. */
    @JvmStatic
    fun drawCircle(scope: DrawScope, color: Long, radius: Float, center: Long, alpha: Float, style: DrawStyle?, defaults: Int) {
        scope.drawCircle(Color(color.toULong()), if (defaults and 2 != 0) scope.size.minDimension / 2.0f else radius,
            if (defaults and 4 != 0) scope.center else offset(center), if (defaults and 8 != 0) 1.0f else alpha,
            if (defaults and 16 != 0) Fill else style!!)
    }

    /** DrawScope.drawLine(color, start, end, strokeWidth). */
    @JvmStatic
    fun drawLine(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float) {
        scope.drawLine(Color(color.toULong()), offset(start), offset(end), strokeWidth)
    }

    /** DrawScope.drawPath(path, color, alpha, style): defaults bits 2..3. */
    @JvmStatic
    fun drawPath(scope: DrawScope, path: Path, color: Long, alpha: Float, style: DrawStyle?, defaults: Int) {
        scope.drawPath(path, Color(color.toULong()), if (defaults and 4 != 0) 1.0f else alpha, if (defaults and 8 != 0) Fill else style!!)
    }

    /**
     * The glow rings ScaleAnimationLambda kind 3 draws between the two radii. The first commit holds
     * no body for it (nor the colours or what the two flags choose): it draws nothing.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun drawRings(scope: DrawScope, innerRadius: Float, outerRadius: Float, inner: Boolean, outer: Boolean) {
    }

    @JvmStatic
    fun size(context: DrawContext): Long = packFloats(context.size.width, context.size.height)

    @JvmStatic
    fun setSize(context: DrawContext, size: Long) {
        context.size = size(size)
    }

    /** The end of DrawScope.withTransform: the canvas restored, the context's size set back. */
    @JvmStatic
    fun restore(context: DrawContext, size: Long) {
        context.canvas.restore()
        context.size = size(size)
    }

    @JvmStatic
    fun scale(transform: DrawTransform, scaleX: Float, scaleY: Float, pivot: Long) = transform.scale(scaleX, scaleY, offset(pivot))

    @JvmStatic
    fun rotate(transform: DrawTransform, degrees: Float, pivot: Long) = transform.rotate(degrees, offset(pivot))

    /** DrawScope.drawPath with a blend mode: BlendMode.Clear erases the path's pixels from the layer. */
    @JvmStatic
    fun clearPath(scope: DrawScope, path: Path, style: DrawStyle) {
        scope.drawPath(path, Color.Transparent, style = style, blendMode = BlendMode.Clear)
    }

    @JvmStatic
    fun addPath(path: Path, other: Path) = path.addPath(other)

    /** Path.fillType from its ordinal (0 NonZero, 1 EvenOdd). */
    @JvmStatic
    fun setFillType(path: Path, fillType: Int) {
        path.fillType = if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero
    }

    /** A RoundRect with its four corner radii packed as longs. */
    @JvmStatic
    fun roundRect(left: Float, top: Float, right: Float, bottom: Float, topLeft: Long, topRight: Long, bottomRight: Long, bottomLeft: Long): RoundRect =
        RoundRect(left, top, right, bottom, corner(topLeft), corner(topRight), corner(bottomRight), corner(bottomLeft))

    private fun corner(packed: Long) = CornerRadius(unpackFloat1(packed), unpackFloat2(packed))

    /** Modifier.size(dp). */
    @JvmStatic
    fun sizeDp(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /**
     * The modifier HomeIconDrawing puts over its canvas with the remembered LaunchAction (kind 2,
     * over the icon's AnimationRunner). The first commit holds neither this modifier function nor
     * that lambda's body: the modifier is returned as it is.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun withRunner(modifier: Modifier, action: (Any?) -> Any?): Modifier = modifier

    @JvmStatic
    fun size(scope: CacheDrawScope): Long = packFloats(scope.size.width, scope.size.height)

    @JvmStatic
    fun minDimension(size: Long): Float = size(size).minDimension

    /** DrawScope.drawRect(color, topLeft, size, alpha, style): defaults bits 1..4 (size always the default). */
    @JvmStatic
    fun drawRect(scope: DrawScope, color: Long, topLeft: Long, alpha: Float, style: DrawStyle?, defaults: Int) {
        val origin = if (defaults and 2 != 0) Offset.Zero else offset(topLeft)
        scope.drawRect(Color(color.toULong()), origin, Size(scope.size.width - origin.x, scope.size.height - origin.y),
            if (defaults and 8 != 0) 1.0f else alpha, if (defaults and 16 != 0) Fill else style!!)
    }

    /** ColorFilter.tint(color) with its default BlendMode.SrcIn (the minified build's filter of blend mode 5 over a colour). */
    @JvmStatic
    fun tintSrcIn(color: Long): ColorFilter = ColorFilter.tint(Color(color.toULong()), BlendMode.SrcIn)

    /**
     * The gradients IconDrawer kind 1 draws over its filled circle (width, height, a size and two
     * fractional points). The first commit holds no body for it: it draws nothing.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun drawGradient(scope: DrawScope, width: Float, height: Float, size: Float, x1: Float, y1: Float, x2: Float, y2: Float) {
    }
}
