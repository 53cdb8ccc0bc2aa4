package unnamed

import java.util.concurrent.CancellationException

/**
 * Ends a probe. It is a CancellationException so the tools' catch blocks, which rethrow
 * cancellation, let it through to the probe's caller.
 */
class ProbeAbort : CancellationException("probe aborted") {
    companion object {
        fun raise(): Nothing = throw ProbeAbort()
    }
}
