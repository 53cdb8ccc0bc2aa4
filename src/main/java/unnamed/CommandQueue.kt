package unnamed

import rikka.shizuku.Shizuku

/**
 * Shizuku binder-received listener (kind tells the registering callers apart: 0 ShizukuShell,
 * 1 the application's sticky registration). Either way the shell state is refreshed once the
 * binder arrives.
 */
class CommandQueue(val kind: Int) : Shizuku.OnBinderReceivedListener {
    override fun onBinderReceived() {
        ShizukuShell.refreshState()
    }
}
