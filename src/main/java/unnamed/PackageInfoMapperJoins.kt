package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.view.ViewParent
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.core.graphics.Insets
import java.io.Closeable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/*
 * The names the first commit's PackageInfoMapper.java uses and nothing in the tree defines, written
 * from PackageInfoMapper (their only caller) with only the members it calls. Its app kinds (2 the
 * pairing service's Wi-Fi wait, 10 the zip entry's fingerprint, 11 the app list's AppEntry, 26 the
 * app filter) run on the app's own classes; the rest are R8-merged lambdas of Compose's
 * collections' toString, alignment lines, window-insets rulers (newer than Compose 1.7.5), text
 * selection semantics, border drawing, focus traversal, edit-command logging and text input
 * sessions, whose owners here hold what those kinds read. Where the first commit lacks an
 * owner's body, the owner declares that work.
 */

/** The interface PackageInfoMapper implements: kotlin's Function1 under the minified name. */
interface UnaryFunction : (Any?) -> Any?

/** Kinds 0 and 1: a collection and a map printed by their own toString. */
interface BaseCollection

interface BaseMap

/** Kind 3: a node reading a composition local and handing it to its update block. */
abstract class LocalAwareNode(@JvmField val onUpdate: (Any?, Any?) -> Any?) : Modifier.Node(), CompositionLocalConsumerModifierNode

interface NodeScope

object CompositionLocalAccess {
    @JvmStatic
    fun readLocal(node: LocalAwareNode, local: CompositionLocal<*>): Any? = node.currentValueOf(local)
}

/** Kind 4: a layout node's alignment lines, gathered from a child up to the owner. */
interface AlignmentKey

class LayoutCoordinator {
    @JvmField
    var wrappedBy: LayoutCoordinator? = null
}

interface LineOwner {
    fun placeOrder(): Int

    fun lines(): LinesState

    fun layoutChildren()

    fun innerCoordinator(): LayoutCoordinator
}

abstract class AlignmentLineTracker(@JvmField val owner: LineOwner) {
    abstract fun addLine(line: AlignmentKey, position: Int, coordinator: LayoutCoordinator)

    abstract fun linesOf(coordinator: LayoutCoordinator): Map<AlignmentKey, Int>

    abstract fun positionOf(coordinator: LayoutCoordinator, line: AlignmentKey): Int
}

/** Kind 5: a value handed to a transform. */
class ValueBox(@JvmField val value: Any?)

fun interface Transformable {
    fun apply(value: Any?): Any?
}

/** Kind 6: the window-insets rulers of a view's insets (newer than Compose 1.7.5). */
class RulerGroup

interface InsetType

class InsetRulerPair(@JvmField val current: Any?, @JvmField val maximum: Any?) : InsetType

class InsetValues(
    @JvmField val currentInsets: Any?,
    @JvmField val animating: State<Boolean>,
    @JvmField val sourceRuler: Any?,
    @JvmField val sourceInsets: Any?,
    @JvmField val targetRuler: Any?,
    @JvmField val targetInsets: Any?,
    @JvmField val maximumInsets: Any?,
)

fun interface LookupMap {
    fun get(key: Any?): Any?
}

class ObjectItems(@JvmField val content: Array<Any?>, @JvmField val size: Int) {
    fun isNotEmpty() = size > 0
}

fun interface StateList {
    fun get(index: Int): Any?
}

interface MutableValueHolder {
    fun getValue(): Any?
}

interface RectRulers {
    fun left(): Any?

    fun top(): Any?

    fun right(): Any?

    fun bottom(): Any?
}

class ActiveTypes(private val types: Int) {
    fun count() = Integer.bitCount(types)
}

class InsetsListener(
    @JvmField val activeTypes: ActiveTypes,
    @JvmField val insetsByType: LookupMap,
    @JvmField val cutoutRects: ObjectItems,
    @JvmField val cutoutRulers: StateList,
)

interface ComposeHostView {
    fun getInsetsListener(): InsetsListener
}

class InsetsNode(@JvmField val view: ComposeHostView)

interface Coordinates {
    fun localToRoot(offset: Long): Long

    fun size(): Long
}

fun interface RulerState {
    fun invalidate()
}

class LayoutDelegate(@JvmField val rulerState: RulerState)

interface OwnerNode {
    fun coordinates(): Coordinates

    fun layoutDelegate(): LayoutDelegate
}

abstract class RulerScope(@JvmField val owner: OwnerNode) {
    @JvmField
    var placing = false

    /** Starts at the "no origin yet" sentinel. */
    @JvmField
    var origin = 9223372034707292159L

    @JvmField
    var size = 0L

    abstract fun provide(ruler: Any?, value: Int)
}

/** The insets rulers (newer than Compose 1.7.5, so none are listed here) and how one is placed. */
object InsetRulers {
    @JvmField
    val group = RulerGroup()

    @JvmField
    val types: List<InsetType> = ArrayList()

    /** Provides the ruler's four sides from the insets, the right and bottom measured from the far edges. */
    @JvmStatic
    fun place(scope: RulerScope, ruler: Any?, insets: Any?, width: Int, height: Int) {
        val sides = ruler as RectRulers
        val values = insets as Insets
        scope.provide(sides.left(), values.left)
        scope.provide(sides.top(), values.top)
        scope.provide(sides.right(), width - values.right)
        scope.provide(sides.bottom(), height - values.bottom)
    }
}

object PackedLongs {
    @JvmStatic
    fun same(first: Long, second: Long) = first == second
}

/** Kinds 7 and 8: an item's label, formatted or resolved from resources. */
class LabeledItem(@JvmField val key: Any?, @JvmField val labelRes: Int)

fun interface ItemFormatter {
    fun format(key: Any?): Any?
}

object ItemResources {
    @JvmStatic
    fun resolve(item: LabeledItem, resources: android.content.res.Resources): String = resources.getString(item.labelRes)
}

/** Kind 9: the cursor handle's semantics. */
fun interface CursorState {
    fun position(): Long
}

class SemanticsKey(@JvmField val name: String)

fun interface SemanticsConfig {
    fun set(key: SemanticsKey, value: Any?)
}

object SelectionSemantics {
    @JvmField
    val handleInfoKey = SemanticsKey("SelectionHandleInfo")
}

enum class HandleAnchor { Left, Middle, Right }

enum class HandleKind { SelectionStart, SelectionEnd, Cursor }

class HandleInfo(@JvmField val kind: HandleKind, @JvmField val position: Long, @JvmField val anchor: HandleAnchor, @JvmField val visible: Boolean)

/** Kind 10: kotlin.io's closeFinally. */
object Closeables {
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) closeable.close() else try {
            closeable.close()
        } catch (closeError: Throwable) {
            cause.addSuppressed(closeError)
        }
    }
}

/** Kinds 12, 27 and 28: an effect's disposal, undoing what its target registered. */
interface EffectScope

fun interface CleanupTarget {
    fun cleanup()
}

fun interface ObserverHandle {
    fun cleanup()
}

fun interface SubscriptionHandle {
    fun cleanup()
}

class TargetAction(@Suppress("UNUSED_PARAMETER") kind: Int, private val target: Any) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        when (target) {
            is CleanupTarget -> target.cleanup()
            is ObserverHandle -> target.cleanup()
            is SubscriptionHandle -> target.cleanup()
        }
    }
}

/** Kind 15: a view's wrapper, made once. */
class ViewWrapper(@JvmField val view: View)

class ViewHost(@JvmField val view: View) {
    @JvmField
    var wrapper: ViewWrapper? = null
}

interface LocalScope

/** Kind 16: the nearest owner tag up the view tree. */
class OwnerLookup(@JvmField val kind: Int)

class LocalKey(@JvmField val name: String)

object LocalKeys {
    @JvmField
    val VIEW = LocalKey("View")
}

class ViewOwner(@JvmField val view: View?)

fun interface LocalReader {
    fun read(key: LocalKey): Any?
}

object CoreUtils {
    @JvmStatic
    fun readLocal(scope: LocalScope, key: LocalKey): Any? = (scope as LocalReader).read(key)

    @JvmStatic
    fun areEqual(first: Any?, second: Any?) = first == second
}

object ViewTree {
    @JvmStatic
    fun parentOf(view: View): ViewParent? = view.parent
}

/** Kind 17: a focus traversal over nodes with a pending node each. */
class AttachState(@JvmField val attached: Boolean)

class TraversableNode(@JvmField val modifierNode: AttachState) {
    @JvmField
    var pending: TraversableNode? = null

    @JvmField
    var previous: TraversableNode? = null

    @JvmField
    val children = ArrayList<TraversableNode>()
}

enum class TraversalAction { ContinueTraversal, SkipSubtreeAndContinueTraversal, CancelTraversal }

object Traversal {
    /** Visits the node's descendants; a subtree is skipped or the walk cancelled as the visitor says. */
    @JvmStatic
    fun visitDescendants(node: TraversableNode, visitor: (Any?) -> Any?): Boolean {
        for (child in node.children) {
            when (visitor(child)) {
                TraversalAction.CancelTraversal -> return false
                TraversalAction.SkipSubtreeAndContinueTraversal -> continue
                else -> if (!visitDescendants(child, visitor)) return false
            }
        }
        return true
    }
}

/** Kind 18. */
fun interface Invalidator {
    fun invalidate()
}

interface EventArg

/** Kind 19: modifier elements; focusable ones go through the filter. */
interface ModifierElement

interface FocusableElement : ModifierElement

interface ElementFilter : (Any?) -> Any?

/** Kind 20: the text input's edit commands, logged one per line. */
interface TextEditCommand

class ConstructorTag

class CommandText(@JvmField val value: String)

class CommitCommand(@JvmField val text: CommandText, @JvmField val cursorPosition: Int) : TextEditCommand

class ComposingCommand(@JvmField val text: CommandText, @JvmField val cursorPosition: Int) : TextEditCommand

data class ComposingRegionCommand(val start: Int, val end: Int) : TextEditCommand

data class DeleteSurroundingCommand(val lengthBeforeCursor: Int, val lengthAfterCursor: Int) : TextEditCommand

data class DeleteCodePointsCommand(val lengthBeforeCursor: Int, val lengthAfterCursor: Int) : TextEditCommand

data class SelectionChangeCommand(val start: Int, val end: Int) : TextEditCommand

class FinishComposingCommand : TextEditCommand

class ClearAllCommand : TextEditCommand

object StringJoin {
    @JvmStatic
    fun join(prefix: String, first: Int, middle: String, second: Int, suffix: String) = prefix + first + middle + second + suffix
}

class ClassInfo(private val type: Class<*>) {
    fun simpleName(): String? = type.simpleName.takeIf { it.isNotEmpty() }

    companion object {
        @JvmStatic
        fun of(type: Class<*>) = ClassInfo(type)
    }
}

/** Kind 21: a typeface looked up again without its family. */
class FontWeightValue(@JvmField val weight: Int)

class TypefaceQuery(
    @JvmField val fontFamily: Any?,
    @JvmField val weight: FontWeightValue,
    @JvmField val style: Int,
    @JvmField val synthesis: Int,
    @JvmField val cacheKey: Any?,
)

class TypefaceResult(@JvmField val value: Any?)

fun interface TypefaceResolver {
    fun resolve(query: TypefaceQuery): TypefaceResult
}

/** Kind 22: a task resumed at most once. */
interface Resumable {
    fun resume(value: Any?)
}

class CancellableTask(private val continuation: Continuation<Any?>) : Resumable {
    override fun resume(value: Any?) = continuation.resume(value)
}

object GlobalFlags {
    @JvmField
    val started = AtomicBoolean(false)
}

/** Kind 23: a layer node's draw block, run with the canvas and layer. */
interface DrawLayer

fun interface BinaryFunction {
    fun invoke(first: Any?, second: Any?): Any?
}

class LayerDrawNode(@JvmField val drawBlock: BinaryFunction?)

/** Kind 24: a node observing a state, told first, then its listener. */
interface ObservedState

abstract class StateObserverNode(@JvmField val onChanged: UnaryFunction?) {
    abstract fun update(state: ObservedState)
}

/** Kind 25: the text input's open connections. */
fun interface InputConnectionProxy {
    fun closeConnection()
}

interface SessionRef

class ConnectionHolder(@JvmField var connection: InputConnectionProxy?) : SessionRef

class SessionList {
    @JvmField
    var items: Array<Any?> = arrayOfNulls(16)

    @JvmField
    var size = 0

    fun removeAt(index: Int) {
        System.arraycopy(items, index + 1, items, index, size - index - 1)
        items[--size] = null
    }
}

fun interface EmptyListener {
    fun onEmpty()
}

class ConnectionPool(@JvmField val emptyListener: EmptyListener) {
    @JvmField
    val sessions = SessionList()
}

/** Kind 26: the app list's filter: user apps, system apps (including updated ones), or all. */
enum class AppFilter { USER, SYSTEM, ALL }

/** kotlin's NoWhenBranchMatchedException. */
object Failures {
    @JvmStatic
    fun noBranch(): Nothing = throw NoWhenBranchMatchedException()
}

/*
 * Kind 13: a border drawn into a draw cache: the border's shape outline (path, rounded rect or
 * rect), stroked inside the bounds, or for a general path through a mask bitmap cached on the
 * border node. The draw operations themselves are the draw scope's, declared here.
 */

class BorderBrush(@JvmField val color: Long)

class BoundsRect(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float)

enum class PathDirection { Clockwise, CounterClockwise }

/** A path over android.graphics.Path, with the rect it adds rects through. */
class GraphicsPath {
    @JvmField
    val path = Path()

    @JvmField
    var rect: RectF? = null

    fun reset() = path.reset()

    fun bounds(): BoundsRect = RectF().also { path.computeBounds(it, true) }.let { BoundsRect(it.left, it.top, it.right, it.bottom) }

    /** Sets this path to [first] combined with [second]; operation 0 is difference. */
    fun combine(first: GraphicsPath, second: GraphicsPath, operation: Int) {
        path.op(first.path, second.path, if (operation == 0) Path.Op.DIFFERENCE else Path.Op.INTERSECT)
    }

    companion object {
        @JvmStatic
        fun addRoundRect(target: GraphicsPath, box: RoundedBox) {
            val radii = floatArrayOf(
                CornerRadii.x(box.topLeftRadius), CornerRadii.y(box.topLeftRadius),
                CornerRadii.x(box.topRightRadius), CornerRadii.y(box.topRightRadius),
                CornerRadii.x(box.bottomRightRadius), CornerRadii.y(box.bottomRightRadius),
                CornerRadii.x(box.bottomLeftRadius), CornerRadii.y(box.bottomLeftRadius),
            )
            target.path.addRoundRect(RectF(box.left, box.top, box.right, box.bottom), radii, Path.Direction.CCW)
        }
    }
}

object Paths {
    @JvmStatic
    fun create() = GraphicsPath()

    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun toDirection(direction: PathDirection): Path.Direction =
        if (direction == PathDirection.CounterClockwise) Path.Direction.CCW else Path.Direction.CW
}

/** A rounded rect with its four corner radii (each packed x and y). */
class RoundedBox(
    @JvmField val left: Float,
    @JvmField val top: Float,
    @JvmField val right: Float,
    @JvmField val bottom: Float,
    @JvmField val topLeftRadius: Long,
    @JvmField val topRightRadius: Long,
    @JvmField val bottomRightRadius: Long,
    @JvmField val bottomLeftRadius: Long,
)

object RoundRects {
    /** All four corners have the same radius, with equal x and y. */
    @JvmStatic
    fun isSimple(box: RoundedBox) = box.topLeftRadius == box.topRightRadius && box.topLeftRadius == box.bottomRightRadius &&
        box.topLeftRadius == box.bottomLeftRadius && CornerRadii.x(box.topLeftRadius) == CornerRadii.y(box.topLeftRadius)
}

object CornerRadii {
    @JvmStatic
    fun x(radius: Long) = Float.fromBits((radius shr 32).toInt())

    @JvmStatic
    fun y(radius: Long) = Float.fromBits(radius.toInt())

    /** Each half shrunk by [amount], not below 0. */
    @JvmStatic
    fun shrink(amount: Float, radius: Long): Long {
        val x = maxOf(0f, x(radius) - amount)
        val y = maxOf(0f, y(radius) - amount)
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}

object SizeMath {
    @JvmStatic
    fun minDimension(size: Long) = minOf(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt()))
}

object DpMath {
    @JvmStatic
    fun equal(first: Float, second: Float) = first == second
}

/** A bitmap over android.graphics.Bitmap; config 0 is ARGB_8888, 1 ALPHA_8. */
class AndroidBitmap(@JvmField val bitmap: Bitmap) {
    fun config(): Int = if (bitmap.config == Bitmap.Config.ALPHA_8) 1 else 0
}

class BitmapConfig(@JvmField val value: Int)

interface DrawCanvas {
    fun save()

    fun restore()
}

/** A canvas over android.graphics.Canvas. */
class AndroidCanvas(@JvmField val canvas: Canvas) : DrawCanvas {
    override fun save() {
        canvas.save()
    }

    override fun restore() = canvas.restore()
}

object Canvases {
    @JvmStatic
    fun wrap(bitmap: AndroidBitmap) = AndroidCanvas(Canvas(bitmap.bitmap))
}

interface DensityProvider

class LayoutDirectionValue(@JvmField val rtl: Boolean)

interface BorderTarget {
    fun size(): Long

    fun getLayoutDirection(): LayoutDirectionValue
}

/** The drawing a draw cache keeps: translate and scale of its transform, and what onDraw returns. */
interface DrawDelegate {
    fun translate(dx: Float, dy: Float)

    fun scale(scaleX: Float, scaleY: Float, pivot: Long)
}

abstract class DrawCacheScope(@JvmField val drawTarget: BorderTarget) : DensityProvider {
    abstract fun density(): Float

    abstract fun onDraw(block: Any): DrawDelegate
}

abstract class ShapeOutline {
    companion object {
        @JvmStatic
        fun createBitmap(width: Int, height: Int, config: Int) =
            AndroidBitmap(Bitmap.createBitmap(width, height, if (config == 1) Bitmap.Config.ALPHA_8 else Bitmap.Config.ARGB_8888))
    }
}

class PathOutline(@JvmField val path: GraphicsPath) : ShapeOutline()

class RoundedOutline(@JvmField val roundRect: RoundedBox) : ShapeOutline()

class RectOutline(@JvmField val rect: BoundsRect) : ShapeOutline()

fun interface BorderShape {
    fun createOutline(size: Long, layoutDirection: LayoutDirectionValue, density: DensityProvider): ShapeOutline
}

class BorderNode(@JvmField val width: Float, @JvmField val shape: BorderShape, @JvmField val brush: BorderBrush?) {
    @JvmField
    var cache: BorderCache? = null
}

class BorderCache {
    @JvmField
    var path: GraphicsPath? = null

    @JvmField
    var bitmap: AndroidBitmap? = null

    @JvmField
    var canvas: AndroidCanvas? = null

    @JvmField
    var drawScope: BitmapDrawScope? = null
}

class Holder {
    @JvmField
    var value: Any? = null
}

open class PaintStyle {
    companion object {
        /** A bitmap size (packed ints) as a draw size (packed floats). */
        @JvmStatic
        fun sizeOf(size: Long): Long {
            val width = (size shr 32).toInt().toFloat()
            val height = size.toInt().toFloat()
            return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        }
    }
}

class StrokeStyle(@JvmField val width: Float, @JvmField val miter: Float, @JvmField val cap: Int, @JvmField val join: Int, @Suppress("UNUSED_PARAMETER") mask: Int) :
    PaintStyle()

object FillStyles {
    @JvmField
    val FILL = PaintStyle()
}

class BlendColorFilter(@JvmField val mode: Int, @JvmField val color: Long)

class DrawParams {
    @JvmField
    var density: DensityProvider? = null

    @JvmField
    var layoutDirection: LayoutDirectionValue? = null

    @JvmField
    var canvas: DrawCanvas? = null

    @JvmField
    var size = 0L
}

abstract class DrawingContext(@JvmField val transform: Any, @JvmField val layer: Any?) {
    abstract fun size(): Long

    abstract fun setSize(size: Long)

    abstract fun canvas(): DrawCanvas
}

/** A draw scope: its context, its size and centre, and its rect and path draws. */
abstract class DrawingScope {
    abstract fun context(): DrawingContext

    abstract fun size(): Long

    abstract fun center(): Long

    abstract fun drawRect(color: Long, size: Long)

    abstract fun drawPath(path: GraphicsPath, brush: BorderBrush?, stroke: StrokeStyle?)

    companion object {
        @JvmStatic
        fun fillRect(scope: DrawingScope, color: Long, size: Long, @Suppress("UNUSED_PARAMETER") alpha: Float, @Suppress("UNUSED_PARAMETER") style: Any?, @Suppress("UNUSED_PARAMETER") mask: Int) =
            scope.drawRect(color, size)

        @JvmStatic
        fun drawPathWith(scope: DrawingScope, path: GraphicsPath, brush: BorderBrush?, @Suppress("UNUSED_PARAMETER") alpha: Float, stroke: StrokeStyle?, @Suppress("UNUSED_PARAMETER") mask: Int) =
            scope.drawPath(path, brush, stroke)
    }
}

/** The draw scope of the border's mask bitmap: draws on the canvas its params hold. */
class BitmapDrawScope : DrawingScope() {
    @JvmField
    val params = DrawParams()

    private fun canvas(): Canvas = (params.canvas as AndroidCanvas).canvas

    @JvmField
    val drawContext: DrawingContext = object : DrawingContext(object : DrawDelegate {
        override fun translate(dx: Float, dy: Float) = canvas().translate(dx, dy)

        override fun scale(scaleX: Float, scaleY: Float, pivot: Long) =
            canvas().scale(scaleX, scaleY, Float.fromBits((pivot shr 32).toInt()), Float.fromBits(pivot.toInt()))
    }, null) {
        override fun size() = params.size

        override fun setSize(size: Long) {
            params.size = size
        }

        override fun canvas(): DrawCanvas = params.canvas!!
    }

    override fun context() = drawContext

    override fun size() = params.size

    override fun center(): Long {
        val x = Float.fromBits((params.size shr 32).toInt()) / 2f
        val y = Float.fromBits(params.size.toInt()) / 2f
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }

    override fun drawRect(color: Long, size: Long) {
        canvas().drawRect(0f, 0f, Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt()), paintOf(color, null))
    }

    override fun drawPath(path: GraphicsPath, brush: BorderBrush?, stroke: StrokeStyle?) {
        canvas().drawPath(path.path, paintOf(brush?.color ?: Colors.BLACK, stroke))
    }

    /** A Compose colour (sRGB, ARGB in the high 32 bits) as a paint, stroked when a stroke is given. */
    private fun paintOf(color: Long, stroke: StrokeStyle?) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = (color ushr 32).toInt()
        if (stroke != null) {
            style = Paint.Style.STROKE
            strokeWidth = stroke.width
        }
    }
}

/** The border's draws, each handed to the draw cache (kinds 9, 10 and 26 of PairAction/PlainAction). */
class PairAction(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?)

class PlainAction(@JvmField val kind: Int)

class CachedBorderDraw(@JvmField val bounds: BoundsRect, @JvmField val bitmap: Holder, @JvmField val size: Long, @JvmField val tint: BlendColorFilter?)

class RoundedBorderDraw(
    @JvmField val fillArea: Boolean,
    @JvmField val brush: BorderBrush?,
    @JvmField val cornerRadius: Long,
    @JvmField val halfStroke: Float,
    @JvmField val strokeWidth: Float,
    @JvmField val topLeft: Long,
    @JvmField val innerSize: Long,
    @JvmField val stroke: StrokeStyle,
)

class RectBorderDraw(@JvmField val brush: BorderBrush?, @JvmField val offset: Long, @JvmField val size: Long, @JvmField val style: PaintStyle)
