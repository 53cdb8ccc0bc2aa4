package unnamed

import rikka.shizuku.Shizuku

/** Shizuku binder-dead listener: the shell state drops to "not running". */
class StateHolder : Shizuku.OnBinderDeadListener {
    override fun onBinderDead() {
        ShizukuShell.refreshState()
    }
}
