package unnamed

import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Lists the notifications that NotificationHiderService sees, written from its caller
 * (NotificationViewModel's coroutines). The list includes the ones this app hid (snoozed).
 */
class GetNotificationsUseCase @Inject constructor(
    private val repository: NotificationRepository,
) {
    /** Every list the service publishes. */
    val notifications: StateFlow<List<NotificationInfo>> get() = NotificationRepository.published

    /** Whether the listener service is bound. */
    val isServiceConnected: StateFlow<Boolean> get() = NotificationServiceConnection.isConnected

    /** Rescans the service's notifications; fails while the listener is not connected. */
    suspend operator fun invoke(): Result2<List<NotificationInfo>> {
        val service = NotificationHider.service
            ?: return ErrorResult(Exception("通知监听服务未连接"))
        return try {
            service.rescanRecords()
            Success(NotificationRepository.published.value)
        } catch (e: Exception) {
            ErrorResult(e)
        }
    }
}
