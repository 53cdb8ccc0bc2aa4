package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The expandable settings card, which the first commit calls but lacks, written from its one
 * caller, ScreenContentLambda (its restart lambda): a card whose head shows the title over the
 * subtitle and, when enabled, calls onAction on a click; the content shows below while expanded.
 */
object ExpandableSettingsCard {
    @JvmStatic
    @Composable
    fun screenContent(title: String, subtitle: String, onAction: () -> Any?, modifier: Modifier = Modifier, enabled: Boolean,
                      expanded: Boolean, content: @Composable () -> Unit) {
        Card(modifier.fillMaxWidth()) {
            Column(Modifier.fillMaxWidth().clickable(enabled) { onAction() }.padding(horizontal = 16.dp, vertical = 12.dp)) {
                Text(title, style = MaterialTheme.typography.bodyLarge)
                Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            if (expanded) {
                content()
            }
        }
    }
}
