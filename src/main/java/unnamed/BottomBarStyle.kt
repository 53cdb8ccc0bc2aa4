package unnamed

/**
 * The bottom bar's look, written from resolveBottomBarStyle, which stores and reads it by
 * key in theme_prefs/bottom_bar_style.
 */
enum class BottomBarStyle(val key: String) {
    LIQUID_GLASS("liquid_glass"),
    STANDARD("standard"),
}
