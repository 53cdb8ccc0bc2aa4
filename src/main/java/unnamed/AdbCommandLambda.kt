/*
 * Wraps shell actions as argument-free suspend lambdas. Three of them pass a task to
 * ActivationShell.runWithContext. When it returns true they show a confirmation toast. When it
 * returns false or throws, they log the adb_command_failed string through DiagnosticReporter.
 * Cancellation is rethrown so it still reaches the coroutine. The fourth runs ContextTask on
 * Dispatchers.IO and hands back whatever that task yields.
 */
package unnamed

import android.content.Context
import com.lornera.cjd.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AdbCommandLambda(val context: Context) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            // Passes true to BatteryChargingSwitch and hands over its run method as a reference. A
            // false result and a thrown exception end in the same logged message, so the log does
            // not tell them apart.
            if (ActivationShell.runWithContext(null, BatteryChargingSwitch(true)::run)) {
                ToastUtils.show(context, "充电模拟设置已执行")
            } else {
                DiagnosticReporter.logException(
                    context = context,
                    message = context.getString(R.string.adb_command_failed),
                )
            }
        } catch (e: CancellationException) {
            // This catch must come before the general Exception catch. Otherwise cancelling the
            // caller would be swallowed and reported as a failed command.
            throw e
        } catch (e: Exception) {
            DiagnosticReporter.logException(
                context = context,
                message = context.getString(R.string.adb_command_failed),
            )
        }
    }
}

internal class AdbCommandLambda1(val context: Context) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            // Same flow as AdbCommandLambda, except the switch is built with false and the toast
            // text differs.
            if (ActivationShell.runWithContext(null, BatteryChargingSwitch(false)::run)) {
                ToastUtils.show(context, "未充电模拟设置已执行")
            } else {
                DiagnosticReporter.logException(
                    context = context,
                    message = context.getString(R.string.adb_command_failed),
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            DiagnosticReporter.logException(
                context = context,
                message = context.getString(R.string.adb_command_failed),
            )
        }
    }
}

internal class AdbCommandLambda2(val context: Context) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            // Here the task object itself is passed rather than a method reference.
            if (ActivationShell.runWithContext(null, BadgeBatteryTask(5))) {
                ToastUtils.show(context, "恢复真实状态操作已执行")
            } else {
                DiagnosticReporter.logException(
                    context = context,
                    message = context.getString(R.string.adb_command_failed),
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            DiagnosticReporter.logException(
                context = context,
                message = context.getString(R.string.adb_command_failed),
            )
        }
    }
}

// 在指定调度器上运行任务并返回其结果
internal class ContextTaskRunner(val context: Context) : suspend () -> Any? {
    /**
     * The IO dispatcher is fixed here. Whatever ContextTask produces comes back to the caller
     * unchanged.
     */
    override suspend fun invoke(): Any? =
        withContext(Dispatchers.IO, ContextTask(context, null, 3))
}
