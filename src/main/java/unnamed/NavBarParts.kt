package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * NavBarRenderer's calls that Java can't make (Dp/Color/IntOffset are value classes) and the small
 * lambdas it builds, written from what the renderer hands them (the first commit lacks them).
 */
object NavBarParts {
    @JvmField
    val WHITE: Long = Color.White.value.toLong()

    @JvmStatic
    fun dp(value: Float): Any = value.dp

    @JvmStatic
    fun argb(argb: Long): Long = Color(argb.toInt()).value.toLong()

    @JvmStatic
    fun size(width: Float, height: Float): Modifier = Modifier.size(width.dp, height.dp)

    @JvmStatic
    fun offset(modifier: Modifier, offset: (Density) -> IntOffset): Modifier = modifier.offset { offset(this) }

    @JvmStatic
    fun drawBehind(modifier: Modifier, block: (DrawScope) -> Unit): Modifier = modifier.drawBehind { block(this) }

    @JvmStatic
    @Composable
    fun rememberUpdated(value: Any?): State<Any?> = rememberUpdatedState(value)

    @JvmStatic
    @Composable
    fun provideContentColor(tint: Long, content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalContentColor provides Color(tint.toULong()), content = content)
    }

    /**
     * The glass surface of the pill and of ComposeUtils.gradientTopBar. The backdrop (lens/blur)
     * library the first commit draws it with is not in the tree (the one the registry serves needs
     * Compose 1.9); this stand-in clips to [shape] and draws the surface [surface] paints, unblurred.
     */
    @JvmStatic
    fun glass(modifier: Modifier, backdrop: Any?, shape: () -> Shape, effects: (Any?) -> Unit, highlight: (() -> Any?)?, surface: (DrawScope) -> Unit): Modifier =
        modifier.clip(shape()).drawBehind { surface(this) }
}

/** One item of the bar: its label. */
class NavigationItemData(@JvmField val label: String)

/** The pill's place: the animated left edge, or the dragged offset while a finger moves it, kept within the row. */
class PillOffsetLambda(
    private val pillState: Animatable<Float, *>, private val itemWidth: Float, private val itemCount: Int,
    private val indicatorOffsetState: MutableState<Float?>, private val latestClick: State<Any?>,
    private val pillLeft: State<Dp>, private val navState: State<*>,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val left = (indicatorOffsetState.value ?: (pillLeft.value.value + pillState.value))
            .coerceIn(-2f, (itemCount - 1).coerceAtLeast(0) * itemWidth - 2f)
        return IntOffset(with(density) { left.dp.roundToPx() }, 0)
    }
}

class ShapeLambda(private val kind: Int, private val shape: Shape) : () -> Shape {
    override fun invoke(): Shape = shape
}

class DeltaLambda(private val progress: State<Float>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {}
}

class ItemLambda(private val progress: State<Float>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = progress.value
}

/** The glass surface: the palette's surface colour, as strong as the glass [progress]. */
class BarLambda(private val palette: Palette, private val darkTheme: Boolean, private val progress: State<Float>) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawRect(Color(palette.surfaceColor.toULong()).copy(alpha = (if (darkTheme) 0.5f else 0.7f) * progress.value))
    }
}

/** The pill's fill behind the selected item: white, fainter in the dark theme. */
class ClickLambda(private val darkTheme: Boolean, private val progress: State<Float>, private val kind: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawRect(Color.White.copy(alpha = if (darkTheme) 0.12f else 0.6f))
    }
}

/** An item's semantics: selected or not, a tab, and a click that selects it. */
class ItemRenderLambda(private val isSelected: Boolean, private val index: Int, private val selectedIndexState: MutableState<Int>) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.selected = isSelected
        receiver.role = Role.Tab
        receiver.onClick { selectedIndexState.value = index; true }
    }
}

class EmptyBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}

/**
 * An item cell's touch: pressing marks it ([indexProvider]), a drag moves the pill
 * ([indicatorOffsetState], in dp) and release selects the item under the pill (or this item for a
 * tap), then calls the bar's click callback.
 */
class ItemPointerHandler(
    private val scope: Any?, private val index: Int, private val itemWidth: Float, private val itemCount: Int,
    private val iconState: MutableState<*>?, private val pillState: Animatable<Float, *>, private val indexProvider: MutableIntState,
    private val indicatorOffsetState: MutableState<Float?>, private val selectedIndexState: MutableState<Int>,
    private val latestClick: State<Any?>, private val pillLeft: State<Dp>,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(input: PointerInputScope) {
        input.awaitEachGesture {
            val down = awaitFirstDown()
            indexProvider.intValue = index
            var dx = 0f
            var target = index
            while (true) {
                val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
                dx += change.positionChange().x
                if (!change.pressed) break
                val offset = index * itemWidth - 2f + dx / density
                if (indicatorOffsetState.value != null || kotlin.math.abs(dx / density) > 8f) {
                    indicatorOffsetState.value = offset
                    target = ((offset + 2f) / itemWidth).roundToInt().coerceIn(0, itemCount - 1)
                    indexProvider.intValue = target
                }
            }
            indicatorOffsetState.value = null
            indexProvider.intValue = -1
            selectedIndexState.value = target
            (latestClick.value as? Function0<*>)?.invoke()
        }
    }
}
