/*
 * Collects one task into a shared sink, tagged with its slot, and uses a shared countdown so the
 * sink is closed once.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * 单个槽位：用该槽位专属的收集器（onDone + 槽位序号）收集 tasks[index]。
 * 无论正常结束还是异常退出，最后一个退出的槽位都会关闭 onDone。
 */
class SlotRunner(
    private val tasks: Array<ValueFlow>,
    private val index: Int,
    private val counter: AtomicInteger,
    private val onDone: FlowSource,
) {
    suspend fun run() {
        try {
            tasks[index].collect(SlotCollector(onDone, index))
        } finally {
            // The counter must start at the slot count, and the atomic decrement lets exactly one
            // slot reach zero.
            if (counter.decrementAndGet() == 0) {
                onDone.close(null)
            }
        }
    }
}
