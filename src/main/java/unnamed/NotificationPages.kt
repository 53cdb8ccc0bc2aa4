package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.lornera.cjd.ui.notification.NotificationViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The notification pages as the navigation routes show them. The first commit's screen that
 * builds NotificationSettingsContent (kind 0) is not in the tree: this one hands it the view
 * model's states, as its constructor names them.
 */
object NotificationPages {
    /** Route notification_manager ("系统通知管理"). */
    @JvmField
    val managerRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        NotificationManagerPage(hiltViewModel<NotificationViewModel>())
    }

    /**
     * The notification manager: the permission rows (NotificationPermissionContent) until access
     * is given, then the system-app filter and the other apps' notifications with their switches.
     */
    @JvmStatic
    @Composable
    fun NotificationManagerPage(viewModel: NotificationViewModel) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val permission = viewModel.permissionStatus.mirror()
        val showOnlySystemApps = viewModel.showOnlySystemApps.mirror()
        val notifications = viewModel.notificationsState.mirror()
        val checking = viewModel.isCheckingPermission.mirror()
        val operating = viewModel.operatingNotificationKeys.mirror()
        val content = NotificationSettingsContent(permission, context, viewModel, showOnlySystemApps, notifications, checking, scope, operating)
        Scaffold { padding: PaddingValues -> content.invoke(padding, currentComposer, 0) }
    }

    @Composable
    private fun StateFlow<*>.mirror(): MutableState<Any?> {
        val state = remember(this) { mutableStateOf(value) }
        LaunchedEffect(this) { collect { state.value = it } }
        return state
    }
}
