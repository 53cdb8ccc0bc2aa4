package unnamed

import androidx.compose.runtime.MutableState

/**
 * The name AppInitCoroutine (variant 5, "已改用 Shizuku 激活") gives the Shizuku shell holder, which
 * the rest of the tree calls ShizukuShell; missing from the first commit under this name, so its
 * members are joined to ShizukuShell's.
 */
object ShizukuHelper {
    /** The Shizuku status line (ShizukuShell.statusText). */
    @JvmStatic
    val status: MutableState<String>
        get() = ShizukuShell.statusText

    @JvmStatic
    fun hasPermission(): Boolean = ShizukuShell.hasPermission()

    /** True while a Shizuku service answers (the app's own runtime bridge does not count). */
    @JvmStatic
    fun isRunning(): Boolean = ShizukuShell.isBinderAlive()

    /** Makes Shizuku the activation route: the shell state is read again and turns ready. */
    @JvmStatic
    fun activate() = ShizukuShell.refreshState()
}
