/*
 * Wraps one call to UpdateManager.requestUpdate so it can run later with the stored manager,
 * listener and block.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class CheckUpdateContinuation(
    private val provider: UpdateManager,
    private val listener: UpdateSource,
    private val block: suspend (Any?, String) -> Any?
) {
    suspend fun run(): Any? {
        return UpdateManager.requestUpdate(provider, listener, block)
    }
}
