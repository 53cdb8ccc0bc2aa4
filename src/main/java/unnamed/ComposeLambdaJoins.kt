@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.unit.dp
import com.lornera.cjd.ui.notification.NotificationViewModel

/*
 * Joins for ComposeLambda: the library members its merged bodies call under minified names
 * (layout policies, node setters, sizes and paddings), the internals of its library cases (pager
 * snapping, the selection magnifier, the text typeface span) and the few app parts it names.
 */

/** Size modifiers, in dp. */
object Sizes {
    @JvmField val FILL_WIDTH: Modifier = Modifier.fillMaxWidth()

    @JvmStatic fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
}

/** Padding modifiers, in dp; bits of defaults (1 start, 2 top, 4 end, 8 bottom) keep 0. */
object Paddings {
    @JvmStatic fun paddingWithDefaults(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(
            (if (defaults and 1 != 0) 0f else start).dp, (if (defaults and 2 != 0) 0f else top).dp,
            (if (defaults and 4 != 0) 0f else end).dp, (if (defaults and 8 != 0) 0f else bottom).dp,
        )

    @JvmStatic fun paddingAll(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
}

/** compose-foundation's columnMeasurePolicy, and spacedBy for a column. */
object ColumnLayout {
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        ColumnPolicies.columnMeasurePolicy(arrangement, alignment, composer, changed)

    @JvmStatic fun spacedBy(space: Float, alignment: Alignment.Vertical): Arrangement.Vertical = Arrangement.spacedBy(space.dp, alignment)
}

/** compose-foundation's rowMeasurePolicy. */
object RowLayout {
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        ComposeLambdaRows.rowMeasurePolicy(arrangement, alignment, composer, changed)
}

object ComposeSupport {
    @JvmField val TOP_ARRANGEMENT: Arrangement.Vertical = Arrangement.Top
    @JvmField val START_ARRANGEMENT: Arrangement.Horizontal = Arrangement.Start

    /** rememberComposableLambda under a fixed key. */
    @JvmStatic fun composableLambda(key: Int, block: Any, composer: Composer): Any = AppsPageCalls.rememberComposableLambda(key, block, composer)

    /** compose-runtime's composableLambda (a remembered, tracked composable block). */
    @JvmStatic fun lambda(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(composer, key, true, block)
}

/** One of ComposeUiNode's setters. */
class NodeSetter(@JvmField val block: Function2<*, *, *>)

/** The alignments and the layout node's setters the bodies read. */
object UiNodeDefaults {
    @JvmField val START: Alignment.Horizontal = Alignment.Start
    @JvmField val CENTER_HORIZONTALLY: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val CENTER_VERTICALLY: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val CENTER: Alignment = Alignment.Center
    @JvmField val SET_MEASURE_POLICY = NodeSetter(ComposeUiNode.SetMeasurePolicy)
    @JvmField val SET_LOCAL_MAP = NodeSetter(ComposeUiNode.SetResolvedCompositionLocals)
    @JvmField val SET_KEY_HASH = NodeSetter(ComposeUiNode.SetCompositeKeyHash)
    @JvmField val SET_MODIFIER = NodeSetter(ComposeUiNode.SetModifier)
}

/** Updater.set on the current node. */
object NodeUpdater {
    @JvmStatic fun set(setter: NodeSetter, composer: Composer, value: Any?) = DialogParts.MathUtils.set(setter.block, composer, value)

    /** The key hash is set with set() above; nothing is left to do after it. */
    @JvmStatic fun finishKeyHash(composer: Composer) = DialogParts.MathUtils.initNode(composer)
}

/** A container showing a column-scoped content slot; nothing more of it is known. */
object SlotContainer {
    @Composable @JvmStatic
    fun show(modifier: Modifier?, content: Any) {
        Column(modifier ?: Modifier) { (content as Function3<Any?, Any?, Any?, Any?>).invoke(this, currentComposer, 6) }
    }
}

object ProgressIndicators {
    /** A circular progress indicator of [size] dp. */
    @Composable @JvmStatic
    fun circular(modifier: Modifier? = null, size: Float, strokeWidth: Float = ProgressIndicatorDefaults.CircularStrokeWidth.value,
                 color: Long = ProgressIndicatorDefaults.circularColor.value.toLong(),
                 trackColor: Long = ProgressIndicatorDefaults.circularIndeterminateTrackColor.value.toLong()) {
        CircularProgressIndicator((modifier ?: Modifier).size(size.dp), Color(color.toULong()), strokeWidth.dp, Color(trackColor.toULong()))
    }
}

object CompositionUtilsKt {
    /**
     * A switch; the last flag is false at its one call and nothing says what it does. That call's
     * mask marks [checked] static although it reads it from state on each pass, so the body is not
     * skipped and hands the switch the value through state, which the mask does not reach.
     */
    @Composable @NonSkippableComposable @JvmStatic
    fun toggle(checked: Boolean, onCheckedChange: FloatCallback<Any?, Any?>, modifier: Modifier?, flag: Boolean) {
        Switch(rememberUpdatedState(checked).value, { onCheckedChange.invoke(it) }, modifier ?: Modifier)
    }

    /** Pager snapping's private PagerState.isScrollingForward (compose-foundation 1.7.5 reads no velocity). */
    @JvmStatic fun isOffsetOutOfBounds(state: PagerState, velocity: Float): Boolean =
        snapKt.getDeclaredMethod("isScrollingForward", PagerState::class.java).apply { isAccessible = true }.invoke(null, state) as Boolean

    /** Pager snapping's private dragGestureDelta: the drag offset along the pager's orientation. */
    @JvmStatic fun getOrientedOffset(state: PagerState): Float =
        snapKt.getDeclaredMethod("dragGestureDelta", PagerState::class.java).apply { isAccessible = true }.invoke(null, state) as Float

    private val snapKt: Class<*> get() = Class.forName("androidx.compose.foundation.gestures.snapping.PagerSnapLayoutInfoProviderKt")
}

/** The pager's density, converting dp to px. */
class PixelDensity(private val density: Float) {
    fun toPx(dp: Float): Float = dp * density

    companion object {
        @JvmStatic fun of(state: PagerState) = PixelDensity(state.density.density)
    }
}

/** Case 4's builder: the content adds composable items, render draws them in order. */
class ItemListBuilder {
    @JvmField val items = ArrayList<Function2<Composer, Int, Unit>>()

    @Composable
    fun render(options: RenderOptions?) {
        Column { items.forEach { it.invoke(currentComposer, 0) } }
    }
}

/** Case 4's render options; nothing in the first commit says what they hold. */
class RenderOptions

/** The notification page's toggle callback: kind 7 toggles "only system apps". */
class ViewModelCallback(@JvmField val kind: Int, private val viewModel: NotificationViewModel) : FloatCallback<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        viewModel.toggleShowOnlySystemApps()
        return Unit
    }
}

/** Library internals ComposeLambda's library cases reach. */
object ComposeLambdaJoins {
    @JvmStatic fun packedOffset(value: Any?): Long = (value as Offset).packedValue

    @JvmStatic fun offset(packed: Long): Any = Offset(packed)

    /** The selection magnifier's effect: follows the target with the animatable. */
    @JvmStatic fun magnifierEffect(target: State<*>, animatable: Animatable<*, *>): Any =
        Class.forName("androidx.compose.foundation.text.selection.SelectionMagnifierKt\$rememberAnimatedMagnifierPosition\$1\$1")
            .declaredConstructors[0].apply { isAccessible = true }.newInstance(target, animatable, null)

    @JvmStatic @JvmName("fontStyle") fun fontStyle(style: SpanStyle): Any? = style.fontStyle

    @JvmStatic @JvmName("fontSynthesis") fun fontSynthesis(style: SpanStyle): Any? = style.fontSynthesis

    @JvmStatic @JvmName("synthesisValue") fun synthesisValue(synthesis: Any): Int = (synthesis as FontSynthesis).value

    /** The paragraph whose resolveTypeface lambda this is. */
    @JvmStatic fun intrinsicsOf(resolveTypeface: Function4<*, *, *, *, *>): AndroidParagraphIntrinsics =
        resolveTypeface.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(resolveTypeface) as AndroidParagraphIntrinsics

    @JvmStatic fun resolve(resolver: FontFamily.Resolver, family: FontFamily?, weight: FontWeight, style: Int, synthesis: Int): State<Any> =
        resolver.resolve(family, weight, FontStyle(style), FontSynthesis(synthesis))

    @JvmStatic fun isImmutable(result: State<*>): Boolean = result is TypefaceResult.Immutable

    @JvmStatic fun resolvedTypefaces(intrinsics: AndroidParagraphIntrinsics): Any? = typefacesField.get(intrinsics)

    /** Links the resolved result before [previous] (TypefaceDirtyTrackerLinkedList) and returns its typeface. */
    @JvmStatic fun track(intrinsics: AndroidParagraphIntrinsics, resolved: State<*>, previous: Any?): Any? {
        val type = Class.forName("androidx.compose.ui.text.platform.TypefaceDirtyTrackerLinkedList")
        val head = type.getDeclaredConstructor(State::class.java, type).apply { isAccessible = true }.newInstance(resolved, previous)
        typefacesField.set(intrinsics, head)
        return type.getDeclaredMethod("getTypeface").apply { isAccessible = true }.invoke(head)
    }

    private val typefacesField get() = AndroidParagraphIntrinsics::class.java.getDeclaredField("resolvedTypefaces").apply { isAccessible = true }
}
