package unnamed

import rikka.shizuku.Shizuku

/** Refreshes the Shizuku shell state when the user answers Shizuku's permission prompt. */
class PermissionListener : Shizuku.OnRequestPermissionResultListener {
    override fun onRequestPermissionResult(requestCode: Int, grantResult: Int) {
        ShizukuShell.refreshState()
    }
}
