/*
 * Wraps NotificationHider calls with retries and keeps notificationStore's hidden-state records in
 * step with them. Hide and show each make up to three attempts, 200 ms apart. An attempt counts
 * only when both the hider call and the store update return Success. Any other outcome is rethrown
 * as an exception and kept as the last error. Restoring reads hidden entries straight from the
 * running service, newest first; if there are none, it starts the service's own restore without
 * waiting for it. The companion holds one notification-list flow shared by all instances and
 * readers.
 */
package unnamed

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.NotificationRepository2 as NotificationStore
import unnamed.Result2 as Result

// 失败后最多再重试的次数，以及两次尝试之间的等待时间
private const val MAX_RETRIES = 2
private const val RETRY_DELAY_MS = 200L

class NotificationRepository @Inject constructor(
    val notificationStore: NotificationStore,
    @ApplicationContext context: Context
) {
    /**
     * 隐藏通知（带重试机制）
     *
     * @param notificationKey 通知的唯一标识
     * @return 操作结果
     */
    suspend fun hideNotification(notificationKey: String): Result<Unit> {
        var lastError: Exception? = null
        var attempt = 0
        // With MAX_RETRIES = 2, attempt takes the values 0, 1 and 2, giving three tries. The delay
        // runs only after the first two failures, so a full failure waits 400 ms in total.
        while (attempt <= MAX_RETRIES) {
            try {
                val result = NotificationHider.hideNotification(notificationKey)
                if (result is Success) {
                    // The store is written only after the hider reports Success. If saving fails,
                    // the next attempt calls the hider again as well.
                    val saveResult = notificationStore.saveHiddenState(notificationKey, true)
                    when (saveResult) {
                        is Success -> {
                            return Success(Unit)
                        }

                        else -> {
                            // Throwing inside the try sends store failures through the same catch.
                            // They then become lastError like hider failures.
                            throw Exception("保存隐藏状态失败: ${saveResult.message()}")
                        }
                    }
                } else {
                    throw Exception("隐藏通知操作失败: ${result.message()}")
                }
            } catch (e: CancellationException) {
                // Cancellation, including during the delay, leaves the loop at once instead of
                // counting as a failed attempt.
                throw e
            } catch (e: Exception) {
                lastError = e
            }
            attempt++
            if (attempt <= MAX_RETRIES) {
                delay(RETRY_DELAY_MS)
            }
        }
        // Each pass through the loop either returns or sets lastError. The returned error
        // therefore carries the message of the final attempt.
        return ErrorResult(lastError ?: Exception("未知错误"))
    }

    /**
     * 显示通知（带重试机制）
     *
     * @param notificationKey 通知的唯一标识
     * @return 操作结果
     */
    suspend fun showNotification(notificationKey: String): Result<Unit> {
        var lastError: Exception? = null
        var attempt = 0
        while (attempt <= MAX_RETRIES) {
            try {
                val result = NotificationHider.showNotification(notificationKey)
                if (result is Success) {
                    // Showing removes the stored record rather than saving false. A shown
                    // notification thus leaves no entry in the store.
                    val removeResult = notificationStore.removeHiddenState(notificationKey)
                    when (removeResult) {
                        is Success -> {
                            return Success(Unit)
                        }

                        else -> {
                            throw Exception("移除隐藏状态失败: ${removeResult.message()}")
                        }
                    }
                } else {
                    throw Exception("显示通知操作失败: ${result.message()}")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                lastError = e
            }
            attempt++
            if (attempt <= MAX_RETRIES) {
                delay(RETRY_DELAY_MS)
            }
        }
        return ErrorResult(lastError ?: Exception("未知错误"))
    }

    /**
     * 恢复之前隐藏的通知
     * @return 服务中已记录的隐藏通知；没有记录时触发恢复并返回空列表
     */
    suspend fun restoreHiddenNotifications(): Result<List<Any>> {
        return try {
            // While the service is not connected, this returns an empty list and never touches it.
            if (!NotificationServiceConnection.isEnabled()) {
                return Success(emptyList())
            }

            // Any exception while reading the service collapses to an empty list. That list then
            // falls through to the restore trigger below. Sorting by lastSeenTime descending puts
            // an entry seen at 300 before one seen at 100.
            val serviceRestored = try {
                NotificationHider.service
                    ?.hidden
                    ?.values
                    ?.toList()
                    ?.sortedByDescending { it.lastSeenTime }
                    ?: emptyList()
            } catch (_: Exception) {
                emptyList()
            }

            serviceRestored.size

            if (serviceRestored.isNotEmpty()) return Success(serviceRestored)

            // The service is read again here, so it can differ from the instance read above.
            val service = NotificationHider.service
            if (service != null) {
                try {
                    // The restore is launched in the service's own scope and not awaited. This
                    // call therefore still returns an empty list, and any exception thrown while
                    // launching is ignored.
                    service.scope.launch { service.restoreHiddenNotifications() }
                } catch (_: Exception) {
                }
            }

            Success(emptyList())
        } catch (e: Exception) {
            // Turns failures outside the inner read, such as from the enabled check, into an
            // ErrorResult instead of throwing.
            ErrorResult(e)
        }
    }

    /**
     * The list of notifications that NotificationHiderService last published, written from its
     * callers (the service's scans, GetNotificationsUseCase).
     */
    companion object {
        /**
         * Kept private so that only publish can change it; readers get the read-only view below.
         */
        private val notifications = MutableStateFlow<List<NotificationInfo>>(emptyList())

        val published: StateFlow<List<NotificationInfo>> = notifications.asStateFlow()

        /**
         * Offers a suspend entry point with the same effect as publish.
         */
        suspend fun update(list: List<NotificationInfo>) {
            publish(list)
        }

        fun publish(list: List<NotificationInfo>) {
            // StateFlow skips emitting when the new list equals the current value. Republishing an
            // identical list therefore does not notify collectors.
            notifications.value = list
        }
    }
}
