package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ScreenContent's button and gesture actions, written from their callers (the first commit lacks
 * the class). Kind 0, the speed text's double tap, sets the speed 1 as the slider does; kinds 1-3,
 * the battery panel's buttons 假装充电, 假装没充电 and 恢复真实状态, start AdbCommandLambda,
 * AdbCommandLambda1 and AdbCommandLambda2 as the battery task.
 */
class ScreenActions private constructor(
    private val scope: CoroutineScope,
    private val context: Context,
    private val running: MutableState<Boolean>?,
    private val job: MutableState<Job?>,
    private val speed: MutableState<Float>?,
    private val kind: Int
) : () -> Unit {
    constructor(scope: CoroutineScope, pendingApply: MutableState<Job?>, speed: MutableState<Float>, context: Context) :
        this(scope, context, null, pendingApply, speed, 0)

    constructor(context: Context, scope: CoroutineScope, running: MutableState<Boolean>, job: MutableState<Job?>, kind: Int) :
        this(scope, context, running, job, null, kind)

    override fun invoke() {
        when (kind) {
            0 -> SpeedChangeHandler(scope, speed!!, job, context).invoke(1f)
            1 -> ComposeUtils.startBatteryTask(scope, context, running!!, job, task(AdbCommandLambda(context)))
            2 -> ComposeUtils.startBatteryTask(scope, context, running!!, job, task(AdbCommandLambda1(context)))
            else -> ComposeUtils.startBatteryTask(scope, context, running!!, job, task(AdbCommandLambda2(context)))
        }
    }
}

/** The speed text's single tap (ScreenContent kind 0), which does nothing; kind is the minified lambda's case. */
class TapCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}

/**
 * The battery slider's change handler (ScreenContent kind 2), written from its caller: shows the
 * level and restarts the delayed send, which starts the battery task setting the level once the
 * slider has rested for a second.
 */
class BatteryLevelChangeHandler(
    private val scope: CoroutineScope,
    private val context: Context,
    private val controller: BatteryController,
    private val job: MutableState<Job?>,
    private val running: MutableState<Boolean>
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        controller.setBatteryLevel(value.toInt())
        job.value?.cancel()
        // The delayed send is the job until it starts the task, which then takes its place.
        job.value = scope.launch {
            delay(1000L)
            ComposeUtils.startBatteryTask(scope, context, running, job, task { ActivationShell.runWithContext(context) { setBatteryLevel(value.toInt()) == true } })
        }
    }
}

/** A suspend block as ComposeUtils.startBatteryTask takes it (a Function1 of the continuation). */
@Suppress("UNCHECKED_CAST")
private fun task(block: suspend () -> Unit): Function1<Any?, Any?> = block as Function1<Any?, Any?>
