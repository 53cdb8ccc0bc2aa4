package unnamed

import android.content.ComponentName
import android.service.notification.NotificationListenerService
import androidx.core.app.NotificationManagerCompat
import com.lornera.cjd.notification.NotificationHiderService
import com.lornera.cjd.ui.notification.NotificationViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/*
 * The coroutines that NotificationViewModel launches, written from their callers. Each is a
 * suspend function of the launching scope; the continuation argument of the decompiled
 * constructors is unused (always null at the calls).
 */

private suspend fun NotificationViewModel.filtered(list: List<NotificationInfo>): List<NotificationInfo> =
    applyUserFilters(list)

@Suppress("UNCHECKED_CAST")
private suspend fun NotificationViewModel.loadNotifications(showLoading: Boolean) {
    if (showLoading) _notifications.value = EmptyState()
    when (val result = getNotificationsUseCase()) {
        is Success -> {
            _rawNotifications.value = result.data
            _notifications.value = Success(filtered(result.data))
        }
        else -> _notifications.value = result
    }
}

/**
 * selector 0: load (showing the loading state), 5: refresh (keeping the shown list until the new
 * one), 1: load the "system apps only" setting, 2: follow the lists the service publishes, 3:
 * apply the filter again when it changes, 4: follow the service's connection.
 */
class NotificationStateCoroutine(
    private val model: NotificationViewModel,
    continuation: Continuation<*>?,
    private val selector: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val model = model
        when (selector) {
            0 -> model.loadNotifications(showLoading = true)
            5 -> model.loadNotifications(showLoading = false)
            1 -> model._showOnlySystemApps.value = model.getNotificationDisplayPreferenceUseCase()
            2 -> model.getNotificationsUseCase.notifications.collect { list ->
                model._rawNotifications.value = list
                if (model.getNotificationsUseCase.isServiceConnected.value) {
                    model._notifications.value = Success(model.filtered(list))
                }
            }
            3 -> model._showOnlySystemApps.drop(1).collect {
                if (model._notifications.value is Success<*>) {
                    val raw = model._rawNotifications.value as List<NotificationInfo>
                    model._notifications.value = Success(model.filtered(raw))
                }
            }
            else -> {
                var first = true
                model.getNotificationsUseCase.isServiceConnected.collect { connected ->
                    if (connected) {
                        model.checkPermissionStatus()
                        model.loadNotifications(showLoading = false)
                    } else if (!first) {
                        model._notifications.value = ErrorResult(Exception("通知监听服务已断开"))
                    }
                    first = false
                }
            }
        }
    }
}

/** Asks the system to bind the listener again, waits up to 5 s for it, then loads the list. */
class NotificationCoroutine(
    private val model: NotificationViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model._notifications.value = EmptyState()
        val connected = model.getNotificationsUseCase.isServiceConnected
        if (!connected.value) {
            try {
                NotificationListenerService.requestRebind(
                    ComponentName(model.context, NotificationHiderService::class.java)
                )
            } catch (e: Exception) {
            }
            if (withTimeoutOrNull(5000L) { connected.first { it } } == null) {
                model._notifications.value =
                    ErrorResult(Exception("无法连接通知监听服务，请确认已授予通知访问权限"))
                return
            }
        }
        model.loadNotifications(showLoading = false)
    }
}

/**
 * Works out the PermissionStatus: the app's own notifications first, then notification access
 * for the listener; isCheckingPermission is true meanwhile.
 */
class PermissionCheckCoroutine(
    private val model: NotificationViewModel,
    continuation: Continuation<*>?,
    private val selector: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model._isCheckingPermission.value = true
        try {
            val context = model.context
            model._permissionStatus.value = when {
                !NotificationManagerCompat.from(context).areNotificationsEnabled() ->
                    PermissionStatus.NOTIFICATION_DISABLED
                context.packageName !in NotificationManagerCompat.getEnabledListenerPackages(context) ->
                    PermissionStatus.LISTENER_NOT_ENABLED
                else -> PermissionStatus.GRANTED
            }
        } finally {
            model._isCheckingPermission.value = false
        }
    }
}

/**
 * Flips "show only system apps": saved first, and the shown flag flips only when the save
 * succeeded (refreshShowOnlySystemApps in NotificationViewModelCoroutine.kt).
 */
class NotificationViewModelCoroutine(
    private val model: NotificationViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.refreshShowOnlySystemApps()
    }
}

/**
 * Hides or shows one notification: the coroutine of setNotificationHidden, which runs
 * NotificationToggleLambda.invokeForNotification (a key already being changed is skipped; the
 * outcome goes to operationResult).
 */
class NotificationToggleTask(
    private val model: NotificationViewModel,
    private val key: String,
    private val hide: Boolean,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NotificationToggleLambda().invokeForNotification(scope, model, key, hide)
    }
}
