@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback
import androidx.compose.ui.semantics.SemanticsNode

/**
 * Reads the semantics node of Compose's scroll-capture callback, which the first commit's
 * AnimSpeedCommand kind 1 (Compose's scroll tracker of that callback, merged in) reads directly;
 * in Compose 1.7.5 the node is a private field, so it is read here.
 */
object ScrollCaptureNodes {
    private val nodeField = ComposeScrollCaptureCallback::class.java.getDeclaredField("node").apply { isAccessible = true }

    @JvmStatic
    fun node(callback: ComposeScrollCaptureCallback): SemanticsNode = nodeField.get(callback) as SemanticsNode
}
