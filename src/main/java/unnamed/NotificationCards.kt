package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lornera.cjd.ui.notification.NotificationViewModel

/**
 * The cards of the notification manager page (NotificationSettingsContent kind 0). The first
 * commit names them by classes whose bodies are not in the tree under those kinds (SwitchFunction
 * 0, ViewModelContent 9, PauseFreezeActionHandler 4); written from that caller and the view model
 * the cards drive.
 */
object NotificationCards {
    /** A card body as the caller's Java wraps it (Java calls the composable lambda, see CardBody). */
    private fun body(content: @Composable ColumnScope.() -> Unit): ComposableLambda = content as ComposableLambda

    /** While the list loads. */
    @JvmStatic
    fun loadingCard(checking: MutableState<*>): Any = CardBody(body {
        Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    })

    /** No notification of another app is listed: click to list again. */
    @JvmStatic
    fun emptyCard(viewModel: NotificationViewModel): Any = CardBody(body {
        NotificationPageUi.actionRow("暂无通知", null, { viewModel.refreshNotifications() }, true, false, null)
    })

    /**
     * One switch per notification, on while it shows; switching it off hides it (the switch means
     * visible, so setNotificationHidden gets its inverse: DispatchAction2 case 0). A notification
     * being changed waits.
     */
    @JvmStatic
    fun listCard(notifications: List<*>, viewModel: NotificationViewModel, operating: State<*>): Any = CardBody(body {
        notifications.forEachIndexed { index, item ->
            val info = item as NotificationInfo
            if (index > 0) Dividers.divider()
            Dialogs.InputField(info.title ?: info.packageName, listOfNotNull(info.text, info.packageName).joinToString("\n"), !info.snoozed, DispatchAction2(0, viewModel, info) as (Boolean) -> Unit, null, info.key !in (operating.value as Set<*>), false, currentComposer, 0, 0)
        }
    })
}
