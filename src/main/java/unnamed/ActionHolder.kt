package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Runs [action] in [scope] at most once at a time (UpdateViewModel's beta-config request):
 * start() while a run is active returns that run; a finished run clears [current] only while it is
 * still the current one (DispatchAction2 case 13). Written from its callers.
 */
class ActionHolder(
    private val scope: CoroutineScope,
    @JvmField val action: suspend () -> Any?,
) {
    @JvmField
    var current: Deferred<Any?>? = null

    fun start(): Deferred<Any?> = synchronized(this) {
        current?.takeIf { it.isActive } ?: scope.async { runNotificationSetup(this@ActionHolder) }.also { run ->
            current = run
            run.invokeOnCompletion {
                synchronized(this) { if (current == run) current = null }
            }
        }
    }
}
