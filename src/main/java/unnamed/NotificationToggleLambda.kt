/*
 * Notification toggles. One switches an app's notifications through the notification service and
 * turns ordinary failures into false. The other hides or shows one notification through the view
 * model's use cases, drops repeat requests with a set of keys in progress, and publishes a message
 * to the model's operation result.
 */
package unnamed

import android.content.Context
import java.util.concurrent.CancellationException
import com.lornera.cjd.ui.notification.NotificationViewModel
import kotlinx.coroutines.CoroutineScope
import unnamed.ErrorResult as Failure
import unnamed.Result2 as UseCaseResult

class NotificationToggleLambda {
        suspend fun invokeForAppInfo(scope: CoroutineScope, context: Context, appInfo: AppInfo, enabled: Boolean): Any? {
                val storagePath = appInfo.storagePath
                return ContextRunner.runWithContext(context) {
                        try {
                            notificationService.setAppNotificationEnabled(
                                    appStoragePath = storagePath,
                                    enabled = enabled
                            )
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown before the general catch, so the coroutine
                            // still stops instead of reporting false.
                            throw e
                        } catch (e: Exception) {
                            // A failed switch reads as false, as when the command fails.
                            false
                        }
                }
        }

    /**
     * 切换通知可见性
     */
    suspend fun invokeForNotification(scope: CoroutineScope, model: NotificationViewModel, key: String, hide: Boolean) {
        if (key in model._operatingNotificationKeys.value) return

        model._operatingNotificationKeys.value = model._operatingNotificationKeys.value + key

        try {
            val reviewResult = if (hide) {
                model.hideNotificationUseCase.sendHiddenNotification(key)
            } else {
                model.showNotificationUseCase.showNotification(key)
            }
            model.applyResult(reviewResult, hide)
        } finally {
            // Removing the key in finally clears it on failure or cancellation too; otherwise that
            // notification would stay blocked from further toggles.
            model._operatingNotificationKeys.value = model._operatingNotificationKeys.value - key
        }
    }

    private fun NotificationViewModel.applyResult(result: UseCaseResult<Unit>, hide: Boolean) {
        // A result that is not Success becomes a Failure whose message names the direction,
        // followed by the result's error message.
        _operationResult.value = when (result) {
            is Success -> Success("已${if (hide) "隐藏" else "恢复"}")
            else -> Failure(Exception("${if (hide) "隐藏失败" else "恢复失败"}: ${result.errorMessage()}"))
        }
    }
}
