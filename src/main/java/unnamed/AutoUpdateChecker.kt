/*
 * Runs an automatic update check only when the config enables it, the stored auto_check preference
 * is not off, and more than checkInterval milliseconds have passed since last_check_time. It
 * returns null when skipped, Success with the fetched data, or Failure with the last exception.
 */
package unnamed

import com.lornera.cjd.data.UpdateConfig
import com.lornera.cjd.data.UpdateInfo
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import unnamed.ErrorResult as Failure

class AutoUpdateChecker(
    private val provider: UpdateChecker,
    private val updateFetcher: UpdateCheckUseCase
) {

    /** The same gated check alone; its result is not applied (UpdateViewModel's start runs autoCheckUpdate). */
    suspend fun checkOnStartup(): Result2<*>? = checkForUpdate()

    /**
     * 自动检查更新（UpdateConfig.autoCheck 启用且满足间隔时才执行）
     */
    suspend fun checkForUpdate(): Result2<*>? {
        val manager = provider as UpdateManager
        val store = manager.store
        // Any exception while reading the config skips the check; a failing preference read
        // instead counts as enabled or as a last check time of 0.
        val shouldCheck = try {
            val config: UpdateConfig = manager.getUpdateConfig()
            if (!config.autoCheck) {
                false
            } else {
                val enabled = try {
                    store.preferences.sharedPrefs.getBoolean("auto_check", true)
                } catch (e: Exception) {
                    true
                }
                if (!enabled) false else {
                    val last = try {
                        store.preferences.sharedPrefs.getLong("last_check_time", 0L)
                    } catch (e: Exception) {
                        0L
                    }
                    val interval = System.currentTimeMillis() - last
                    // Strictly greater: an elapsed time equal to checkInterval does not trigger a
                    // check.
                    interval > config.checkInterval
                }
            }
        } catch (e: Exception) {
            false
        }

        if (!shouldCheck) return null

        // 失败后按次数重试，每次重试前等待 retryDelayMillis
        val maxRetries = 0
        val retryDelayMillis = 1000L
        var lastError: Exception? = null
        var attempt = 0
        // With maxRetries at 0 the loop makes exactly one attempt and never delays.
        while (attempt <= maxRetries) {
            try {
                val result = updateFetcher.checkForUpdate(false, false)
                if (result is Failure) {
                    result.exception
                } else if (result is Success) {
                    val info = result.data as UpdateInfo?
                    if (info != null) {
                        info.versionName
                        info.isForceUpdate
                    }
                }
                return Success(result.data())
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the calling coroutine still stops.
                throw e
            } catch (e: Exception) {
                lastError = e
            }
            attempt++
            if (attempt <= maxRetries) {
                delay(retryDelayMillis)
            }
        }
        // Reached only after every attempt threw; a null lastError falls back to a fixed message.
        return Failure(lastError ?: Exception("未知错误"))
    }
}
