package unnamed

import android.content.Context
import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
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
import kotlinx.coroutines.withContext

/*
 * The hosts of the animation-speed panel (C8) and the battery-simulation panel (C9), which the
 * tree lacks: they hold the panels' state and show the first commit's ScreenContent kinds 0 and 2.
 * AnimationSpeedScreen and BatteryWizardScreen are the composables the tools list opens.
 */

/** C8's host: the speed read from the system (loading until then), the slider's pending apply. */
@Composable
fun AnimationSpeedScreen() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val loading = remember { mutableStateOf(true) }
    val speed = remember { mutableStateOf(1f) }
    val pendingApply = remember { mutableStateOf<Job?>(null) }
    LaunchedEffect(Unit) {
        speed.value = withContext(Dispatchers.IO) {
            Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f)
        }
        loading.value = false
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        ScreenContent(scope, context, loading, speed, pendingApply, 0).invoke(this, currentComposer, 0)
    }
}

/** C9's host (the body of ComposeUtils.batteryWizardDialog): level 50, the running flag, the job. */
@Composable
fun BatteryWizardScreen() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val controller = remember { BatteryController(mutableIntStateOf(50)) }
    val running = remember { mutableStateOf(false) }
    val job = remember { mutableStateOf<Job?>(null) }
    Column {
        ScreenContent(scope, context, controller, running, job).invoke(this, currentComposer, 0)
    }
}

/** The simulated battery level that the panel shows (BatteryController, which the tree lacks). */
class BatteryController(private val level: MutableState<Int>) {
    fun batteryLevel(): Int = level.value

    fun setBatteryLevel(value: Int) {
        level.value = value
    }
}

/**
 * ComposeUtils.startBatteryTask, as written there: a running task blocks new starts, a previous
 * job is cancelled, and the task runs under "电量魔法师" (BatteryWizardTask, which the tree lacks:
 * it runs the action and clears the running flag).
 */
fun startBatteryTask(scope: CoroutineScope, context: Context, running: MutableState<Boolean>, job: MutableState<Job?>, action: suspend () -> Unit) {
    if (running.value) return
    job.value?.cancel()
    running.value = true
    job.value = LabeledLaunch.launch(scope, context, "电量魔法师") {
        try {
            action()
        } finally {
            running.value = false
        }
    }
}
