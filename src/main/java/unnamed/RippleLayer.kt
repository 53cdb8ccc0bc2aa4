package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.withTransform

/**
 * Stands for compose-foundation's text cursor handle drawing (the onDrawWithContent lambda of
 * AndroidCursorHandle's drawCursorHandle, package-private in the library), which IconDrawer's
 * library branch kind 0 hands to CacheDrawScope: the content, then the handle image (the selection
 * handle shape, half the width as its radius) turned 45 degrees, tinted with the handle colour.
 */
class RippleLayer(private val radius: Float, private val image: ImageBitmap, private val tint: ColorFilter) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        scope.withTransform({
            translate(left = radius)
            rotate(degrees = 45f, pivot = Offset.Zero)
        }) {
            drawImage(image = image, colorFilter = tint)
        }
    }
}
