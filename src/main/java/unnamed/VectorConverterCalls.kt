package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * The value-class calls that TypeConverterFunction's converter cases (compose-animation-core's
 * VectorConverters: Dp, DpOffset, Offset, Size, IntOffset, IntSize) and its text cases make, under
 * names Java can call. Boxed values go out as Any; a packed value comes back as the Long the
 * minified code unpacks (first half in the high 32 bits, second half in the low 32 bits).
 */
object VectorConverterCalls {
    @JvmStatic
    fun dp(value: Float): Any = Dp(value)

    /** The packed Long of a boxed DpOffset, Offset, Size, IntOffset or IntSize. */
    @JvmStatic
    fun packed(value: Any?): Long = when (value) {
        is DpOffset -> floats(value.x.value, value.y.value)
        is Offset -> floats(value.x, value.y)
        is Size -> floats(value.width, value.height)
        is IntOffset -> ints(value.x, value.y)
        is IntSize -> ints(value.width, value.height)
        else -> throw ClassCastException(value?.javaClass?.name)
    }

    @JvmStatic
    fun dpOffset(packed: Long): Any = DpOffset(Dp(first(packed)), Dp(second(packed)))

    @JvmStatic
    fun offset(packed: Long): Any = Offset(first(packed), second(packed))

    @JvmStatic
    fun size(packed: Long): Any = Size(first(packed), second(packed))

    @JvmStatic
    fun intOffset(packed: Long): Any = IntOffset((packed shr 32).toInt(), packed.toInt())

    @JvmStatic
    fun intSize(packed: Long): Any = IntSize((packed shr 32).toInt(), packed.toInt())

    /** A TextFieldValue's selection (TextRange) as its packed Long: start high, end low. */
    @JvmStatic
    fun selection(value: TextFieldValue): Long = ints(value.selection.start, value.selection.end)

    /** SpanStyle() with every default. */
    @JvmStatic
    fun spanStyle(): SpanStyle = SpanStyle()

    private fun floats(first: Float, second: Float): Long =
        (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)

    private fun ints(first: Int, second: Int): Long = (first.toLong() shl 32) or (second.toLong() and 0xffffffffL)

    private fun first(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    private fun second(packed: Long): Float = Float.fromBits(packed.toInt())
}
