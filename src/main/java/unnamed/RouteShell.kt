package unnamed

import android.content.Context

/**
 * Sends a shell command down the privileged route: the given one, else the one available now
 * (the app's runtime before Shizuku), else the one ensureActivated brings up. Returns the output,
 * or null when the command failed or no route exists.
 */
object RouteShell {
    suspend fun execute(
        context: Context?,
        method: RouteType?,
        logger: ((CommandLog) -> Unit)?,
        command: String
    ): String? {
        if (context != null && ActivationShell.appContext == null) {
            ActivationShell.appContext = context.applicationContext
        }
        val route = method
            ?: ActivationShell.getActivationMethod()
            ?: if (ActivationShell.ensureActivated()) ActivationShell.getActivationMethod() else null
        return when (route) {
            RouteType.WIRELESS_DEBUG -> ActivationShell.runPrivileged(command, true, logger)
            RouteType.SHIZUKU -> {
                val result = ShizukuShell.executeCommand(command)
                logger?.invoke(CommandLog(RouteType.SHIZUKU, result.exitCode, result.output, result.stderr))
                if (result.success) result.output else null
            }
            null -> {
                logger?.invoke(CommandLog(null, null, "", errorType = "NotActivated"))
                null
            }
        }
    }
}
