/*
 * Applies the enable setting to the selected entries through AppOps inside ActivationShell's
 * write-verification wrapper, then rebuilds the progress list on Dispatchers.IO. The selection is
 * then replaced by the failures, so a rerun targets only those, and a success/failure count is
 * logged when any entry failed. busyFlag stays true for the whole run.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 暂停/恢复所选 App 的公共流程。
 *
 * [resume] 只决定结果提示中使用“恢复”还是“暂停”。
 */
class PauseResumeAction(
    private val context: Context,
    private val resume: Boolean,
    private val busyFlag: MutableState<Boolean>,
    private val enable: Boolean,
    private val resultList: MutableState<Set<String>>,
    private val errorFlow: MutableState<LogEntry?>,
    private val progressFlow: MutableState<List<AppEntry>>,
) {
    suspend fun run() {
        busyFlag.value = true
        try {
            val result = ActivationShell.withWriteVerification(context) {
                AppOps.applyToSelectedApps(resultList.value, enable = enable)
            }
            // This also runs when some entries failed, and the whole list is replaced.
            progressFlow.value = withContext(Dispatchers.IO) {
                generateProgressLines(context, errorFlow)
            }
            // With no failures, the selection becomes empty.
            resultList.value = result.failures.toSet()
            if (result.failures.isNotEmpty()) {
                val description = if (resume) "恢复" else "暂停"
                DiagnosticReporter.logException(
                    context = context,
                    message = "${description}成功 ${result.successCount} 个，失败 ${result.failures.size} 个，请检查授权后重试",
                )
            }
        } finally {
            // Because this is in finally, an exception or cancellation does not leave busyFlag
            // set.
            busyFlag.value = false
        }
    }

    /** The form PauseFreezeActionHandler calls: the decompiled suspend lambda's continuation last (null). */
    constructor(
        context: Context,
        resume: Boolean,
        busyFlag: MutableState<Boolean>,
        enable: Boolean,
        resultList: MutableState<Set<String>>,
        errorFlow: MutableState<LogEntry?>,
        progressFlow: MutableState<List<AppEntry>>,
        completion: kotlin.coroutines.Continuation<*>?,
    ) : this(context, resume, busyFlag, enable, resultList, errorFlow, progressFlow)
}
