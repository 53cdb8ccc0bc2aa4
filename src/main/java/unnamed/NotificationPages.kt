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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.lornera.cjd.ui.notification.NotificationViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import android.Manifest
import android.app.NotificationManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Context
import com.lornera.cjd.ui.update.UpdateViewModel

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
     * The notification manager: the permission rows (NotificationPermissionContent, their status
     * checked on opening) until access is given, then the system-app filter and the other apps' notifications with their switches;
     * a switch's outcome is toasted.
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
        // the permission is checked on opening and on each return to the page, not only once the listener connects
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.checkPermissionStatus() }
        // a hide or show ends in a toast of its outcome, which is then cleared (ContinuationTask kind 3)
        val result = viewModel.operationResult.mirror()
        LaunchedEffect(result.value) {
            @Suppress("UNCHECKED_CAST")
            (ContinuationTask(result, context, viewModel, null, 3) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
        val content = NotificationSettingsContent(permission, context, viewModel, showOnlySystemApps, notifications, checking, scope, operating)
        Scaffold { padding: PaddingValues -> content.invoke(padding, currentComposer, 0) }
    }

    /** Route live_text_notification ("灵动胶囊常驻"). */
    @JvmField
    val liveTextRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        LiveTextNotificationPage(hiltViewModel<UpdateViewModel>())
    }

    /**
     * The capsule page (UpdateDialogContent): its states start from what the controllers and
     * PreferenceSaveFunction saved (prefs live_text_notification); on opening and on each change of
     * them, the keep-alive (NotificationPermissionSyncJob) turns the switch off if the channel or
     * permission is gone and posts the capsule again if its text changed; without the notification permission it asks for it;
     * 点击跳转 picks the app the capsule's tap opens.
     */
    @JvmStatic
    @Composable
    fun LiveTextNotificationPage(updateViewModel: UpdateViewModel?) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val prefs = remember { context.getSharedPreferences(ServiceStateController.PREFS, Context.MODE_PRIVATE) }
        val manager = remember { context.getSystemService(NotificationManager::class.java) }
        val channel = remember { ChannelBuilder.createLiveChannel() }
        fun <T> saved(value: T): MutableState<Any?> = mutableStateOf(value)
        val title = remember { saved(prefs.getString("title", "")) }
        val body = remember { saved(prefs.getString("body", "")) }
        val shortText = remember { saved(prefs.getString("short_text", "")) }
        val showClose = remember { saved(prefs.getBoolean("show_close", true)) }
        val showIcon = remember { saved(prefs.getBoolean("show_notification_icon", false)) }
        val dynamicIsland = remember { saved(prefs.getBoolean("dynamic_island_mode", false)) }
        val followTitle = remember { saved(prefs.getBoolean("short_text_follow_title", false)) }
        val target = remember { saved(prefs.getString("click_target_package", "")) }
        val targetName = remember { saved(prefs.getString("click_target_name", "")) }
        val shown = remember { saved(null) }
        val on = remember { saved(prefs.getBoolean(ServiceStateController.KEY_ACTIVE, false)) }
        val choosingTarget = remember { saved(false) }
        // rerun on each change, so the capsule shown follows the edited settings
        LaunchedEffect(on.value, title.value, body.value, shortText.value, showClose.value, showIcon.value, dynamicIsland.value, followTitle.value, target.value) {
            @Suppress("UNCHECKED_CAST")
            launch(block = NotificationPermissionSyncJob(context, on, title, body, shortText, showClose, showIcon, dynamicIsland,
                followTitle, target, manager, channel, shown, prefs, targetName, null) as suspend CoroutineScope.() -> Unit)
        }
        // without the permission the switch can't post the capsule: ask for it, a refusal says why (SettingsAction kind 0)
        val ask = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { SettingsAction(context, 0).invoke(it) }
        LaunchedEffect(Unit) { if (!TimerHelper.checkPermission(manager, context)) ask.launch(Manifest.permission.POST_NOTIFICATIONS) }
        val content = UpdateDialogContent(scope, updateViewModel, context, manager, channel, prefs, title, body, shortText, on,
            dynamicIsland, followTitle, showIcon, showClose, targetName, target, shown, choosingTarget)
        Scaffold { padding: PaddingValues -> content.invoke(padding, currentComposer, 0) }
        // 点击跳转 (FlagSetterTask 29) raises choosingTarget: the app the capsule's tap opens is picked from the installed apps
        if (choosingTarget.value == true) {
            ClickTargetDialog(context, choosingTarget) { app ->
                target.value = app.packageName
                targetName.value = app.label
                TimerHelper.saveState(prefs, title, body, shortText, showClose, showIcon, dynamicIsland, followTitle, target, targetName,
                    null, null, null, false, false, false, null, null, 523264)
                choosingTarget.value = false
            }
        }
    }

    /** The installed apps but this one (TaskSuspendLambda variant 1), one row each; a click picks it. */
    @Composable
    private fun ClickTargetDialog(context: Context, open: MutableState<Any?>, pick: (AppEntry) -> Unit) {
        val apps = remember { mutableStateOf<List<*>>(emptyList<Any>()) }
        LaunchedEffect(Unit) { apps.value = withContext(Dispatchers.IO, ContextTask(context, null, 1)) as List<*> }
        AlertDialog({ open.value = false }, {}, dismissButton = { TextButton({ open.value = false }) { Text("取消") } },
            title = { Text("点击跳转") }, text = {
                LazyColumn { items(apps.value) { NotificationPageUi.actionRow((it as AppEntry).label, it.packageName, { pick(it) }, true, false, null) } }
            })
    }

    @Composable
    private fun StateFlow<*>.mirror(): MutableState<Any?> {
        val state = remember(this) { mutableStateOf(value) }
        LaunchedEffect(this) { collect { state.value = it } }
        return state
    }
}
