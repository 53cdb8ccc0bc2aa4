/*
 * Stores per-key Boolean hidden flags and one show-only-system-apps flag in a single private
 * SharedPreferences file. Each public suspend method wraps its preference access in runWithRetry.
 * runWithRetry turns exceptions into a failure result, or, for reads given a default, into a
 * success carrying that default. Writes use apply, so they return before the disk write finishes.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException
import unnamed.ErrorResult as OperationFailure
import unnamed.Result2 as OperationResult
import unnamed.Success as OperationSuccess

/**
 * 通知数据仓库
 */
class NotificationRepository2 @Inject constructor(@ApplicationContext val context: Context) {
    /**
     * Opened on first access, so construction does not touch storage.
     */
    val sharedPreferences: SharedPreferences by lazy { 
        context.getSharedPreferences("notification_hidden_state", Context.MODE_PRIVATE)
    }
    
    /**
     * 获取所有通知隐藏设置
     */
    suspend fun loadHiddenStates(): OperationResult<Map<String, Boolean>> {
        return runWithRetry("NotificationRepository", "获取所有隐藏状态", defaultValue = emptyMap()) {
            // Non-Boolean entries are dropped. The show-only-system-apps flag lives in this same
            // file, so it is excluded here.
            sharedPreferences.all
                .filter { it.value is Boolean && it.key != KEY_SHOW_ONLY_SYSTEM_APPS }
                .mapValues { it.value as Boolean }
        }
    }
    
    /**
     * 保存通知隐藏状态
     */
    suspend fun saveHiddenState(key: String, hidden: Boolean): OperationResult<Unit> {
        return runWithRetry("NotificationRepository", "保存通知隐藏状态: $key = $hidden") {
            sharedPreferences.edit().putBoolean(key, hidden).apply()
        }
    }
    
    /**
     * 移除通知隐藏状态
     */
    suspend fun removeHiddenState(key: String): OperationResult<Unit> {
        return runWithRetry("NotificationRepository", "移除通知隐藏状态: $key") {
            sharedPreferences.edit().remove(key).apply()
        }
    }
    
    /**
     * 获取仅显示系统应用的设置
     */
    suspend fun getShowOnlySystemApps(): OperationResult<Boolean> {
        return runWithRetry("NotificationRepository", "获取仅显示系统应用设置", defaultValue = false) {
            // A missing key reads as false, the same as the fallback on failure.
            sharedPreferences.getBoolean(KEY_SHOW_ONLY_SYSTEM_APPS, false)
        }
    }
    
    /**
     * 设置仅显示系统应用的设置
     */
    suspend fun setShowOnlySystemApps(showOnlySystemApps: Boolean): OperationResult<Unit> {
        return runWithRetry("NotificationRepository", "设置仅显示系统应用: $showOnlySystemApps") {
            sharedPreferences.edit().putBoolean(KEY_SHOW_ONLY_SYSTEM_APPS, showOnlySystemApps).apply()
        }
    }

    /**
     * 执行 [block]，失败时间隔 [retryDelayMillis] 毫秒重试，至多 [maxRetries] 次；
     * 全部失败后若有 [defaultValue] 则以它作为成功结果，否则返回最后一次的异常。
     * [tag] 与 [description] 标识所执行的操作。
     */
    private suspend inline fun <T> runWithRetry(
        tag: String,
        description: String,
        defaultValue: T? = null,
        maxRetries: Int = 0,
        retryDelayMillis: Long = 1000L,
        block: () -> T
    ): OperationResult<T> {
        var lastError: Exception? = null
        var attempt = 0
        // Makes maxRetries + 1 attempts. With the default 0 it tries once and never waits; with 2
        // it tries three times, waiting after the first two failures.
        while (attempt <= maxRetries) {
            try {
                return OperationSuccess(block())
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of counting as a failed
                // attempt.
                throw e
            } catch (e: Exception) {
                lastError = e
                attempt++
                if (attempt <= maxRetries) {
                    // There is no wait after the last failure, so the result returns at once.
                    delay(retryDelayMillis)
                }
            }
        }
        // Without a default, the caller sees the last exception.
        return if (defaultValue != null) {
            OperationSuccess(defaultValue)
        } else {
            // lastError is null here only when a negative maxRetries skips the loop and block
            // never runs.
            OperationFailure(lastError ?: Exception("未知错误"))
        }
    }
    
    companion object {
        /**
         * loadHiddenStates filters this key out, so it never appears as a hidden state.
         */
        private const val KEY_SHOW_ONLY_SYSTEM_APPS = "show_only_system_apps"
    }
}
