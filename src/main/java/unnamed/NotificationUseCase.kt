/*
 * Shows a notification through the repository, rejecting an empty key and retrying failures. The
 * first Success returns at once. After each other failure it waits 200 ms, and after the last one
 * it wraps the final error in an ErrorResult.
 */
package unnamed

import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.delay
import unnamed.Result2 as Result

class NotificationUseCase @Inject constructor(
    private val store: NotificationRepository,
) {
    suspend fun showNotification(key: String): Result<Unit> {
        // 1. 参数校验
        if (key.isEmpty()) {
            return ErrorResult(Exception("通知key不能为空"))
        }

        // 2. 调用Store，失败时延迟后重试
        val operation = "显示通知: $key"
        val tag = "NotificationUseCase"
        val maxRetries = 2
        val retryDelayMs = 200L
        var lastError: Exception? = null
        var attempt = 0
        // With maxRetries 2 this makes up to three attempts, with two 200 ms waits between them.
        while (attempt <= maxRetries) {
            try {
                val showNotification = store.showNotification(key)
                if (showNotification !is Success) {
                    throw Exception(showNotification.errorMessage() ?: "显示通知失败")
                }
                return Success(Unit)
            } catch (e: CancellationException) {
                throw e  // 重新抛出取消异常
            } catch (e: Exception) {
                lastError = e
            }
            attempt++
            if (attempt > maxRetries) {
                break
            }
            delay(retryDelayMs)
        }
        return ErrorResult(lastError ?: Exception("未知错误"))
    }
}
