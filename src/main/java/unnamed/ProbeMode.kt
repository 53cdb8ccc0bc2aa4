package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Marks a coroutine as a probe: commands built with a prefix, and any unsuccessful verification,
 * abort the probe with ProbeAbort instead of running or returning false.
 */
class ProbeMode : AbstractCoroutineContextElement(ProbeMode) {
    companion object Key : CoroutineContext.Key<ProbeMode>
}
