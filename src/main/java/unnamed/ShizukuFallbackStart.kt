package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * The Shizuku fallback's start, "use Shizuku instead": AppInitCoroutine's variant 5 run in the caller's scope.
 * ShizukuStateTask reads on the IO dispatcher whether Shizuku answers and has granted this app:
 * both, and Shizuku becomes the activation route with the toast 已改用 Shizuku 激活; Shizuku answers
 * without the grant, and its permission is requested (request code 1001) with the status line
 * telling why; Shizuku does not answer, and [state] turns true.
 */
@Suppress("UNCHECKED_CAST")
suspend fun useShizukuInstead(appContext: Context, state: MutableState<Boolean>) {
    val body = AppInitCoroutine(appContext, state as MutableState<Any?>, null, 5) as suspend CoroutineScope.() -> Any?
    coroutineScope { body() }
}
