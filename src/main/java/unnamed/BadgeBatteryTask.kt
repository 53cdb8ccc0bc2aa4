package unnamed

/**
 * The app's kinds of MultiCaseTask, taken over here because MultiCaseTask is a MIXED file whose
 * other kinds (the text toolbar's ActionMode, a service call, a pending request) stay in pending:
 * 3 reads the launcher's Settings badge (first = launcher URI, second = command prefix), 4 reads
 * whether the battery is simulated, any other kind resets the battery and checks it.
 */
class BadgeBatteryTask(
    private val kind: Int,
    private val first: Any? = null,
    private val second: Any? = null,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean = execute() as Boolean

    suspend fun execute(): Any? = when (kind) {
            3 -> readDesktopBadge()
            4 -> readSimulatedBattery()
            else -> resetBattery()
        }

    suspend fun readDesktopBadge(): Any? {
            val uri = first as String
            val extraArgs = second as String
            val cmd = TextBuilders.concatParts(
                "content call ",
                extraArgs,
                "--uri ",
                TextBuilders.concatParts(
                    "'",
                    uri.replace("'", "'\\''"),
                    "'"
                ),
                " --method getbadgeNumber --extra package:s:com.android.settings --extra class:s:com.android.settings.HWSettings"
            )
            val result = ActivationShell.execShell(cmd)
            if (result != null) {
                // Blank output or output matching a permission error marker yields no badge and
                // goes to the failure branch.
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
                error("\u65e0\u6cd5\u89e3\u6790\u684c\u9762\u8bbe\u7f6e\u89d2\u6807\u8fd4\u56de\u503c")
            } else {
                error("\u65e0\u6cd5\u8bfb\u53d6\u684c\u9762\u8bbe\u7f6e\u89d2\u6807")
            }
        }

    suspend fun readSimulatedBattery(): Any? =
            CheckResults.of("\u6a21\u62df\u7535\u6c60", false, ActivationShell.readBatteryState().updatesStopped)

    suspend fun resetBattery(): Any? {
            // Success here means only that the command returned output; the check then expects
            // true and reads the battery state.
            val successFlag = ActivationShell.execShell("dumpsys battery reset") != null
            return ActivationShell.executeWithVerification("Battery reset", successFlag, true) {
                readSimulatedBattery() as Boolean
            }
        }
}
