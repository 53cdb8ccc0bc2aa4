package unnamed

import com.lornera.cjd.ui.update.UpdateLogViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The SuspendTaskRunner class (the tree has only SuspendTaskRunner.kt's functions),
 * written from its caller: UpdateLogViewModel launches `new SuspendTaskRunner(this, null, 17)` as
 * a coroutine body (suspend CoroutineScope.() -> Unit). Id 17 runs loadUpdateLog(viewModel); the
 * tree shows no other id.
 */
class SuspendTaskRunner(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val id: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private suspend fun run() {
        when (id) {
            17 -> loadUpdateLog(target as UpdateLogViewModel)
            else -> throw IllegalStateException("SuspendTaskRunner: no task $id")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { run() }
        return (body as Function1<Continuation<Unit>, Any?>).invoke(completion)
    }
}
