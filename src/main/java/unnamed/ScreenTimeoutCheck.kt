/*
 * Writes device power settings through ActivationShell and returns whether the writes it attempted
 * succeeded. When stayOnWhilePluggedIn is true, only the global stay-on value is written.
 * Otherwise the stay-on value is cleared first, and the system screen timeout is written only if
 * that clear succeeded.
 */
package unnamed

import androidx.compose.runtime.MutableIntState

// 写入充电不休眠与息屏超时设置，返回是否成功
suspend fun screenTimeoutCheck(
    stayOnWhilePluggedIn: Boolean, // 是否启用充电不休眠
    timeoutMinutesSource: MutableIntState, // 分钟数状态
    extraSecondsSource: MutableIntState // 秒数状态
) : Boolean {
    // 1. 如果开启“充电不休眠”，写入 stay_on_while_plugged_in=15 并返回结果
    val stayOnWhilePluggedIn = if (stayOnWhilePluggedIn) {
        ActivationShell.runCommandWithArgs(
            "global",
            "stay_on_while_plugged_in",
            "15"
        )
    } else {
        // 2. 如果不开启充电不休眠，获取输入的值
        //    转换单位为毫秒（Int 类型）
        val savedTimeout = (
                extraSecondsSource.intValue +
                    timeoutMinutesSource.intValue * 60
                ) * 1000
        // 3. 先关闭充电不休眠
        val stayOnOk = ActivationShell.runCommandWithArgs(
            "global",
            "stay_on_while_plugged_in",
            "0"
        )
        // Example: 2 minutes and 30 seconds become (30 + 120) * 1000 = 150000 ms.
        if (stayOnOk) {
            // 4. 写入 screen_off_timeout，并检查执行结果
            ActivationShell.runCommandWithArgs(
                "system",
                "screen_off_timeout",
                savedTimeout.toString()
            ) != false
        } else {
            false
        }
    }
    return stayOnWhilePluggedIn
}
