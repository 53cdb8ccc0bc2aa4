package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope

/**
 * The click of "清除更新提醒" (C1) that PauseFreezeActionHandler kind 0 hands on. It stands for
 * DispatchedAction kind 0 (the action, launched under its label; that MIXED file waits in
 * pending/) and runs the first commit's body, UpdateSuspendLambda variant 0: one
 * advanced feature at a time ([lock]); the block state is read afresh from the system (the update
 * service's networking, as C2 sets it; when that can't be read, the switch's own value) and, when
 * it differs, stored in [blockEnabled] and the preferences; when the block is off,
 * [notBlockedDialog] is set (the dialog "未禁止软件更新联网", whose choices run
 * UpdateBlockToggleJob) and nothing is cleared; else the reminders are cleared.
 */
class ClearReminderClick(
    private val scope: CoroutineScope,
    private val context: Context,
    private val lock: MutableState<String?>,
    private val blockEnabled: MutableState<Boolean>,
    private val notBlockedDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        LabeledLaunch.launch(scope, context, "清除更新提醒") { run() }
    }

    suspend fun run() {
        (UpdateSuspendLambda(context, lock, blockEnabled, notBlockedDialog, null, 0) as suspend (Any?) -> Any?).invoke(null)
    }
}

/**
 * The dialog "未禁止软件更新联网" that the click opens while the block is off (DialogContent kind 1,
 * in pending/, with ActionInvoker kinds 0 and 1, which the tree lacks), as written there: the
 * buttons 取消, 仅清除更新提醒 and 同时禁止联网并清除, in that order; each closes the dialog, and the
 * last two run UpdateBlockToggleJob's clear (variant 1) without or with the block, under [label],
 * on the page's [scope] (the dialog's own ends as it closes).
 */
@Composable
fun ClearReminderDialog(
    scope: CoroutineScope,
    visible: MutableState<Boolean>,
    label: String,
    lock: MutableState<String?>,
    blockEnabled: MutableState<Boolean>
) {
    if (!visible.value) return
    val context = LocalContext.current
    val choose = { block: Boolean ->
        visible.value = false
        LabeledLaunch.launch(scope, context, label) { UpdateBlockToggleJob(1, label, block, context, lock, blockEnabled).run() }
        Unit
    }
    AlertDialog(
        onDismissRequest = { visible.value = false },
        confirmButton = {
            Column(horizontalAlignment = Alignment.End) {
                TextButton({ visible.value = false }) { Text("取消") }
                TextButton({ choose(false) }) { Text("仅清除更新提醒") }
                TextButton({ choose(true) }) { Text("同时禁止联网并清除") }
            }
        },
        title = { Text("未禁止软件更新联网") }
    )
}
