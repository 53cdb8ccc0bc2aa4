package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

/**
 * DrawScope.drawPath with a brush in the default-arguments form the minified build calls
 * (DragHandler's shine overlay): bit 8 of mask takes the default style (Fill); the colour filter
 * and blend mode stay at their defaults. Its JVM name carries inline-class mangling.
 */
object PathDrawing {
    @JvmStatic
    fun drawPath(scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: DrawStyle?, mask: Int) {
        scope.drawPath(path, brush, alpha, if (mask and 8 != 0 || style == null) Fill else style)
    }
}
