package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The launcher of a user action under its label, which the first commit lacks: the minified
 * build's `gt.W`, called as AdapterFactory.launchLabeled by DispatchedAction ("清除更新提醒",
 * "手机改名", "检查Scene安装状态"), as AdapterFactory.launchDialog by PauseFreezeActionHandler, as
 * AdapterFactory.launchAction by SettingsTipEffect ("状态栏显示秒", "关闭旋转建议") and by
 * ComposeUtils.startBatteryTask ("电量魔法师"); the update-block switch's ActionTask takes it too. Written from those calls: the action runs in a
 * DiagnosticSession named by the label (its first step), through the guarded run of CoroutineTask kind 2:
 * an exception is recorded and the step becomes "<label> 操作异常". When the action did not complete, its report
 * ("高级功能诊断 v2") is kept and its title reported; the diagnostics entry ("💡 查看详细诊断信息",
 * ActionRunner2 kind 4) copies the report's text to the clipboard.
 */
@Suppress("UNCHECKED_CAST")
object LabeledLaunch {
    /** The report of the last action that did not complete (null while none failed). */
    @Volatile
    @JvmStatic
    var lastReport: DiagnosticReport? = null

    @JvmStatic
    fun launch(scope: CoroutineScope, context: Context, label: String, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch {
            val session = DiagnosticSession(label, null)
            // The label is the first step, so a failed command that names no step of its own is
            // reported under it.
            session.setStepName(label)
            // CoroutineTask kind 2 runs the block in the session and turns an exception into the step
            // "<label> 操作异常".
            withContext(session, CoroutineTask(block, session, null, 2) as suspend CoroutineScope.() -> Unit)
            val crashed = session.stepName == "${session.featureName} 操作异常"
            if (crashed || session.hasFailed) {
                val report = session.buildReport() ?: return@launch
                lastReport = report
                DiagnosticReporter.report(context, report.title)
            }
        }

    /** Puts the last report's text on the clipboard; false when there is none. */
    @JvmStatic
    fun copyLastReport(context: Context): Boolean {
        val report = lastReport ?: return false
        val clipboard = context.getSystemService(ClipboardManager::class.java) ?: return false
        clipboard.setPrimaryClip(ClipData.newPlainText(report.title, report.text))
        return true
    }

    /** The pause/resume run of the selected apps under its label (AdapterFactory.launchDialog). */
    @JvmStatic
    fun launchDialog(scope: CoroutineScope, context: Context, label: String, content: PauseResumeAction): Job =
        launch(scope, context, label) { content.run() }
}
