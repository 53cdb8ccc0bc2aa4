package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The minutes:seconds picker row, which DispatchFunction mode 1 (its restart lambda) calls as
 * ComposeUtils.TimePickerRow; the first commit's body (minuteSecondPicker) waits in pending/ with
 * ComposeUtils and calls a wheel picker the tree lacks. Written from that body and its caller: a
 * full-width row of "分钟" and its picker, ":", "秒钟" and its picker; both values clamped to 0..59,
 * each picker reporting to its own callback and both on or off with enabled. Each picker is a
 * slider over 0..59.
 */
object TimePickers {
    @JvmStatic
    @Composable
    fun TimePickerRow(minutes: Int, seconds: Int, onMinutesChange: (Int) -> Any?, onSecondsChange: (Int) -> Any?, enabled: Boolean,
                      modifier: Modifier) {
        Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Picker("分钟", minutes, onMinutesChange, enabled, Modifier.weight(1f))
            Text(":", Modifier.padding(horizontal = 8.dp).padding(top = 22.dp), style = MaterialTheme.typography.headlineSmall)
            Picker("秒钟", seconds, onSecondsChange, enabled, Modifier.weight(1f))
        }
    }

    @Composable
    private fun Picker(label: String, value: Int, onChange: (Int) -> Any?, enabled: Boolean, modifier: Modifier) {
        val clamped = value.coerceIn(0, 59)
        Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(label, Modifier.padding(bottom = 6.dp), style = MaterialTheme.typography.labelLarge)
            Text(clamped.toString(), style = MaterialTheme.typography.titleMedium)
            Slider(clamped.toFloat(), { onChange(it.toInt()) }, Modifier.fillMaxWidth(), enabled, 0f..59f, 58)
        }
    }
}
