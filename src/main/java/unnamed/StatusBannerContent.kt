package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The status banner's body (ComposeUtils.StatusBanner's card content; missing from the first
 * commit, written from its call): the message in the content colour and, while actionVisible, the
 * action (WirelessActivationScreen hands the one that opens the wireless debugging settings).
 */
class StatusBannerContent(
    @Suppress("UNUSED_PARAMETER") status: StatusInfo,
    private val message: String,
    private val contentColor: Long,
    private val actionVisible: Boolean,
    private val onAction: () -> Unit,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = run(composer) {
        val color = Color(contentColor.toULong())
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(message, Modifier.weight(1f), color = color, style = MaterialTheme.typography.titleMedium)
            if (actionVisible) {
                TextButton(onClick = onAction) { Text("打开无线调试", color = color) }
            }
        }
    }

    companion object {
        /** The scheme's surfaceVariant: the banner's colour for the kinds that take neither the success nor the warning colour. */
        @JvmStatic
        @Composable
        fun surfaceVariant(): Long = MaterialTheme.colorScheme.surfaceVariant.value.toLong()
    }
}
