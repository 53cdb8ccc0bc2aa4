/*
 * Marks the runner as executing for exactly the span of one suspending run, and keeps its scope,
 * block, listener and queue together. A companion helper dispatches every listener in a holder's
 * list.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal abstract class AbstractTaskRunner(
    val scope: ScaleConverter,
    val block: suspend CoroutineScope.() -> Unit,
    var listener: DensityConverter
) {

    var isExecuting = false

    val queue = PlaybackListener(14)

    suspend fun executeSuspending(block: suspend CoroutineScope.() -> Unit) {
        isExecuting = true
        try {
            coroutineScope(TaskBlock(this, block, null, 28))
        } finally {
            // Because this runs in finally, the flag returns to false even when the block throws
            // or is cancelled.
            isExecuting = false
        }
    }

    companion object {
        fun dispatchAll(n: ListenerHolder) {
            val listeners = n.listeners
            val size = listeners.size
            for (i in 0 until size) {
                listeners[i].dispatch()
            }
        }
    }
}
