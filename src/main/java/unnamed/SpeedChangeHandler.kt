package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The animation-speed slider's change handler, written from its caller ScreenContent (the first
 * commit lacks it): shows the new speed and restarts the pending apply, so the speed is sent once
 * the slider has rested for a second ("滑动停留1秒后自动应用").
 */
class SpeedChangeHandler(
    private val scope: CoroutineScope,
    private val speedState: MutableState<Float>,
    private val pendingApply: MutableState<Job?>,
    private val context: Context
) : (Float) -> Unit {
    override fun invoke(speed: Float) {
        speedState.value = speed
        pendingApply.value?.cancel()
        // AnimSpeedCommand kind 0 is the coroutine body itself; launch creates its copy for the scope.
        pendingApply.value = scope.launch(block = AnimSpeedCommand(speed, context, null) as suspend CoroutineScope.() -> Unit)
    }
}
