package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState

/** The pause/resume (suspend) step of the selected apps, written from its callers (the first commit lacks it). */
object AppOps {
    class Result(@JvmField val successCount: Int, @JvmField val failures: List<String>)

    /** Suspends (enable = true) or unsuspends each package through ActivationShell.setAppSuspended. */
    suspend fun applyToSelectedApps(packages: Collection<String>, enable: Boolean): Result {
        var successCount = 0
        val failures = ArrayList<String>()
        for (packageName in packages) {
            if (ActivationShell.setAppSuspended(packageName, enable)) successCount++ else failures.add(packageName)
        }
        return Result(successCount, failures)
    }
}

/**
 * The page's app list read afresh after a pause/resume run: the installed apps with the system apps,
 * as the page's first load reads them (ToolPages.apps, icons included); a failed read leaves the
 * error in [error].
 */
fun generateProgressLines(context: Context, error: MutableState<LogEntry?>): List<AppEntry> {
    return try {
        ToolPages.apps(context, true).also { error.value = null }
    } catch (e: Exception) {
        error.value = LogEntry(e.message ?: e.javaClass.simpleName)
        emptyList()
    }
}
