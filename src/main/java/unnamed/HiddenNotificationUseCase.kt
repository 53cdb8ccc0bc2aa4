/*
 * Hides a notification through NotificationRepository with a small retry loop. An empty key fails
 * at once; otherwise up to three attempts are made, and the first Success ends the loop.
 */
package unnamed

import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.delay
import unnamed.Result2 as AppResult

/**
 * 隐藏通知用例
 * 负责处理通知隐藏的业务逻辑
 */
class HiddenNotificationUseCase @Inject constructor(
    private val repository: NotificationRepository
) {
    /**
     * 发送隐藏通知
     * 会尝试多次以确保成功
     * @param key 要隐藏的通知key
     * @return AppResult<Unit> 表示操作结果
     */
    suspend fun sendHiddenNotification(key: String): AppResult<Unit> {
        // 验证参数
        if (key.isEmpty()) {
            return ErrorResult(Exception("通知key不能为空"))
        }
        
        val retryIntervalMs = 200L
        val maxRetries = 2
        
        // attempt runs 0, 1, 2, so there are three calls at most, with at most two 200 ms waits
        // (400 ms in total) before the last error is returned.
        for (attempt in 0..maxRetries) {
            try {
                val result = repository.hideNotification(key)
                if (result is Success) {
                    return Success(Unit)
                } else {
                    // A non-Success result is turned into an exception so it goes through the same
                    // retry path as a thrown one.
                    throw Exception(result.errorMessage() ?: "隐藏通知失败")
                }
            } catch (e: CancellationException) {
                // 协程取消异常必须重新抛出
                throw e
            } catch (e: Exception) {
                // 最后一次失败后不再等待，直接返回失败
                if (attempt >= maxRetries) {
                    return ErrorResult(e)
                }
                delay(retryIntervalMs)
            }
        }
        
        // 这行不会被执行到，但为了安全起见
        return ErrorResult(Exception("未知错误"))
    }
}
