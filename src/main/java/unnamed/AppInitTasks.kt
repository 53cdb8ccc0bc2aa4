package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * The parts AppInitCoroutine's variants 3 and 4 run, which the first commit lacks; written from
 * those calls.
 */

/**
 * Variant 3's task (run under the label 读取设备名称): the global unified_device_name as
 * ContextTask reads it (recorded in the label's DiagnosticSession), read on the IO dispatcher and
 * put in [state].
 */
class DeviceNameTask(
    private val context: Context,
    private val state: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.value = withContext(Dispatchers.IO, ContextTask(context, null, 3))
    }
}

/** Which installed apps variant 4 loads: all of them, or the user's (no system apps). */
enum class AppScope { ALL, USER }

/** Variant 4's load: the installed apps of [AppScope] as ToolPages lists them, read on the IO dispatcher. */
object AppListLoader {
    @JvmStatic
    fun load(context: Context, scope: AppScope, continuation: Continuation<*>): Any? = CoroutineCalls.call(continuation) {
        withContext(Dispatchers.IO) { ToolPages.apps(context, scope == AppScope.ALL) }
    }
}
