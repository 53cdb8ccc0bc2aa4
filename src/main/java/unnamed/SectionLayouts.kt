package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A plain container, which PairedInvoker (its restart lambda) calls and the built tree lacks,
 * written from that caller. (PairedInvoker's section title is ComposeUtils.SectionTitle.)
 */
object SectionLayouts {
    /** The content in a box taking the modifier. */
    @JvmStatic
    @Composable
    fun Container(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
        Box(modifier) { content() }
    }
}
