package unnamed

import kotlin.coroutines.coroutineContext
import unnamed.ActivationShell as ShellExecutor

/**
 * 切换充电/非充电状态（USB + 充电状态双重模拟）。
 *
 * 实现思路：
 *  1. dumpsys battery set usb 0/1 先关闭/开启 USB 充电路径。
 *  2. dumpsys battery set status 2/4 再强制覆盖电池状态为充电(2)/不充电(4)。
 * 以 Shell 返回非 null 作为成功依据；第一条命令失败时不再执行第二条。
 * @param charging true=模拟充电中，false=模拟不充电
 */
class BatteryChargingSwitch(private val charging: Boolean) {
    suspend fun run(): Boolean {
        coroutineContext[DiagnosticSession.CONTEXT_POOL]
            ?.recordReadError("目标模拟充电=$charging")
        val usbVal = if (charging) 1 else 0
        // Status 2 means charging and 4 not charging.
        val statusVal = if (charging) 2 else 4
        var anyFailed = false
        // A null shell result counts as failure, and the else-if means the status override never
        // runs once the usb command has failed.
        if (ShellExecutor.execShell("dumpsys battery set usb ${usbVal}") == null) anyFailed = true
        else if (ShellExecutor.execShell("dumpsys battery set status ${statusVal}") == null) anyFailed = true
        return ShellExecutor.executeWithVerification(
            "Battery charging",
            !anyFailed,
            true,
        ) { ShellExecutor.readBatteryState().let { it.status == statusVal && it.usbPowered == charging } }
    }
}
