package unnamed

import android.content.Context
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
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * What AppsPageComposable (the screen-timeout dialog's state holder) calls that the tree lacked,
 * written from its calls.
 */

/**
 * The dialog's load effect (a suspend block for LaunchedEffect): while the flag is up, reads the
 * current timeout into the minute and second counters and the stay-on setting into the keep-on state.
 */
class TaskCoroutine(
    val context: Context, val loading: MutableState<Boolean>, val minutes: CounterState, val seconds: CounterState,
    val keepOn: MutableState<Boolean>, val continuation: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Unit = {
            loading.value = true
            val resolver = context.contentResolver
            val (timeout, stayOn) = withContext(Dispatchers.IO) {
                Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 30000) to
                    Settings.Global.getInt(resolver, Settings.Global.STAY_ON_WHILE_PLUGGED_IN, 0)
            }
            minutes.count = timeout / 60000
            seconds.count = timeout / 1000 % 60
            keepOn.value = stayOn != 0
            loading.value = false
        }
        @Suppress("UNCHECKED_CAST")
        return (body as Function1<Any?, Any?>).invoke(continuation)
    }
}

/** A picker's change callback (kinds 2 and 3: minutes and seconds): sets its counter to the picked value. */
class CounterCallback(private val counter: CounterState, private val kind: Int) : FloatCallback<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        counter.count = value as Int
        return Unit
    }
}

/** The confirm callback (kind 9): hands the picked minutes and seconds on to the content callback it wraps. */
class ContentWrapper(private val kind: Int, private val content: Function2<Any?, Any?, Any?>) : Function2<Any?, Any?, Any?> {
    override fun invoke(minutes: Any?, seconds: Any?): Any? = content.invoke(minutes, seconds)
}

object AppsPageParts {
    /**
     * ComposeUtils.ScreenTimeoutDialog: the sheet "屏幕超时设置" over the body; "确定" writes the timeout
     * (ScreenTimeoutSetter with the keep-on state; the result goes to onConfirm), closing goes to onDismiss.
     */
    @JvmStatic
    @Composable
    fun screenTimeoutDialog(minutes: Int, seconds: Int, enabled: Boolean, onDismiss: Function0<*>, onConfirm: Function2<Any?, Any?, *>,
                            content: Function2<Composer, Int, Unit>) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val busy = remember { mutableStateOf(false) }
        @Suppress("UNCHECKED_CAST")
        Dialogs.ConfirmSheet("屏幕超时设置", "确定", {
            busy.value = true
            scope.launch { ScreenTimeoutSetter(enabled, { m, s -> onConfirm.invoke(m, s) }, minutes, seconds, context, busy) }
        }, onDismiss as Function0<Any?>, !busy.value, Modifier, content, currentComposer, 0, 0)
    }
}
