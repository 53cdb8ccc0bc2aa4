package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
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
 * The page's app list read afresh after a pause/resume run: the installed apps (as PackageInfoMapper
 * maps them), active when paused, sorted by label; a failed read leaves the error in [error].
 */
fun generateProgressLines(context: Context, error: MutableState<LogEntry?>): List<AppEntry> {
    return try {
        val packageManager = context.packageManager
        // this app is left out, as the network page's list (ToolPages.apps) leaves it out
        val apps = packageManager.getInstalledApplications(128).filter { it.packageName != context.packageName }.map { info ->
            AppEntry(
                packageManager.getApplicationLabel(info).toString(), info.packageName, null, info.enabled,
                (info.flags and ApplicationInfo.FLAG_SUSPENDED) != 0, (info.flags and ApplicationInfo.FLAG_SYSTEM) != 0
            )
        }
        error.value = null
        apps.sortedBy { it.label }
    } catch (e: Exception) {
        error.value = LogEntry(e.message ?: e.javaClass.simpleName)
        emptyList()
    }
}
