package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * compose-foundation's padding modifiers as the minified build calls them (Dp passed as Float, a
 * mask marking the values left at their default, 0 dp); their own JVM names carry inline-class
 * mangling that Java can't call.
 */
object PaddingModifiers {
    /** Modifier.padding(start, top, end, bottom); mask bit 0 to 3 mark start to bottom as defaulted. */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(valueOrZero(start, mask, 1).dp, valueOrZero(top, mask, 2).dp, valueOrZero(end, mask, 4).dp, valueOrZero(bottom, mask, 8).dp)

    /** Modifier.padding(horizontal, vertical); mask bit 0 and 1 mark them as defaulted. */
    @JvmStatic
    fun paddingWith(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(valueOrZero(horizontal, mask, 1).dp, valueOrZero(vertical, mask, 2).dp)

    /** The top padding of a scaffold's content padding, in dp. */
    @JvmStatic
    fun top(padding: PaddingValues): Float = padding.calculateTopPadding().value

    private fun valueOrZero(value: Float, mask: Int, bit: Int): Float = if (mask and bit != 0) 0f else value
}
