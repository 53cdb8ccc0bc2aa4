package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * The state of the shizuku_auth screen ("Shizuku 授权管理"). Missing from the first commit, which
 * hands it to ActivationComposablesKt.ShizukuAuthDialog; written from the screen's parts: the
 * loaded flag that the list load sets (AppInitCoroutine variant 0), the error text of the per-app
 * switch (DispatchAction2 case 14) and of the takeover switch (ToggleHandler kind 2).
 */
class ShizukuAuthState {
    /** True once the client list has been read (AppInitCoroutine variant 0 sets it after the refresh). */
    @JvmField
    val loaded: MutableState<Boolean> = mutableStateOf(false)

    /** Why the last grant/revoke failed; null after a success. */
    @JvmField
    val appError: MutableState<String?> = mutableStateOf(null)

    /** Why the last takeover change failed; null after a success. */
    @JvmField
    val takeoverError: MutableState<String?> = mutableStateOf(null)

    /** The takeover switch, the same for every opening of the screen (see [takeover]). */
    @JvmField
    val takeoverEnabled: MutableState<Boolean> = takeover

    /** Counts the changes made here; the screen reads the list again after each. */
    @JvmField
    val changes = mutableIntStateOf(0)

    companion object {
        /**
         * The last takeover value sent to the runtime, kept for the process: the runtime starts
         * with takeover on and tells no one its value, so ServerBridgeProvider hands it to each
         * runtime that attaches.
         */
        internal val takeover: MutableState<Boolean> = mutableStateOf(true)
    }
}
