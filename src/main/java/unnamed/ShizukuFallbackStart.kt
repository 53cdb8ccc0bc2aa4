package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rikka.shizuku.Shizuku

/**
 * AppInitCoroutine's variant 5, "use Shizuku instead" (B7's start; that file waits in pending/: it
 * is the compiled coroutine form, whose suspending calls hand their continuation on by hand, and
 * its other variants use classes the tree lacks). ShizukuStateTask reads on the IO dispatcher
 * whether Shizuku answers and has granted this app: both, and Shizuku becomes the activation
 * route with the toast 已改用 Shizuku 激活; Shizuku answers without the grant, and its permission is
 * requested (request code 1001) with the status line telling why; Shizuku does not answer, and
 * [state] turns true. ToastHelper there is ToastUtils here.
 */
suspend fun useShizukuInstead(appContext: Context, state: MutableState<Boolean>) {
    @Suppress("UNCHECKED_CAST")
    val task = ShizukuStateTask(2, null, 2) as suspend CoroutineScope.() -> Pair<Boolean, Boolean>
    val pair = withContext(Dispatchers.IO, task)
    val first = pair.first
    val second = pair.second
    if (first && second) {
        ShizukuHelper.activate()
        ToastUtils.show(appContext, "已改用 Shizuku 激活")
    } else if (first) {
        val status = ShizukuHelper.status
        try {
            if (ShizukuHelper.hasPermission()) {
                ShizukuHelper.activate()
            } else if (!ShizukuHelper.isRunning()) {
                status.value = "Shizuku未运行"
            } else {
                // The rationale message, when shown, is replaced by the request message, so status
                // ends on the latter.
                if (Shizuku.shouldShowRequestPermissionRationale()) {
                    status.value = "需要用户授权"
                }
                status.value = "请求权限中..."
                Shizuku.requestPermission(1001)
            }
        } catch (e: Exception) {
            status.value = "权限请求失败: " + e.message
        }
    } else {
        state.value = true
    }
}
