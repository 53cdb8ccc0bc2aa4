package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A section title and a plain container, which PairedInvoker (their restart lambda) calls and the
 * built tree lacks, written from that caller. The title follows the layout of the first commit's
 * sectionTitle (waiting in pending/ with ComposeUtils): a full-width centred column of a divider, an
 * 8 dp space and the centred title.
 */
object SectionLayouts {
    @JvmStatic
    @Composable
    fun SectionTitle(title: String, modifier: Modifier = Modifier) {
        Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            HorizontalDivider()
            Spacer(Modifier.height(8.dp))
            Text(title, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleLarge)
        }
    }

    /** The content in a box taking the modifier. */
    @JvmStatic
    @Composable
    fun Container(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
        Box(modifier) { content() }
    }
}
