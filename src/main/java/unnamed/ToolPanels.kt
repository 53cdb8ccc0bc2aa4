package unnamed

import android.content.Context
import android.database.ContentObserver
import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/*
 * The host of the animation-speed panel, which the tree lacks: it holds the panel's state and
 * shows the first commit's ScreenContent kind 0; AnimationSpeedScreen is the composable the tools
 * list opens. The battery-simulation panel is ComposeUtils.batteryWizardDialog's; below are
 * the classes it names that the tree lacks.
 */

/** The animation-speed panel's host: the speed read from the system and followed on its changes (loading until the first read), the slider's pending apply. */
@Composable
fun AnimationSpeedScreen() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val loading = remember { mutableStateOf(true) }
    val speed = remember { mutableStateOf(1f) }
    val pendingApply = remember { mutableStateOf<Job?>(null) }
    LaunchedEffect(Unit) {
        // UpdateCheckTask.observeAnimationScale: a read at once, then one on each change of the setting
        val changes = Channel<Unit>(Channel.CONFLATED).apply { trySend(Unit) }
        val observer = object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) {
                changes.trySend(Unit)
            }
        }
        val uri = Settings.Global.getUriFor(Settings.Global.ANIMATOR_DURATION_SCALE)
        flow { UpdateCheckTask().observeAnimationScale(this, context.contentResolver, uri, observer, changes, context) }
            .flowOn(Dispatchers.IO)
            .collect {
                speed.value = it
                loading.value = false
            }
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        ScreenContent(scope, context, loading, speed, pendingApply, 0).invoke(this, currentComposer, 0)
    }
}

/**
 * ComposeUtils.batteryWizardDialog's body: the first commit's ScreenContent kind 2 (the battery
 * panel) over the dialog's remembered scope, level, running flag and job.
 */
class BatteryWizardContent(
    private val scope: CoroutineScope, private val context: Context, private val controller: BatteryController,
    private val running: MutableState<Boolean>, private val job: MutableState<Job?>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = run(composer) {
        Column { ScreenContent(scope, context, controller, running, job).invoke(this, currentComposer, 0) }
    }
}

/** The simulated battery level that the panel shows (BatteryController, which the tree lacks), from its first value. */
class BatteryController(level: Int) {
    private val level = mutableIntStateOf(level)

    fun batteryLevel(): Int = level.intValue

    fun setBatteryLevel(value: Int) {
        level.intValue = value
    }
}

/** batteryWizardDialog's dispose effect (kind is the minified lambda's case): cancels the job the dialog holds when it leaves. */
class JobCanceller(private val kind: Int, private val job: MutableState<Job?>) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = scope.onDispose { job.value?.cancel() }
}

/**
 * ComposeUtils.startBatteryTask's task (run under "电量魔法师"; kind is the minified lambda's case):
 * runs the action (a suspend block) and then clears the running flag, whether it completed or not.
 */
class BatteryWizardTask(private val onResult: Function1<Any?, Any?>, private val running: MutableState<Boolean>, continuation: Any?, private val kind: Int) :
    Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Unit = {
            try {
                (onResult as suspend () -> Unit).invoke()
            } finally {
                running.value = false
            }
        }
        return (body as Function1<Any?, Any?>).invoke(continuation)
    }
}

/** batteryWizardDialog's restart: the dialog again with its onDismiss. */
class BatteryWizardUpdate(private val changed: Int, private val kind: Int, private val onDismiss: Function0<*>) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) =
        ComposeUtils.batteryWizardDialog(onDismiss, composer, ResultUtils.updateChangedFlags(changed or 1))
}
