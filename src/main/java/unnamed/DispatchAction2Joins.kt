package unnamed

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/*
 * The names the first commit's DispatchAction2.java uses and nothing in the tree defines, written
 * from DispatchAction2 (their only caller) with only the members it calls. Its app cases (0 the
 * notification switch, 14 the per-app grant, 16 the history note, 25 the foreground observer's
 * registration, 26 the URL click) run on the app's own classes; the rest are R8-merged lambdas of
 * Compose's layout, text-link, text context-menu (newer than Compose 1.7.5), transition and
 * recomposer code, whose owners here hold what those cases read and wrap the real Compose types
 * where Compose 1.7.5 has them. Where the first commit lacks an owner's body, the owner declares
 * that work.
 */

/** The placement scope of the layout cases: the real one, with the measure density for dp offsets. */
class DrawContext(@JvmField val scope: Placeable.PlacementScope, private val density: Density) {
    /** True only while a list action places its items (case 5). */
    @JvmField
    var inPlacement = false

    fun toPx(value: Float): Int = with(density) { value.dp.roundToPx() }

    fun place(placeable: Placeable, x: Int, y: Int, zIndex: Float) = with(scope) { placeable.place(x, y, zIndex) }

    companion object {
        @JvmStatic
        fun placeRelative(context: DrawContext, placeable: Placeable, x: Int, y: Int) =
            with(context.scope) { placeable.placeRelative(x, y) }

        @JvmStatic
        fun placeAt(context: DrawContext, placeable: Placeable, offset: Long) =
            with(context.scope) { placeable.place(IntOffset((offset shr 32).toInt(), offset.toInt())) }

        @JvmStatic
        fun placeRelativeAt(context: DrawContext, placeable: Placeable, offset: Long) =
            with(context.scope) { placeable.placeRelative(IntOffset((offset shr 32).toInt(), offset.toInt())) }
    }
}

/** An offset modifier's node (cases 2 and 3): its offsets in dp and whether they mirror in RTL. */
class FrameSpec(@JvmField val x: Float, @JvmField val y: Float, @JvmField val rtlAware: Boolean)

/** Case 4: a position callback given the pointer value and the node's bounds. */
fun interface Callback2 {
    fun invoke(value: Long, bounds: Any?)
}

class PointerValue(@JvmField val value: Long)

class NodeLayout(@JvmField val bounds: Any?)

fun interface NodeOwner {
    fun layout(): NodeLayout
}

/** Case 5's list action (kind 3): runs each of its placement blocks in the scope. */
class ListAction(@Suppress("UNUSED_PARAMETER") kind: Int, private val items: List<*>) {
    fun invoke(scope: DrawContext) {
        @Suppress("UNCHECKED_CAST")
        for (item in items) (item as (DrawContext) -> Any?).invoke(scope)
    }
}

/** Case 6's composition: records a state read; the default case sets its content. */
interface CompositionRoot {
    fun recordRead(value: Any?)

    fun setContent(content: ContentBuilder)
}

fun interface ResultAction {
    fun accept(value: Any?)
}

/** Case 7's reach into the Recomposer's private state lock, close cause and state flow. */
object RecomposerAccess {
    private fun field(name: String) = Recomposer::class.java.getDeclaredField(name).apply { isAccessible = true }

    @JvmStatic
    fun lock(recomposer: Recomposer): Any = field("stateLock").get(recomposer)!!

    @JvmStatic
    fun setCloseCause(recomposer: Recomposer, cause: Throwable?) = field("closeCause").set(recomposer, cause)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun state(recomposer: Recomposer): MutableStateFlow<Recomposer.State> =
        field("_state").get(recomposer) as MutableStateFlow<Recomposer.State>
}

object Throwables {
    @JvmStatic
    fun addSuppressed(target: Throwable, other: Throwable) = target.addSuppressed(other)
}

/** Case 8: a holder whose state takes the pair of snapshots. */
class ComboHolder(@JvmField val state: MutableState<Any?>)

class ComboResult(@JvmField val previous: Snapshot, @JvmField val current: Snapshot)

/** Case 9: a scroll by a packed offset; the converter's orientation picks the axis kept. */
fun interface ScrollOffsetCalculator {
    fun scrollOffsetBy(source: Int, offset: Long)
}

class ScaleConverter(@JvmField val orientation: Orientation)

class VelocityInfo(@JvmField val delta: Long, @JvmField val reversed: Boolean)

/** Offsets packed as two floats in a long (Compose's Offset). */
object LongBox {
    @JvmStatic
    fun times(factor: Float, packed: Long): Long = pack(Float.fromBits((packed shr 32).toInt()) * factor,
        Float.fromBits(packed.toInt()) * factor)

    private fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    /** Offset.copy: mask 1 keeps x and sets y, mask 2 keeps y and sets x. */
    @JvmStatic
    fun copy(packed: Long, value: Float, mask: Int): Long {
        val x = Float.fromBits((packed shr 32).toInt())
        val y = Float.fromBits(packed.toInt())
        return if (mask == 1) pack(x, value) else pack(value, y)
    }
}

/** Case 10: provides the scroll content for a text; SuspendBlock (kind 7) runs it. */
interface ContentProvider {
    suspend fun provide(text: StyledText)
}

class SuspendBlock(
    private val provider: ContentProvider,
    private val text: StyledText,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = provider.provide(text)
}

object Coroutines {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend (CoroutineScope) -> Unit, @Suppress("UNUSED_PARAMETER") mask: Int) =
        scope.launch(context ?: EmptyCoroutineContext) { block(this) }
}

/** Cases 11 and 12: a selectable text list, its selections and its text context menu. */
abstract class ListPresenter(@JvmField val manager: SelectionManager) {
    abstract fun select(range: SelectionRange)

    abstract fun canCopy(): Boolean

    /** The menu action of that kind (7 copy, 8 after select-all, 9 select-all). */
    abstract fun run(kind: Int)
}

class SelectionAnchor(@JvmField val offset: Int)

class SelectionRange(@JvmField val start: SelectionAnchor, @JvmField val end: SelectionAnchor)

class SelectionEntry(@JvmField val key: Any?, private val value: StyledText) {
    fun text(): StyledText = value
}

interface SelectionManager {
    fun selectedIds(): Any?

    fun entries(ids: Any?): ArrayList<*>

    fun selections(): Map<*, *>
}

class RouteAction(private val presenter: ListPresenter, private val kind: Int) : () -> Unit {
    override fun invoke() = presenter.run(kind)
}

class ActionSpec(@JvmField val action: () -> Unit, @JvmField val after: (() -> Unit)?, @JvmField val flags: Int)

class TextContextMenuItem(@JvmField val key: Any, @JvmField val label: String, @JvmField val iconAttr: Int, @JvmField val spec: ActionSpec)

class MenuItems {
    @JvmField
    val items = ArrayList<TextContextMenuItem>()

    fun add(item: TextContextMenuItem) {
        items.add(item)
    }
}

enum class MenuSource { Autofill }

/** The menu being built; refresh marks it changed. */
class MenuBuilder(private val onRefresh: () -> Unit) {
    @JvmField
    val items = MenuItems()

    fun refresh() = onRefresh()
}

/** Case 13's running action: ActionHolder.current while it runs. */
interface BaseStateHolder

/** Case 15: a content's placement offset (packed x and y). */
class ContentHolder(@JvmField val offset: Long)

/** Cases 17, 18 and 26: an annotated text (the real AnnotatedString) and its ranges. */
class StyledText(@JvmField val value: AnnotatedString) {
    @JvmField
    val text: String = value.text

    fun annotations(tag: String, start: Int, end: Int): List<TextRange> =
        value.getStringAnnotations(tag, start, end).map { TextRange(it.item, it.start, it.end, it.tag) }

    override fun equals(other: Any?) = other is StyledText && other.value == value

    override fun hashCode() = value.hashCode()
}

class TextRange(@JvmField val item: Any?, @JvmField val start: Int, @JvmField val end: Int, @JvmField val tag: String)

/** Case 17's text link scope: its text and its layout's state. */
class LayoutHolder(@JvmField val text: StyledText, @JvmField val layoutState: ValueRef) {
    companion object {
        /** The range cut to the laid-out text; null when nothing of it remains. */
        @JvmStatic
        fun clampRange(range: TextRange, result: LayoutResult): TextRange? {
            val end = minOf(range.end, result.value.layoutInput.text.length)
            return if (range.start < end) TextRange(range.item, range.start, end, range.tag) else null
        }
    }
}

class LayoutInput(@JvmField val text: StyledText)

class Measure(private val result: TextLayoutResult) {
    fun lineOf(offset: Int) = result.getLineForOffset(offset)
}

class LineMetrics(@JvmField val left: Float, @JvmField val top: Float)

/** A text layout (the real TextLayoutResult). */
class LayoutResult(@JvmField val value: TextLayoutResult) {
    @JvmField
    val input = LayoutInput(StyledText(value.layoutInput.text))

    @JvmField
    val paragraphs = Measure(value)

    fun pathFor(start: Int, end: Int) = Paint(value.getPathForRange(start, end))

    fun boxAt(offset: Int) = value.getBoundingBox(offset).let { LineMetrics(it.left, it.top) }
}

/** A path (the real Path), moved by a packed offset. */
class Paint(@JvmField val path: Path) {
    fun translate(offset: Long) = path.translate(Offset(Float.fromBits((offset shr 32).toInt()), Float.fromBits(offset.toInt())))
}

/** Case 17's clip shape (kind 1): the range's path. */
class RenderCommand(@Suppress("UNUSED_PARAMETER") kind: Int, private val path: Paint) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density) = Outline.Generic(path.path)
}

/** Case 18: a link's styles and interaction state, merged over the text's spans. */
class Style(@JvmField val spanStyle: SpanStyle) {
    fun merge(other: Style?): Style = Style(spanStyle.merge(other?.spanStyle))
}

class StyleSet(@JvmField val style: Style?, @JvmField val focused: Style?, @JvmField val hovered: Style?, @JvmField val pressed: Style?)

fun interface LinkSource {
    fun styles(): StyleSet?
}

/** The link's interaction flags: bit 1 focused, 2 hovered, 4 pressed. */
fun interface LinkInteraction {
    fun flags(): Int
}

class ProviderHolder(@JvmField val state: LinkInteraction)

class TextSource(@JvmField val text: StyledText) {
    @JvmField
    var result: Any? = null
}

/** The spans a mapper replaced. */
class Collector {
    @JvmField
    val replaced = ArrayList<TextRange>()
}

/** Mapper kind 17: the link's own span takes the merged style; other spans stay. */
class Mapper(private val collector: Collector, private val range: TextRange, private val style: Any?, @Suppress("UNUSED_PARAMETER") kind: Int) :
    (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val span = value as TextRange
        if (style == null || span.item !== range.item || span.start != range.start || span.end != range.end) return span
        collector.replaced.add(span)
        return TextRange(style, span.start, span.end, span.tag)
    }
}

class SpanEntry(@JvmField val start: Int, @JvmField val end: Int, @JvmField val value: Any?, @JvmField val tag: String) {
    /** The span as a range; a span whose end is still unset (Int.MIN_VALUE) ends at [defaultEnd]. */
    fun toRange(defaultEnd: Int): TextRange = TextRange(value, start, if (end == Int.MIN_VALUE) defaultEnd else end, tag)
}

/** Rebuilds a text from its span styles and string annotations. */
class Builder(source: StyledText) {
    private val text = source.text

    @JvmField
    val items = ArrayList<SpanEntry>().apply {
        source.value.spanStyles.forEach { add(SpanEntry(it.start, it.end, it.item, it.tag)) }
        source.value.getStringAnnotations(0, text.length).forEach { add(SpanEntry(it.start, it.end, it.item, it.tag)) }
    }

    fun build(): StyledText = StyledText(AnnotatedString.Builder(text).apply {
        for (span in items) {
            when (val item = span.value) {
                is SpanStyle -> addStyle(item, span.start, span.end)
                is Style -> addStyle(item.spanStyle, span.start, span.end)
                is String -> addStringAnnotation(span.tag, item, span.start, span.end)
            }
        }
    }.toAnnotatedString())
}

/** Case 19: placeables with their offsets (stored, or read through a supplier). */
class PairHolder(@JvmField val first: Any?, @JvmField val second: Any?)

class OffsetBox(@JvmField val value: Long)

fun interface ValueSupplier {
    fun get(): Any?
}

/** Cases 20-22: a transition and its children; its run is the multi-step coroutine's work. */
abstract class TransitionState {
    @JvmField
    val children = ArrayList<Any?>()

    abstract suspend fun run()
}

class ChildTransition

class MultiStepCoroutine(private val state: TransitionState, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = state.run()
}

/** Case 23: a wheel's amount not delivered yet. */
class WheelState {
    @JvmField
    var pending = 0f
}

/** Case 24: binds a view; the handle unbinds it. */
interface ViewBinder {
    fun attach(view: View)

    fun detach(view: View)
}

/** Kind 3's handle: nothing to undo. */
class DisposeAction(@Suppress("UNUSED_PARAMETER") kind: Int) : DisposableEffectResult {
    override fun dispose() {}
}

/** Undoes what cases 21 (12), 22 (13), 24 (14) and 25 (15) did. */
class DisposeHandle(private val kind: Int, private val first: Any?, private val second: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            12, 13 -> (first as TransitionState).children.remove(second)
            14 -> (first as ViewBinder).detach(second as View)
            else -> (first as LifecycleOwner).lifecycle.removeObserver(second as LifecycleObserver)
        }
    }
}

/** Case 25's observer (kind 3) of the activity's lifecycle for ConnectionHelper; its body is not in the first commit. */
class ContextObserver(@Suppress("UNUSED_PARAMETER") kind: Int, @JvmField val context: android.content.Context) : LifecycleObserver

/** The default case: a view's composition host (Compose's wrapped composition). */
abstract class LifecycleHost(@JvmField val composition: CompositionRoot) : LifecycleEventObserver {
    @JvmField
    var disposed = false

    @JvmField
    var content: ContentBuilder? = null

    @JvmField
    var lifecycle: Lifecycle? = null
}

class HostScope(@JvmField val view: View, private val lifecycleOwner: LifecycleOwner) {
    fun owner(): LifecycleOwner = lifecycleOwner
}

/** A composable lambda (the real composableLambdaInstance) under its key. */
class ContentBuilder(key: Int, tracked: Boolean, block: Any) : (Composer, Int) -> Unit {
    private val lambda = composableLambdaInstance(key, tracked, block)

    override fun invoke(composer: Composer, changed: Int) {
        lambda.invoke(composer, changed)
    }
}

/** The host's content (kind 15): the new content, composed for the host's scope. */
class HostContent(@JvmField val host: LifecycleHost, @JvmField val scope: HostScope, private val content: ContentBuilder) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = content.invoke(composer, changed)
}

/** Posted to the view's thread: the first lifecycle attach (kind 11). */
class RunnableAction(@Suppress("UNUSED_PARAMETER") kind: Int, private val host: LifecycleHost, private val lifecycle: Lifecycle) : Runnable {
    override fun run() {
        host.lifecycle = lifecycle
        lifecycle.addObserver(host)
    }
}

/** Case 1: a labelled int range written to a text target. */
open class ValueRange(@JvmField val first: Int, @JvmField val last: Int)

class IntValueRange(first: Int, last: Int) : ValueRange(first, last)

fun interface RangeLabelSink {
    fun setText(text: String)
}

object TextSinks {
    @JvmStatic
    fun setText(sink: RangeLabelSink, text: String) = sink.setText(text)
}

object Strings {
    @JvmStatic
    fun trim(text: String): CharSequence = text.trim()

    @JvmStatic
    fun take(count: Int, text: String): String = text.take(count)

    @JvmStatic
    fun substringBefore(text: String, delimiter: Char): String = text.substringBefore(delimiter)
}
