package unnamed

import android.content.Context
import android.provider.Settings
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * TaskSuspendLambda's variant 3 under the name ContextTaskRunner calls, taken over here because
 * TaskSuspendLambda is a MIXED file that stays in pending: reads the global unified_device_name
 * (null when unset) and records the read in a running DiagnosticSession.
 */
class ContextTask(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("unused") private val variant: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val string = Settings.Global.getString(context.contentResolver, "unified_device_name")
        coroutineContext[DiagnosticSession.CONTEXT_POOL]
            ?.recordComparison("global", "unified_device_name", null, string, true)
        return string
    }
}
