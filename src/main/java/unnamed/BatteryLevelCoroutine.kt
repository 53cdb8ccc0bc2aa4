/*
 * Sets the battery level with a shell command, then uses executeWithVerification to check the
 * reported status against the requested level.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import unnamed.BatteryState as BatteryInfo

internal suspend fun batteryLabelFor(level: Int): Boolean {
    val status = ActivationShell.getBatteryStatus() as BatteryInfo
    return ActivationShell.compareValue("电量", level, status.level)
}

internal suspend fun setBatteryLevel(level: Int): Any? {
    // The target is recorded only when the coroutine context carries a DiagnosticSession.
    val diagnosticSession = coroutineContext[DiagnosticSession.CONTEXT_POOL] as DiagnosticSession?
    diagnosticSession?.recordReadError("目标电量=$level")
    // Levels outside 1..100 throw IllegalArgumentException before any shell command runs.
    val valid = level in 1..100
    require(valid)

    val result = ActivationShell.execShell("dumpsys battery set level $level")
    // A null shell result counts as failure.
    val success = result != null
    return ActivationShell.executeWithVerification("Battery level", success, true) { batteryLabelFor(level) }
}
