package unnamed

import java.io.Closeable

/**
 * Told the Closeable of a process a ShellExecutor2 has just started. Missing from the first
 * commit; written from ShizukuShellRunner, its caller.
 */
fun interface ProcessStartCallback {
    fun invoke(closeable: Closeable)
}
