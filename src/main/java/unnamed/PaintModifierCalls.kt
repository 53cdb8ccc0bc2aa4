package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import unnamed.DialogParts.ColorValue

/**
 * compose-ui-graphics' LinearGradient as PaintModifierFunction mode 0 builds it (Brush.horizontalGradient
 * inlined): colours (packed ColorValues) and stop positions filled in the same order, start and end
 * offsets packed as longs (x in the high 32 bits, y in the low 32, as float bits).
 */
object PaintModifierCalls {
    @JvmStatic
    fun linearGradient(colors: List<*>, positions: List<*>, start: Long, end: Long): Brush =
        Brush.linearGradient(
            *Array(colors.size) { (positions[it] as Float) to Color((colors[it] as ColorValue).value.toULong()) },
            start = Offset(unpackFloat1(start), unpackFloat2(start)),
            end = Offset(unpackFloat1(end), unpackFloat2(end)),
        )
}
