package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.math.roundToInt

/**
 * The number picker ComposeUtils.TimePickerRow shows under 分钟 and 秒钟 (a wheel picker in the
 * minified build, which the tree lacks): the value over a slider across the range, reporting the
 * picked value to its callback, off when not enabled.
 */
object TimePickers {
    @JvmStatic
    @Composable
    fun numberPicker(value: Int, onValueChange: (Int) -> Any?, modifier: Modifier, range: IntRange, enabled: Boolean) {
        Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(value.toString(), style = MaterialTheme.typography.titleMedium)
            Slider(value.toFloat(), { onValueChange(it.roundToInt()) }, Modifier.fillMaxWidth(), enabled,
                range.first.toFloat()..range.last.toFloat(), range.last - range.first - 1)
        }
    }
}

/** TimePickerRow's restart: the row again with the arguments it was called with. */
class TimePickerUpdate(
    private val minutes: Int, private val seconds: Int, private val onMinutesChange: Function1<*, *>, private val onSecondsChange: Function1<*, *>,
    private val enabled: Boolean, private val modifier: Modifier, private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) = ComposeUtils.TimePickerRow(minutes, seconds, onMinutesChange, onSecondsChange, enabled,
        modifier, composer, ResultUtils.updateChangedFlags(changed or 1))
}
