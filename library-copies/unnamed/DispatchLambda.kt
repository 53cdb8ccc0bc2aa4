/*
 * Suspending pointer-input helpers, plus one that drains an item source into yields. runRetrying
 * repeats a gesture block while the job context runs and waits for all pointers to lift between
 * rounds. collectShared and trackRelease follow one press to its end: the first notifies a
 * listener, the second records the outcome in a shared holder. waitForCompletion runs an action
 * when a tracked press is not accepted and no state is present.
 */
package unnamed

import java.util.concurrent.CancellationException

class DispatchLambda {
        suspend fun PointerScope.runRetrying(context: JobContext, block: suspend PointerScope.() -> Unit) {
            while (context.isRunning()) {
                try {
                    block()
                    // Waiting for release in the Final pass stops the next round from starting
                    // while pointers from this gesture are still down.
                    awaitAllReleased(EventPass.Final)
                } catch (e: CancellationException) {
                    // 仅在仍处于活动状态时继续等待下一次手势，否则向上抛出
                    if (context.isRunning()) {
                        awaitAllReleased(EventPass.Final)
                    } else {
                        throw e
                    }
                }
            }
        }

        suspend fun PointerScope.collectShared(listener: PressListener) {
            val down = awaitPress()
            val downTime = down.uptime
            listener.onPress()

            // 等到按下的指针不再处于按住状态
            do {
                // The loop also ends when an event has no change with the down pointer's id.
                val event = awaitEvent(EventPass.Main)
            } while (event.changes.any { it.id == down.id && it.pressed })

            listener.onRelease()
        }

    /**
     * 依次从源取出元素逐个产出，直到取到 null
     */
    tailrec suspend fun YieldScope.pollUntilEmpty(source: ItemSource) {
        val item = source.nextOrNull() ?: return
        yieldItem(item)
        return pollUntilEmpty(source)
    }

    suspend fun PointerScope.waitForCompletion(action: Action, state: StateSource) {
        val down = awaitPressIn(EventPass.Main)
        val accepted = trackPointer(down, EventPass.Initial)
        if (!accepted && state.current() == null) {
            action.perform()
        }
    }

    suspend fun PointerScope.trackRelease(pass: EventPass, holder: PressStateHolder) {
        while (true) {
            val event = awaitEvent(pass)
            val changes = event.changes
            // The checks run in this order: lift, event type, then consumption or leaving the
            // padded bounds. So when one event matches several, a release wins over an
            // interruption or a cancel.
            if (changes.all { it.isLifted() }) {
                holder.state = PressReleased(changes[0])
                return
            }
            if (event.type == 2) {
                holder.state = PressInterrupted
                return
            }
            if (changes.any { it.isConsumed || it.isOutside(owner.boundsSize, touchPadding()) }) {
                holder.state = PressCanceled
                return
            }
            // 检查在最终阶段是否已被其他处理方消费
            val finalEvent = awaitEvent(EventPass.Final)
            if (finalEvent.changes.any { it.isConsumed }) {
                holder.state = PressCanceled
                return
            }
        }
    }
}
