/*
 * Exposes Compose modifiers, animations and small composables as static functions Java can call,
 * with each Dp passed as a Float of dp units and each Color as its packed bits in a Long.
 * Functions rebuild the Compose value on entry (x.dp, Color(bits.toULong())), and the Long round
 * trip keeps all 64 bits, so a colour returns unchanged.
 */
package unnamed

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier

/**
 * compose-foundation's modifier functions that the root content in ComposeUtils uses, under names
 * Java can call (their JVM names carry inline-class mangling).
 */
object ComposeCalls {
    @JvmStatic
    fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    @JvmStatic
    fun fillMaxWidth(modifier: Modifier): Modifier = modifier.fillMaxWidth()

    // MagicSegmentRow's calls (Dp and Color are passed as Float and packed Long).
    @JvmField
    val BLACK: Long = Color.Black.value.toLong()

    @JvmField
    val TRANSPARENT: Long = Color.Transparent.value.toLong()

    @JvmField
    val RECTANGLE: Shape = RectangleShape

    /**
     * The result is in dp units, not pixels; when the incoming width is unbounded it is
     * Dp.Infinity, so the value is positive infinity.
     */
    @JvmStatic
    fun maxWidth(scope: BoxWithConstraintsScope): Float = scope.maxWidth.value

    @JvmStatic
    fun dpValue(dp: Any?): Float = (dp as Dp).value

    @JvmStatic
    fun colorValue(color: Any?): Long = (color as Color).value.toLong()

    @JvmStatic
    fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    @JvmStatic
    fun offset(modifier: Modifier, x: Float, y: Float): Modifier = modifier.offset(x.dp, y.dp)

    @JvmStatic
    fun roundedCorner(radius: Float): Shape = RoundedCornerShape(radius.dp)

    /**
     * Replaces only alpha and keeps red, green and blue; BLACK with alpha 0.5f gives
     * half-transparent black, packed again.
     */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    @JvmStatic
    fun shadow(modifier: Modifier, elevation: Float, shape: Shape, ambientColor: Long, spotColor: Long): Modifier =
        modifier.shadow(elevation.dp, shape, ambientColor = Color(ambientColor.toULong()), spotColor = Color(spotColor.toULong()))

    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    @JvmStatic
    fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier = modifier.border(width.dp, Color(color.toULong()), shape)

    /**
     * With indication null no ripple is drawn, while source still records presses for any
     * collector; Role.Tab is announced to accessibility services, and with enabled false clicks
     * are ignored.
     */
    @JvmStatic
    fun clickableTab(modifier: Modifier, source: MutableInteractionSource, enabled: Boolean, onClick: () -> Unit): Modifier =
        modifier.clickable(interactionSource = source, indication = null, enabled = enabled, role = Role.Tab, onClick = onClick)

    /**
     * Updater.set stores value and runs block only when the node is first inserted or value
     * differs from the stored one, so an equal value skips block.
     */
    @JvmStatic
    fun <N, T> update(block: (N, T) -> Unit, composer: Composer, value: T) = Updater<N>(composer).set(value, block)

    @JvmStatic
    fun <N> setKeyHash(hash: Int, composer: Composer, block: (N, Int) -> Unit) = Updater<N>(composer).set(hash, block)

    /**
     * Starts at the first target and animates to each new one with spec; readers of the returned
     * State recompose as it moves.
     */
    @JvmStatic
    @Composable
    fun animateDp(target: Float, spec: AnimationSpec<Dp>, label: String): State<Dp> = animateDpAsState(target.dp, spec, label)

    @JvmStatic
    @Composable
    fun animateFloat(target: Float, spec: AnimationSpec<Float>, label: String): State<Float> = animateFloatAsState(target, spec, label = label)

    @JvmStatic
    @Composable
    fun animateColor(target: Long, spec: AnimationSpec<Color>, label: String): State<Color> =
        animateColorAsState(Color(target.toULong()), spec, label)

    @JvmStatic
    @Composable
    fun segmentText(text: String, color: Long, style: TextStyle) {
        // softWrap false with maxLines 1 and an ellipsis keeps a long label on one line, cut at
        // the available width rather than growing the row.
        Text(text, color = Color(color.toULong()), overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1, style = style)
    }

    /** The theme's colours for MagicSegmentRow: text, selected text, pressed tint, indicator, its border, the row. */
    @JvmStatic
    @Composable
    fun segmentColors(): LongArray {
        val scheme = MaterialTheme.colorScheme
        // Follows the system dark setting, not the scheme given to MaterialTheme: surfaceVariant
        // when the system is dark, surface otherwise.
        val indicator = if (isSystemInDarkTheme()) scheme.surfaceVariant else scheme.surface
        // Callers read the array by index: 0 text, 1 selected text, 2 pressed tint at 8% alpha, 3
        // indicator, 4 its border, 5 row.
        return longArrayOf(scheme.onSurfaceVariant.value.toLong(), scheme.primary.value.toLong(), scheme.onSurface.copy(alpha = 0.08f).value.toLong(),
            indicator.value.toLong(), scheme.outlineVariant.value.toLong(), scheme.surfaceContainerHigh.value.toLong())
    }

    /**
     * Order matters: the 12dp padding comes before background, so it stays outside the rounded
     * fill, and the later 4dp padding insets content within it; the 44dp height includes that
     * inset, leaving 36dp for content.
     */
    @JvmStatic
    fun segmentRowModifier(background: Long): Modifier =
        Modifier.fillMaxWidth().padding(12.dp).height(44.dp).background(Color(background.toULong()), RoundedCornerShape(14.dp)).padding(4.dp)
}
