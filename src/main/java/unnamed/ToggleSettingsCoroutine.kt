/*
 * Two handlers toggle a system setting through ActivationShell on the IO dispatcher and persist
 * the result. Each uses pendingAction as a busy marker: it returns at once if a label is already
 * set, sets its own label, and clears it in finally. On success the settings state and a
 * SharedPreferences flag are updated; on failure DiagnosticReporter.report is called and neither
 * is changed.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ActivationShell.setClockSeconds as setStatusBarClockSeconds
import unnamed.ActivationShell.setRotationSuggestionsDisabled
import unnamed.getRunningAdvancedFeature as getPendingAction
import unnamed.setRunningAdvancedFeature as setPendingAction

suspend fun ToggleSettingsCoroutine(
    enabled: Boolean,
    context: Context,
    pendingAction: MutableState<String?>,
    settings: MutableState<Boolean>
) {
    // Another action is still running
    if (getPendingAction(pendingAction) != null) return
    setPendingAction(pendingAction, "\u72b6\u6001\u680f\u663e\u793a\u79d2")
    try {
        // The shell call runs on the IO dispatcher, and its Boolean result decides whether the
        // setting is stored.
        val success = withContext(Dispatchers.IO) {
            setStatusBarClockSeconds(enabled)
        }

        if (success) {
            // 保存到设置
            settings.value = enabled

            try {
                val advancedPrefs = context.getSharedPreferences("advanced_features", Context.MODE_PRIVATE)
                // apply() writes asynchronously; any exception in this block is swallowed without
                // a report, unlike in toggleRotationSuggestions.
                advancedPrefs.edit()
                    .putBoolean("status_bar_clock_seconds_enabled", enabled)
                    .apply()
            } catch (e: Exception) {
            }
        } else {
            DiagnosticReporter.report(context, "\u8bbe\u7f6e\u5931\u8d25")
        }
    } finally {
        // Runs after success, failure, an exception or cancellation, so the pendingAction guard
        // never stays blocked.
        setPendingAction(pendingAction, null)
    }
}

suspend fun toggleRotationSuggestions(
    enabled: Boolean,
    context: Context,
    pendingAction: MutableState<String?>,
    settings: MutableState<Boolean>
) {
    // Another action is still running
    if (getPendingAction(pendingAction) != null) return
    setPendingAction(pendingAction, "\u5173\u95ed\u65cb\u8f6c\u5efa\u8bae")
    try {
        val success = withContext(Dispatchers.IO) {
            setRotationSuggestionsDisabled(enabled)
        }

        if (success) {
            // 保存到设置
            settings.value = enabled

            // 保存到 SharedPreferences
            try {
                val prefs = context.getSharedPreferences("rotation_suggestions_prefs", Context.MODE_PRIVATE)
                prefs.edit().putBoolean("rotation_suggestions_disabled_enabled", enabled).apply()
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine still stops; other exceptions are
                // reported, and settings.value keeps the new value.
                if (e is CancellationException) throw e
                // SharedPreferences保存失败不影响状态，但会报告
                DiagnosticReporter.report(
                    context,
                    "\u65cb\u8f6c\u5efa\u8bae\u914d\u7f6e\u5df2\u6267\u884c\uff0c\u4f46\u72b6\u6001\u4fdd\u5b58\u5931\u8d25",
                    e
                )
            }
        } else {
            DiagnosticReporter.report(context, "\u8bbe\u7f6e\u5931\u8d25")
        }
    } finally {
        setPendingAction(pendingAction, null)
    }
}
