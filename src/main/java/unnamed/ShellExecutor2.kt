package unnamed

/**
 * A channel that runs one shell command (ShizukuShellRunner is one). Missing from the first
 * commit; written from its callers: the command, a callback that gets the running process's
 * Closeable as soon as it starts (closing it stops the process), and a sink for output chunks.
 */
interface ShellExecutor2 {
    fun execute(command: String, onStart: ProcessStartCallback, onOutput: (String) -> Unit)
}
