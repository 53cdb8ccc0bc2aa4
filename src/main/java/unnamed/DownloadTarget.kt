package unnamed

import java.io.BufferedOutputStream

/**
 * A file being written to Downloads, written from its callers in InsetsProvider (the first commit
 * lacks it): its shown name, its stream, and what publishes or removes it once written.
 */
class DownloadTarget(
    val displayName: String,
    val output: BufferedOutputStream,
    val onComplete: () -> Unit,
    val onDiscard: () -> Unit
)
