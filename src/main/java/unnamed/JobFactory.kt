package unnamed

import androidx.compose.material3.ColorScheme

/**
 * The minified build's name for material3's colour-scheme builders, as MainActivity and the root
 * content call them (no colour given: material3's baseline schemes).
 */
object JobFactory {
    @JvmStatic
    fun darkColorScheme(): ColorScheme = androidx.compose.material3.darkColorScheme()

    @JvmStatic
    fun lightColorScheme(): ColorScheme = androidx.compose.material3.lightColorScheme()
}
