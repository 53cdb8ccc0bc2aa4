package unnamed

import android.content.Context

/**
 * Runs one privileged command block of the per-app network block, written from its callers in
 * InsetsProvider (the first commit lacks it): the block runs through ActivationShell with write
 * verification pinned for its run (see ActivationShell.withWriteVerification).
 */
object RootExecutor {
    suspend fun execute(context: Context?, command: suspend () -> Any?): Any? =
        ActivationShell.withWriteVerification(context) { command() }
}
