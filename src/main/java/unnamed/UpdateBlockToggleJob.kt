/*
 * Runs one of two steps for the system-update block setting, picked by variant. Both paths first
 * check lock and give up silently when another feature is already recorded there. They then record
 * their own label, do the work off the calling context and clear lock in finally, so it is
 * released on success, failure, early return or cancellation. On success the new state is written
 * both to the settings state and to the advanced_features SharedPreferences, with a timestamp.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 系统更新拦截开关协程。
 * variant 为 0 时切换系统更新拦截；否则清除更新提醒（enabled 时先开启拦截）。
 * 已有高级功能在执行时直接返回；执行结束后清除执行中标记。
 */
class UpdateBlockToggleJob(
    private val variant: Int,
    private val key: String,
    private val enabled: Boolean,
    private val context: Context,
    private val lock: MutableState<String?>,
    private val settings: MutableState<Boolean>
) {
    // 系统更新拦截开关，读写委托给 settings
    private var systemUpdateBlockEnabled: Boolean by settings

    suspend fun run() {
        if (variant == 0) {
            runBlockUpdate()
        } else {
            runClearReminder()
        }
    }

    private suspend fun runBlockUpdate() {
        if (getRunningAdvancedFeature(lock) != null) return
        setRunningAdvancedFeature(lock, key)
        try {
            val success = ActivationShell.runWithContext(null) {
                BlackWhitelistFileIO.scheduleImpl(this, !enabled)
            }
            if (success) {
                // settings and the preferences change only after the shell step reports success;
                // on failure they keep their old values and showSetupFailure is called with key.
                systemUpdateBlockEnabled = enabled
                try {
                    // The timestamp is elapsedRealtime (time since boot) when enabling and -1 when
                    // disabling. A failed preferences write is ignored, because settings has
                    // already been updated.
                    val timestamp = if (enabled) SystemClock.elapsedRealtime() else -1L
                    context.getSharedPreferences("advanced_features", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("system_update_block_enabled", enabled)
                        .putLong("system_update_block_timestamp", timestamp)
                        .apply()
                } catch (_: Exception) {
                }
            }
            if (!success) showSetupFailure(context, key)
        } finally {
            setRunningAdvancedFeature(lock, null)
        }
    }

    private suspend fun runClearReminder() {
        if (getRunningAdvancedFeature(lock) != null) return
        // Here lock holds a fixed label instead of key.
        setRunningAdvancedFeature(lock, "清除更新提醒")
        try {
            if (enabled) {
                val blockSuccess = withContext(Dispatchers.IO) {
                    BlackWhitelistFileIO.scheduleImpl(this, false)
                }
                // If the block step fails, this return still runs finally, and the clear step is
                // skipped.
                if (!blockSuccess) {
                    showSetupFailure(context, key)
                    return
                }
                // 操作成功后再同步设置与 SP
                systemUpdateBlockEnabled = true
                try {
                    val timestamp = SystemClock.elapsedRealtime()
                    context.getSharedPreferences("advanced_features", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("system_update_block_enabled", true)
                        .putLong("system_update_block_timestamp", timestamp)
                        .apply()
                } catch (_: Exception) {
                }
            }

            // The clear runs whether or not enabled is set; only the toast text differs.
            val clearSuccess = withContext(Dispatchers.IO) {
                BlackWhitelistFileIO.runShellClear(this)
            }
            if (clearSuccess) {
                ToastUtils.show(
                    context,
                    if (enabled) "已禁止软件更新联网并清除更新提醒" else "已清除系统更新提醒",
                    0
                )
            } else {
                showSetupFailure(context, "更新提醒清除")
            }
        } finally {
            setRunningAdvancedFeature(lock, null)
        }
    }
}
