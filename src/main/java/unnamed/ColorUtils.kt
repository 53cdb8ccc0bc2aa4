package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** The minified build's name for Compose's Color.toArgb, callable from Java with a packed colour. */
object ColorUtils {
    @JvmStatic
    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()
}
