package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * The minified build's names for compose-ui's Color.toArgb and for material3's
 * ColorScheme.background, whose JVM names Java cannot spell (inline-class mangling).
 */
object StateUtils {
    @JvmStatic
    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()

    @JvmStatic
    fun background(colorScheme: ColorScheme): Long = colorScheme.background.value.toLong()
    // HistoryDialogLambda's calls: Modifier.padding with the minified build's default mask (a set
    // bit leaves that side at 0.dp: 1 start, 2 top, 4 end, 8 bottom; in the symmetric form 1
    // horizontal, 2 vertical), and the card's item list.
    @JvmStatic
    fun paddingWithMask(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            start = if (mask and 1 != 0) 0.dp else start.dp, top = if (mask and 2 != 0) 0.dp else top.dp,
            end = if (mask and 4 != 0) 0.dp else end.dp, bottom = if (mask and 8 != 0) 0.dp else bottom.dp,
        )

    @JvmStatic
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp, vertical = if (mask and 2 != 0) 0.dp else vertical.dp)

    @JvmStatic
    @Composable
    fun itemList(items: List<*>, modifier: Modifier) = HistoryCardCalls.itemList(items, modifier)
}
