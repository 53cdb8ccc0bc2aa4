package unnamed

/**
 * The app's kinds of the first commit's MultiCaseTask as a suspend () -> Boolean, the form its
 * callers launch: 3 reads the launcher's Settings badge (first = launcher URI, second = command
 * prefix), 4 reads whether the battery is simulated, any other kind resets the battery and checks it.
 */
class BadgeBatteryTask(
    private val kind: Int,
    private val first: Any? = null,
    private val second: Any? = null,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean = MultiCaseTask(kind, first, second).execute() as Boolean
}
