package unnamed

/**
 * The shell steps of the system-update tools, written from their callers (the first commit lacks
 * it): the updater's networking switch and the clearing of the update reminders, both
 * through ActivationShell. The first argument is the caller's scope and is not used.
 */
object BlackWhitelistFileIO {
    suspend fun scheduleImpl(scope: Any?, networkingEnabled: Boolean): Boolean =
        ActivationShell.setSystemUpdateNetworking(networkingEnabled)

    suspend fun runShellClear(scope: Any?): Boolean = ActivationShell.clearUpdateNotifications()
}
