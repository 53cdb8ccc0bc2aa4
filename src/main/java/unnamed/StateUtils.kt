package unnamed

import androidx.compose.material3.ColorScheme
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
}
