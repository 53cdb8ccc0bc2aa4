package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs a block of the app-notification switch off the main thread, with the notification service
 * of the given context as its receiver. Missing from the first commit; written from its caller
 * (NotificationToggleLambda.invokeForAppInfo) with only what it uses.
 */
object ContextRunner {
    suspend fun <T> runWithContext(context: Context, block: suspend AppNotificationScope.() -> T): T =
        withContext(Dispatchers.IO) { AppNotificationScope(context).block() }
}

class AppNotificationScope(context: Context) {
    val notificationService = AppNotificationService(context)
}

class AppNotificationService(private val context: Context) {
    /**
     * Allows or blocks the notifications of the app whose APK is at appStoragePath, by granting or
     * revoking its POST_NOTIFICATIONS permission through the privileged shell. False when no
     * installed app has that path or the command fails.
     */
    suspend fun setAppNotificationEnabled(appStoragePath: String, enabled: Boolean): Boolean {
        val packageName = context.packageManager.getInstalledApplications(0)
            .firstOrNull { it.sourceDir == appStoragePath }?.packageName ?: return false
        val verb = if (enabled) "grant" else "revoke"
        return ActivationShell.runPrivileged("pm $verb $packageName android.permission.POST_NOTIFICATIONS", false, null) != null
    }
}
