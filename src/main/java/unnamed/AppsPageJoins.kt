package unnamed

import android.content.Context
import android.provider.Settings
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * What AppsPageComposable (the screen-timeout dialog's state holder) and ComposeUtils'
 * ScreenTimeoutDialog and ConfirmDialog call that the tree lacked, written from their calls.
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

/**
 * ComposeUtils.ScreenTimeoutDialog's 确定: marks the dialog busy and writes the picked timeout
 * (ScreenTimeoutSetter with the keep-on state; the result goes to onConfirm).
 */
class ScreenTimeoutConfirmAction(
    private val scope: CoroutineScope, private val context: Context, private val busy: MutableState<Boolean>, private val enabled: Boolean,
    private val onConfirm: Function2<Any?, Any?, *>, private val minutes: Int, private val seconds: Int,
) : () -> Unit {
    override fun invoke() {
        busy.value = true
        scope.launch { ScreenTimeoutSetter(enabled, { m, s -> onConfirm.invoke(m, s) }, minutes, seconds, context, busy) }
    }
}

/** ComposeUtils.ScreenTimeoutDialog's body: the content it was handed (kind is the minified lambda's case). */
class ScreenTimeoutBody(private val content: Function2<Composer, Int, *>, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        content.invoke(composer, 0)
    }
}

/** ScreenTimeoutDialog's restart: the dialog again with the arguments it was called with. */
class ScreenTimeoutDialogUpdate(
    private val minutes: Int, private val seconds: Int, private val enabled: Boolean, private val onMinutesChange: Function1<*, *>,
    private val onSecondsChange: Function1<*, *>, private val onEnabledChange: Function1<*, *>, private val onDismiss: Function0<*>,
    private val onConfirm: Function2<*, *, *>, private val content: ComposableLambda, private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) = ComposeUtils.ScreenTimeoutDialog(minutes, seconds, enabled, onMinutesChange, onSecondsChange,
        onEnabledChange, onDismiss, onConfirm, content, composer, ResultUtils.updateChangedFlags(changed or 1))
}

/** ComposeUtils.ConfirmDialog's restart: the sheet again with the arguments it was called with. */
class ConfirmDialogUpdate(
    private val visible: Boolean, private val minutes: Int, private val seconds: Int, private val enabled: Boolean, private val onDismiss: Function0<*>,
    private val onConfirm: Function2<*, *, *>, private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) = ComposeUtils.ConfirmDialog(visible, minutes, seconds, enabled, onDismiss, onConfirm,
        composer, ResultUtils.updateChangedFlags(changed or 1))
}

/** A dialog button as ComposeUtils' dialogs name it: ButtonParams, with the same arguments. */
class TextSpec(label: String, onClick: Any?, enabled: Boolean, loading: Boolean, kind: ButtonKind?, defaults: Int) :
    ButtonParams(label, onClick, enabled, loading, kind, defaults)
