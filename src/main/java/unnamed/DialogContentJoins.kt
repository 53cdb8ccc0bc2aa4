package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * What DialogContent (the screen-timeout dialog's body, the dialog "未禁止软件更新联网" and the
 * system-app warning) calls that Java cannot call directly or that the tree lacked, written from
 * its calls.
 */
object DialogContentJoins {
    /** The column's spacing (Arrangement.spacedBy in dp). */
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    /** The loading spinner of [size] dp (the other arguments are left at their defaults by the caller). */
    @JvmStatic
    @Composable
    fun circular(modifier: Modifier?, size: Float, strokeWidth: Float, color: Long, trackColor: Long) {
        CircularProgressIndicator((modifier ?: Modifier).size(size.dp))
    }

    /** A text line in [style] with the theme's text colour. */
    @JvmStatic
    @Composable
    fun text(text: String, style: TextStyle) {
        Text(text, color = MaterialTheme.colorScheme.onSurface, style = style)
    }

    /** The pickers' padding: [vertical] dp above and below. */
    @JvmStatic
    fun paddingVertical(modifier: Modifier, vertical: Float): Modifier = modifier.padding(vertical = vertical.dp)

    /** OptionDialog's column content when the caller gives none: draws nothing. */
    @JvmField
    val defaultContent: Function2<Composer, Int, Unit> = { _, _ -> }
}

/**
 * The keep-on switch's change (kind 0's toggle): while it runs the switch is busy; it sets the
 * screen timeout (screenTimeoutCheck with the counters) and on success stores the new state,
 * else reports "设置失败".
 */
class ScreenTimeoutToggle(
    private val scope: CoroutineScope, private val context: Context, private val busy: MutableState<Boolean>,
    private val minutes: CounterState, private val seconds: CounterState, private val keepOn: MutableState<Boolean>,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val on = value as Boolean
        busy.value = true
        scope.launch {
            try {
                if (screenTimeoutCheck(on, mutableIntStateOf(minutes.count), mutableIntStateOf(seconds.count))) {
                    keepOn.value = on
                } else {
                    DiagnosticReporter.logException(context, "设置失败")
                }
            } finally {
                busy.value = false
            }
        }
        return Unit
    }
}

/** The dialogs' dismiss and cancel actions (kinds 8, 9 and 22): each closes its dialog. */
class CloseAction(private val kind: Int, private val open: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        open.value = false
    }
}

/**
 * The dialogs' confirm actions. Kinds 0 and 1 (the dialog "未禁止软件更新联网"): close the dialog and
 * run UpdateBlockToggleJob's clear (variant 1) without (0) or with (1) the block, under the label, on
 * the page's scope. Kind 2 (the pause/resume page's system-app warning's 接受): closes the warning,
 * turns the page's 显示系统应用 on and, busy meanwhile, reads the app list with the system apps
 * (generateProgressLines, which leaves a failed read in the error state), as DispatchedAction kind 4
 * does for the network page.
 */
class ActionInvoker private constructor(private val kind: Int, private val scope: CoroutineScope, private val context: Context,
                                        private val states: Array<Any?>, private val label: String?) : Function0<Unit> {
    constructor(open: MutableState<Boolean>, onDone: Function1<*, *>, lock: MutableState<String?>, scope: CoroutineScope, context: Context,
                label: String, blockEnabled: MutableState<Boolean>, kind: Int) :
        this(kind, scope, context, arrayOf(open, onDone, lock, blockEnabled), label)

    constructor(scope: CoroutineScope, open: MutableState<*>, showSystem: MutableState<*>, apps: MutableState<*>, busy: MutableState<*>,
                error: MutableState<*>, context: Context) :
        this(2, scope, context, arrayOf(open, showSystem, apps, busy, error), null)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (states[0] as MutableState<Boolean>).value = false
        if (kind == 2) {
            (states[1] as MutableState<Boolean>).value = true
            val busy = states[3] as MutableState<Boolean>
            busy.value = true
            scope.launch {
                try {
                    (states[2] as MutableState<List<AppEntry>>).value =
                        withContext(Dispatchers.IO) { generateProgressLines(context, states[4] as MutableState<LogEntry?>) }
                } finally {
                    busy.value = false
                }
            }
            return
        }
        val lock = states[2] as MutableState<String?>
        val blockEnabled = states[3] as MutableState<Boolean>
        val block = kind == 1
        LabeledLaunch.launch(scope, context, label!!) { UpdateBlockToggleJob(1, label, block, context, lock, blockEnabled).run() }
    }
}
