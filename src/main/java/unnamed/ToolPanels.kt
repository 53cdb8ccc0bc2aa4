package unnamed

import android.content.Context
import android.provider.Settings
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lornera.cjd.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * The animation-speed panel (C8) and the battery-simulation panel (C9): ScreenContent kinds 0 and
 * 2, which wait in pending/ with kind 1 in one body written in the minified build's Compose names
 * (mending it at the calls would change nearly all of its 613 lines). They stand here as written
 * there: the same texts, order, slider ranges, handlers and enabled rules. Their hosts, which the
 * tree lacks, are AnimationSpeedScreen and BatteryWizardScreen, the composables the tools list
 * opens.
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
        SpeedPanel(scope, context, loading, speed, pendingApply)
    }
}

/**
 * ScreenContent kind 0 (column content: the panel, then its hint). A double tap on "当前速度" sets 1 (ScreenActions of kind 0, which the tree
 * lacks: the same change as the slider's); the slider's changes go through SpeedChangeHandler,
 * which applies a speed once it has rested for a second.
 */
@Composable
fun SpeedPanel(
    scope: CoroutineScope,
    context: Context,
    loading: MutableState<Boolean>,
    displayProgress: MutableState<Float>,
    pendingApply: MutableState<Job?>
) {
    val onChange = remember(scope, context) { SpeedChangeHandler(scope, displayProgress, pendingApply, context) }
    Box {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            if (loading.value) {
                Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(Modifier.size(20.dp))
                    Spacer(Modifier.width(12.dp))
                    Text("读取中...", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
                }
            } else {
                Text(
                    "当前速度: " + FormatUtils.formatFloat(displayProgress.value),
                    Modifier.padding(bottom = 8.dp).pointerInput(Unit) { detectTapGestures(onDoubleTap = { onChange(1f) }) },
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
                Column {
                    Row(Modifier.fillMaxWidth().padding(horizontal = 23.dp).padding(bottom = 6.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                        Text("快", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
                        Text("慢", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
                    }
                    Slider(displayProgress.value, onChange, Modifier, true, 0f..5f, 499)
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }
    Text(
        "滑动停留1秒后自动应用，双击“当前速度”即可恢复到1",
        Modifier.padding(vertical = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall
    )
}

/** C9's host (the body of ComposeUtils.batteryWizardDialog): level 50, the running flag, the job. */
@Composable
fun BatteryWizardScreen() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val controller = remember { BatteryController(mutableIntStateOf(50)) }
    val running = remember { mutableStateOf(false) }
    val job = remember { mutableStateOf<Job?>(null) }
    BatteryPanel(scope, context, controller, running, job)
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

/**
 * ScreenContent kind 2. The slider and the three buttons are off while a task runs; the level
 * (1-100) is sent once the slider rests for a second (BatteryLevelChangeHandler, which the tree
 * lacks); the buttons run AdbCommandLambda, AdbCommandLambda1 and AdbCommandLambda2 (ScreenActions
 * kinds 1-3).
 */
@Composable
fun BatteryPanel(
    scope: CoroutineScope,
    context: Context,
    controller: BatteryController,
    running: MutableState<Boolean>,
    job: MutableState<Job?>
) {
    val enabled = !running.value
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("假装电量", Modifier.padding(vertical = 2.dp), color = MaterialTheme.colorScheme.onSurface, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleSmall)
        Text(
            context.resources.getString(R.string.current_battery_level, controller.batteryLevel()),
            Modifier.padding(bottom = 8.dp),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
        Column {
            Slider(controller.batteryLevel().toFloat(), { value ->
                controller.setBatteryLevel(value.toInt())
                job.value?.cancel()
                // The delayed send is the job until it starts the task, which then takes its place.
                job.value = scope.launch {
                    delay(1000L)
                    startBatteryTask(scope, context, running, job) { ActivationShell.runWithContext(context) { setBatteryLevel(value.toInt()) == true } }
                }
            }, Modifier, enabled, 1f..100f, 98)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("1%", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                Text("100%", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button({ startBatteryTask(scope, context, running, job) { AdbCommandLambda(context).invoke() } }, Modifier.weight(1f), enabled) { Text("假装充电") }
            Button({ startBatteryTask(scope, context, running, job) { AdbCommandLambda1(context).invoke() } }, Modifier.weight(1f), enabled) { Text("假装没充电") }
        }
        Button({ startBatteryTask(scope, context, running, job) { AdbCommandLambda2(context).invoke() } }, Modifier, enabled) { Text("恢复真实状态") }
    }
}
