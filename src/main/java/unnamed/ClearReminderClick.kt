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
 * The dialog "未禁止软件更新联网" that the click of "清除更新提醒" (DispatchedAction kind 0, running
 * UpdateSuspendLambda variant 0) opens while the block is off (DialogContent kind 1,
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
