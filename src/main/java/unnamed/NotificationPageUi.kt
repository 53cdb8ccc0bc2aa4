package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The app's own list composables that the notification pages (NotificationSettingsContent,
 * NotificationPermissionContent and the notification cards) call: the first commit holds them in
 * pending/ (the setting rows), under Compose internals not yet joined. Written from those callers, with the
 * parameters they pass; Dp values come as Float.
 */
object NotificationPageUi {
    /** The scrolling page column, inset by the caller's content padding. */
    @JvmStatic
    fun pageModifier(padding: PaddingValues, scroll: androidx.compose.foundation.ScrollState): Modifier =
        Modifier.fillMaxWidth().verticalScroll(scroll).padding(padding)

    @JvmStatic
    @Composable
    fun scrollState() = rememberScrollState()

    @JvmStatic
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    @JvmStatic
    @Composable
    fun description(text: String, modifier: Modifier) {
        Text(text, modifier, color = MaterialTheme.colorScheme.secondary, style = MaterialTheme.typography.bodyMedium)
    }

    @JvmStatic
    @Composable
    fun spacer(height: Float) {
        Spacer(Modifier.height(height.dp))
    }

    /** A clickable setting row with a title, a summary, and a trailing slot (the setting rows). */
    @JvmStatic
    @Composable
    fun actionRow(title: String, summary: String?, onClick: () -> Unit, enabled: Boolean, emphasized: Boolean,
                  trailing: (@Composable () -> Unit)?) {
        Row(Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically) {
            rowTexts(title, summary, emphasized, Modifier.weight(1f))
            trailing?.invoke()
        }
    }

    /** A read-only switch showing whether a permission is given. */
    @JvmStatic
    @Composable
    fun statusMark(on: Boolean) {
        Switch(on, null)
    }

    @Composable
    private fun rowTexts(title: String, summary: String?, emphasized: Boolean, modifier: Modifier) {
        Column(modifier, verticalArrangement = Arrangement.Center) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            if (summary != null) {
                Text(summary, color = if (emphasized) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
