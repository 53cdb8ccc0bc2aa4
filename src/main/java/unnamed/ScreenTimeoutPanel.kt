package unnamed

import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * C7, the screen-timeout dialog "屏幕超时设置". It stands for AppsPageComposable (the dialog's state
 * holder; it builds, but its load effect TaskCoroutine and its keep-on callback OptionHolder 23 have
 * no body in the first commit, so nothing shows it), ComposeUtils.screenTimeoutDialog /
 * minuteSecondPicker (in pending/) and DialogContent kind 0 (its body, built under AppsPageComposable), as written
 * there: while the current values load, "读取中..."; the switch "不锁屏 – 插电时保持屏幕常亮" writes
 * its state at once (screenTimeoutCheck) and, when on, turns the pickers off; minutes and seconds
 * run 0-59 (here each a slider); "确定" writes the timeout (ScreenTimeoutSetter: only closes while
 * the switch is on), "取消" closes.
 */
@Composable
fun ScreenTimeoutScreen(onDismiss: () -> Unit = {}) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val minutes = remember { mutableIntStateOf(0) }
    val seconds = remember { mutableIntStateOf(0) }
    val keepOn = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(true) }
    val busy = remember { mutableStateOf(false) }
    val confirming = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        val resolver = context.contentResolver
        val (timeout, stayOn) = withContext(Dispatchers.IO) {
            Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 30000) to
                Settings.Global.getInt(resolver, Settings.Global.STAY_ON_WHILE_PLUGGED_IN, 0)
        }
        minutes.intValue = timeout / 60000
        seconds.intValue = timeout / 1000 % 60
        keepOn.value = stayOn != 0
        loading.value = false
    }
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text("屏幕超时设置", style = MaterialTheme.typography.titleLarge)
        if (loading.value) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                CircularProgressIndicator(Modifier.size(20.dp))
                Spacer(Modifier.width(12.dp))
                Text("读取中...", style = MaterialTheme.typography.bodyMedium)
            }
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text("不锁屏", style = MaterialTheme.typography.bodyLarge)
                    Text("插电时保持屏幕常亮", style = MaterialTheme.typography.bodySmall)
                }
                Switch(keepOn.value, { on ->
                    busy.value = true
                    scope.launch {
                        try {
                            if (screenTimeoutCheck(on, minutes, seconds)) {
                                keepOn.value = on
                            } else {
                                DiagnosticReporter.logException(context, "设置失败")
                            }
                        } finally {
                            busy.value = false
                        }
                    }
                }, enabled = !busy.value)
            }
            Row(Modifier.padding(vertical = 8.dp)) {
                TimePart("分钟", minutes, !keepOn.value, Modifier.weight(1f))
                Text(":", Modifier.padding(horizontal = 8.dp).padding(top = 22.dp))
                TimePart("秒钟", seconds, !keepOn.value, Modifier.weight(1f))
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onDismiss) { Text("取消") }
            TextButton({
                confirming.value = true
                scope.launch {
                    ScreenTimeoutSetter(keepOn.value, { _, _ -> onDismiss() }, minutes.intValue, seconds.intValue, context, confirming)
                }
            }, enabled = !confirming.value) { Text("确定") }
        }
    }
}

@Composable
private fun TimePart(label: String, value: MutableIntState, enabled: Boolean, modifier: Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(label, Modifier.padding(bottom = 6.dp), style = MaterialTheme.typography.labelLarge)
        Text(value.intValue.coerceIn(0, 59).toString(), style = MaterialTheme.typography.titleMedium)
        Slider(value.intValue.coerceIn(0, 59).toFloat(), { value.intValue = it.toInt() }, Modifier.fillMaxWidth(), enabled, 0f..59f, 58)
    }
}
