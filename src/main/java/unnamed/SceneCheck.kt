package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * C11, the Scene (com.omarea.vtools) install check "检查Scene安装状态". It stands for the app
 * parts of two MIXED files that wait in pending/: DispatchedAction kind 2 (the click) and
 * SuspendStepLambda case 3 (the check), as they are written there.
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
            LabeledLaunch.launch(scope, context, "检查Scene安装状态") { check(installed, missing) }
        } else {
            notActivated.value = true
        }
    }

    /** Sets [installed] when Scene is listed, else [missing]: exactly one flag per run. */
    suspend fun check(installed: MutableState<Boolean>, missing: MutableState<Boolean>) {
        if (SystemHelper.checkPackage(SCENE_PACKAGE, true)) {
            installed.value = true
        } else {
            missing.value = true
        }
    }
}
