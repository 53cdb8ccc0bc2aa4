/*
 * Runs a suspend block either through the holder's segment or as a launched task through its
 * awaiter, with the receiver as the coroutine scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class LaunchContinuation(
    private val stateHolder: StateHolder,
    private val block: SuspendFunctionRef,
    private val receiver: Any?
) {
    suspend fun runSegment() {
        val segment = stateHolder.segment as SegmentContent
        segment.handle(block, receiver)
    }

    suspend fun runLaunched() {
        // runLaunched requires receiver to be a CoroutineScope, or the cast throws.
        val scope = receiver as CoroutineScope

        val result = ObjectHolder()
        val task = FlowStateTask(result, scope, stateHolder, block, 0)
        val awaiter = stateHolder.awaiter as CoroutineAwaiter

        awaiter.await(task)
    }
}
