package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * Calls of the history card (HistoryDialogLambda) that Java can't make: Dp and Color
 * are value classes, passed here as Float and packed Long.
 */
object HistoryCardCalls {
    @JvmField
    val WHITE: Long = Color.White.value.toLong()

    @JvmStatic
    fun box(color: Long): Any = Color(color.toULong())

    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    @Composable
    fun text(text: String, color: Long, style: TextStyle) {
        Text(text, color = Color(color.toULong()), style = style)
    }

    /** The card's rows: each item is a composable lambda, laid out in a column. */
    @JvmStatic
    @Composable
    fun itemList(items: List<*>, modifier: Modifier) {
        Column(modifier) {
            for (item in items) {
                @Suppress("UNCHECKED_CAST")
                (item as @Composable () -> Unit)()
            }
        }
    }
}
