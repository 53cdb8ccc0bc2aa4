package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The name ContextTaskRunner (and DeviceNameTask) call TaskSuspendLambda by: runs
 * TaskSuspendLambda of the same variant (3: reads the global unified_device_name, null when
 * unset, and records the read in a running DiagnosticSession) as the suspend block the callers
 * hand to withContext.
 */
class ContextTask(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? =
        (TaskSuspendLambda(context, null, variant) as suspend CoroutineScope.() -> Any?).invoke(scope)
}
