package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * C11, the Scene (com.omarea.vtools) install check "检查Scene安装状态". It stands for the app
 * part of DispatchedAction kind 2 (the click), which waits in pending/; the check itself is the
 * first commit's SuspendStepLambda case 3 (SystemHelper.checkPackage, then exactly one of the
 * installed and missing flags set).
 */
object SceneCheck {
    const val SCENE_PACKAGE = "com.omarea.vtools"

    /**
     * The click: with the privileged route active the check is launched under its label, else
     * only [notActivated] is set.
     */
    @JvmStatic
    fun start(
        scope: CoroutineScope,
        context: Context,
        installed: MutableState<Boolean>,
        missing: MutableState<Boolean>,
        notActivated: MutableState<Boolean>
    ) {
        if (ActivationShell.isActivated()) {
            LabeledLaunch.launch(scope, context, "检查Scene安装状态", check(installed, missing))
        } else {
            notActivated.value = true
        }
    }

    /** SuspendStepLambda case 3 over the two flags, as the labelled launch runs it. */
    @Suppress("UNCHECKED_CAST")
    private fun check(installed: MutableState<Boolean>, missing: MutableState<Boolean>): suspend CoroutineScope.() -> Unit =
        SuspendStepLambda(installed, missing, null, 3) as suspend CoroutineScope.() -> Unit
}
