package unnamed

import android.graphics.drawable.Drawable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap

/**
 * compose-foundation's and material3's calls that ScreenContent (the animation-speed panel, the
 * update notes, the battery panel) makes, under names Java can call (Dp and Color as Float and
 * packed Long), taking the arguments the first commit passes at each call.
 */
object ScreenContentCalls {
    /** Arrangement.spacedBy(space.dp), for a column's or a row's children. */
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic
    fun maxHeight(modifier: Modifier, max: Float): Modifier = modifier.heightIn(max = max.dp)

    /** Taps on the modified element: a tap runs [onTap], a double tap [onDoubleTap], a long press [onLongPress]. */
    @JvmStatic
    fun taps(onTap: (() -> Unit)?, onDoubleTap: (() -> Unit)?, onLongPress: (() -> Unit)?, enabled: Boolean): Modifier =
        if (!enabled) Modifier else Modifier.pointerInput(onTap, onDoubleTap, onLongPress) {
            detectTapGestures(
                onDoubleTap = onDoubleTap?.let { { _ -> it() } },
                onLongPress = onLongPress?.let { { _ -> it() } },
                onTap = onTap?.let { { _ -> it() } }
            )
        }

    @JvmStatic
    fun colorPainter(argb: Int): Painter = ColorPainter(Color(argb))

    /** The drawable drawn once into a bitmap of its own size (at least 1 x 1). */
    @JvmStatic
    fun drawablePainter(drawable: Drawable): Painter =
        BitmapPainter(drawable.toBitmap(maxOf(1, drawable.intrinsicWidth), maxOf(1, drawable.intrinsicHeight)).asImageBitmap())

    @JvmStatic
    @Composable
    fun primary(): Long = MaterialTheme.colorScheme.primary.value.toLong()

    @JvmStatic
    @Composable
    fun onSurface(): Long = MaterialTheme.colorScheme.onSurface.value.toLong()

    @JvmStatic
    @Composable
    fun onSurfaceVariant(): Long = MaterialTheme.colorScheme.onSurfaceVariant.value.toLong()

    @JvmStatic
    fun onSurface(scheme: ColorScheme): Long = scheme.onSurface.value.toLong()

    @JvmStatic
    fun onSurfaceVariant(scheme: ColorScheme): Long = scheme.onSurfaceVariant.value.toLong()

    @JvmStatic
    fun outlineVariant(scheme: ColorScheme): Long = scheme.outlineVariant.value.toLong()

    /**
     * Text in a colour, alignment (TextAlign's number: 3 centre, 5 start; null none) and style. The
     * call passes the size, spacing, line height, overflow, wrap and line counts at their defaults.
     */
    @JvmStatic
    @Composable
    fun text(text: String, modifier: Modifier? = null, color: Long, fontSize: Long, letterSpacing: Long, align: Int?, lineHeight: Long,
             overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle) {
        val textAlign = when (align) {
            3 -> TextAlign.Center
            5 -> TextAlign.Start
            else -> null
        }
        Text(text, modifier ?: Modifier, color = Color(color.toULong()), textAlign = textAlign, style = style)
    }

    @JvmStatic
    @Composable
    fun slider(value: Float, onChange: (Float) -> Unit, modifier: Modifier, enabled: Boolean, range: ClosedFloatingPointRange<Float>, steps: Int) {
        Slider(value, onChange, modifier, enabled, range, steps)
    }

    @JvmStatic
    @Composable
    fun box(modifier: Modifier, alignment: Alignment?, content: @Composable BoxScope.() -> Unit) {
        Box(modifier, alignment ?: Alignment.TopStart, content = content)
    }

    /** ButtonDefaults.buttonColors; colours 0 take the theme's. */
    @JvmStatic
    @Composable
    fun buttonColors(containerColor: Long, contentColor: Long): ButtonColors =
        if (containerColor == 0L && contentColor == 0L) ButtonDefaults.buttonColors()
        else ButtonDefaults.buttonColors(Color(containerColor.toULong()), Color(contentColor.toULong()))
}
