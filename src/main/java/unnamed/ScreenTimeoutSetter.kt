/*
 * Applies a screen-off timeout given as minutes and seconds. In local-only mode it only reports
 * the values; otherwise it writes the total in milliseconds to the system setting and reports only
 * if the write succeeds. Failures go to DiagnosticReporter, and isLoading is cleared on every
 * exit.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException

suspend fun ScreenTimeoutSetter(
    localOnly: Boolean,
    onResult: (Int, Int) -> Unit,
    minutes: Int,
    seconds: Int,
    context: Context,
    isLoading: MutableState<Boolean>
) {
    try {
        if (localOnly) {
            // 直接回调结果，不写入系统设置
            onResult(minutes, seconds)
        } else {
            // 计算总时间 (秒)
            val totalSeconds = minutes * 60 + seconds

            // Totals under ten seconds, such as 0 minutes and 9 seconds, are rejected before any
            // write, and the finally block still clears isLoading.
            if (totalSeconds < 10) {
                DiagnosticReporter.logException(context, "不支持10秒以下的锁定时间", null, 12)
                return
            }

            // 写入系统设置 screen_off_timeout (毫秒)
            val result = ActivationShell.runCommandWithArgs(
                "system",
                "screen_off_timeout",
                (totalSeconds * 1000).toString()
            )

            if (result) {
                ToastUtils.show(context, "已更新屏幕锁定时间", 0)
                onResult(minutes, seconds)
            } else {
                DiagnosticReporter.logException(context, "屏幕锁定时间设置失败", null, 12)
            }
        }
    } catch (e: Exception) {
        // 防止协程取消异常被捕获
        if (e is CancellationException) throw e
        DiagnosticReporter.logException(context, "设置失败", null, 12)
    } finally {
        // 确保loading状态被重置
        isLoading.value = false
    }
}
