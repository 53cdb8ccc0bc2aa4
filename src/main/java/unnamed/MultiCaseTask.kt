/*
 * Picks one of six suspend operations by an integer kind and casts the untyped first and second
 * arguments to whatever that branch needs. Each branch runs in the caller's coroutine and returns
 * a check result, a service response or Unit. The toolbar branch shows a floating action mode,
 * suspends on a dismissal signal, and then hides and clears the mode in a finally block. The
 * request branch publishes a request only while it waits for that request to finish.
 */
package unnamed

import android.os.Looper
import unnamed.ActionModeFinisher as TaskRunner
import unnamed.PendingRequestHolder as RequestHolder

/**
 * 按 kind 选择要执行的挂起任务，first / second 是该任务的两个参数：
 * 0 调用服务，1 显示浮动操作模式直到被关闭，2 登记请求并等待其完成，
 * 3 读取桌面设置角标，4 读取模拟电池状态，其余为重置电池并校验。
 */
class MultiCaseTask(
    private val kind: Int,
    private val first: Any? = null,
    private val second: Any? = null,
) {
    /**
     * Any kind outside 0..4, negatives included, falls through to resetBattery.
     */
    suspend fun execute(): Any? = when (kind) {
            0 -> callService()
            1 -> invoke()
            2 -> awaitRequest()
            3 -> readDesktopBadge()
            4 -> readSimulatedBattery()
            else -> resetBattery()
        }

    /**
     * If first or second does not match the kind, these casts throw ClassCastException.
     */
    suspend fun callService(): Any? =
                (first as ServiceHost).service.handle(second as ServiceRequest)

    suspend fun invoke() {
            val host = first as ToolbarHost
            val taskEvent = second as ToolbarRequest
            val cleanup = host.cleanup
            val view = host.view

            // The session and the posted show runnable share this signal, and completing its
            // completion ends the await below.
            val signal = DismissSignal()
            val session = ActivationResponse(
                signal,
                ToolbarAction(host, taskEvent, 0),
                ToolbarAction(host, taskEvent, 1),
                view
            )

            // 允许宿主替换要显示的配置
            val actionStart = host.customize?.invoke(session)
            // When customize is absent or returns null, the default session is shown.
            val taskToRun = actionStart ?: session

            // 不在视图所属线程时，改为投递到视图上执行
            if (Looper.myLooper() != view.handler?.looper) {
                // The show runnable is created for each call and stored on the host, so it can be
                // cancelled below.
                val runnable = run {
                    val r = ActionModeRunnable(host, taskToRun, signal, 0)
                    host.showRunnable = r
                    r
                }
                view.post(runnable)
            } else {
                // The value 1 is ActionMode.TYPE_FLOATING.
                view.startActionMode(
                    FloatingActionModeCallback(taskToRun),
                    1
                )?.let {
                    host.actionMode = it
                } ?: return
            }

            // The finally block also runs on cancellation, so cleanup and hiding happen however
            // the await ends.
            try {
                signal.completion.await()
            } finally {
                cleanup.reset()
                if (Looper.myLooper() != view.handler?.looper) {
                    // The hide runnable is created on first need and reused on later calls.
                    val runnable2 = host.hideRunnable ?: run {
                        val r2 = TaskRunner(3, host)
                        host.hideRunnable = r2
                        r2
                    }
                    view.post(runnable2)
                } else {
                    host.actionMode?.finish()
                }

                // If the await ended before the posted show ran, removing the show runnable keeps
                // it from showing afterwards.
                host.showRunnable?.let {
                    view.removeCallbacks(it)
                }
                host.actionMode = null
            }
        }

    suspend fun awaitRequest() {
            val request = second as PendingRequest
            val current = (first as RequestHolder).current
            try {
                current.value = request
                request.done.await()
            } finally {
                // The holder is cleared even when the wait is cancelled.
                current.value = null
            }
        }

    suspend fun readDesktopBadge(): Any? {
            val uri = first as String
            val extraArgs = second as String
            val cmd = ScriptJoiner.join(
                "content call ",
                extraArgs,
                "--uri ",
                TextBuilders.concat(
                    "'",
                    uri.replace("'", "'\\''"),
                    "'"
                ),
                " --method getbadgeNumber --extra package:s:com.android.settings --extra class:s:com.android.settings.HWSettings"
            )
            val result = ActivationShell.exec(cmd)
            if (result != null) {
                // Blank output or a permission marker (matched case-insensitively) gives null;
                // otherwise the first capture group is parsed, and any non-numeric text also gives
                // null.
                val badge: Int? = if (!result.isBlank()) {
                    if (ActivationShell.permissionErrorMarkers.any { result.contains(it, true) }) {
                        null
                    } else {
                        ActivationShell.badgeNumberPattern.find(result)?.let { match ->
                            match.groupValues[1].toIntOrNull()
                        }
                    }
                } else {
                    null
                }
                if (badge != null) {
                    return CheckResults.of("\u684c\u9762\u8bbe\u7f6e\u89d2\u6807", 0, badge)
                }
                Assertions.fail("\u65e0\u6cd5\u89e3\u6790\u684c\u9762\u8bbe\u7f6e\u89d2\u6807\u8fd4\u56de\u503c")
            } else {
                Assertions.fail("\u65e0\u6cd5\u8bfb\u53d6\u684c\u9762\u8bbe\u7f6e\u89d2\u6807")
            }
            // This is reached only if Assertions.fail returns.
            return null
        }

    suspend fun readSimulatedBattery(): Any? =
            CheckResults.of("\u6a21\u62df\u7535\u6c60", false, ActivationShell.readBatteryState().value)

    suspend fun resetBattery(): Any? {
            // Success means only that exec returned non-null output, whatever that output
            // contains.
            val successFlag = ActivationShell.exec("dumpsys battery reset") != null
            return ActivationShell.runCheck("Battery reset", successFlag, true) {
                readSimulatedBattery()
            }
        }
}
