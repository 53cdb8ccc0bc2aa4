/*
 * Draws the terminal tab from a TerminalViewModel: it collects the view model's state and command
 * flows and sends each tap back as a view-model call (updateCommand, execute, stop, togglePin,
 * updateNote, deleteEntry, clearHistory). Four remembered values drive the dialogs. clearAll,
 * target and dialogOpen are shared with SelectionStateUpdater and HistoryDialogLambda for the
 * delete and clear confirmation, and a non-null noteFor opens the note editor. Both dialogs are
 * composed after the scrolling column, outside it.
 */
package com.lornera.cjd.terminal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import unnamed.CommandHistoryEntry
import unnamed.ExecuteResult
import unnamed.FloatCallback
import unnamed.HistoryDialogLambda
import unnamed.MainTabPages
import unnamed.SelectionStateUpdater
import unnamed.SwitchRunnable
import unnamed.TerminalState

/**
 * The terminal tab's page: the command field, run / stop, the run's output, and the history (tap a
 * command to take it back into the field; pin, note, delete; clear all), with the first commit's
 * history dialog (HistoryDialogLambda branch 2). The first commit has the view model and that
 * dialog but not the page's layout; written from the view model's members.
 */
object TerminalPage {
    /** The tab's content as the root content shows it: the page over the Hilt view model. */
    @JvmStatic
    @Composable
    fun Tab() = Content(hiltViewModel<TerminalViewModel>())

    @JvmStatic
    @Composable
    fun Content(viewModel: TerminalViewModel, modifier: Modifier = Modifier) {
        // The casts assume the flows carry a TerminalState and a String. Any other value type
        // would throw here.
        val state = viewModel.state.collectAsState().value as TerminalState
        val command = viewModel.command.collectAsState().value as String
        // Only the clear button sets clearAll directly, together with dialogOpen. The delete
        // button hands its entry and these states to SelectionStateUpdater.
        val clearAll = remember { mutableStateOf(false) }
        val target = remember { mutableStateOf<Any?>(null) }
        val dialogOpen = remember { mutableStateOf(false) }
        val noteFor = remember { mutableStateOf<CommandHistoryEntry?>(null) }
        Column(modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The field is locked while a run is pending, and every edit goes straight to
            // updateCommand.
            OutlinedTextField(command, viewModel::updateCommand, Modifier.fillMaxWidth(), label = { Text("命令") }, enabled = !state.pending)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (state.pending) {
                    // Disabled while stopping, so a second stop request cannot be sent.
                    Button(viewModel::stop, enabled = !state.stopping) { Text(if (state.stopping) "正在停止" else "停止") }
                } else {
                    // without the privileged service a run opens its activation (wireless_debug, SwitchRunnable 3)
                    val nav = MainTabPages.LocalNavController.current
                    // Only an ACTIVATION_REQUIRED result with a navigation controller present
                    // leads anywhere. Any other result, or a missing controller, leaves the page
                    // as it is.
                    Button({ if (viewModel.execute() == ExecuteResult.ACTIVATION_REQUIRED && nav != null) SwitchRunnable(nav, 3).invoke() },
                        enabled = !state.storageError) { Text("执行") }
                }
            }
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            state.result?.let { result ->
                Text(
                    when {
                        // Checks run in this order: cancelled wins over timedOut, which wins over
                        // an exit code. A run without any of these shows its error message, or
                        // nothing.
                        result.cancelled -> "已停止"
                        result.timedOut -> "已超时"
                        result.exitCode != null -> "退出码 ${result.exitCode}"
                        else -> result.errorMessage ?: ""
                    },
                    style = MaterialTheme.typography.labelMedium,
                )
                // Output is selectable for copying, and null output shows as empty text.
                SelectionContainer { Text(result.output ?: "", fontFamily = FontFamily.Monospace) }
            }
            @Suppress("UNCHECKED_CAST")
            val entries = state.entries as List<CommandHistoryEntry>
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("历史指令", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                if (entries.isNotEmpty()) {
                    // The clear button is shown only when there are entries.
                    TextButton({ clearAll.value = true; dialogOpen.value = true }) { Text("清空") }
                }
            }
            for (entry in entries) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Only the text column copies the command into the field. The buttons beside
                    // it do not.
                    Column(Modifier.weight(1f).clickable { viewModel.updateCommand(entry.command) }) {
                        Text(entry.command, fontFamily = FontFamily.Monospace, maxLines = 2)
                        if (entry.note.isNotEmpty()) Text(entry.note, style = MaterialTheme.typography.bodySmall)
                    }
                    // Pin, note and delete all identify the entry by its command text.
                    TextButton({ viewModel.togglePin(entry.command) }) { Text(if (entry.pinned) "取消置顶" else "置顶") }
                    TextButton({ noteFor.value = entry }) { Text("备注") }
                    TextButton({ SelectionStateUpdater(entry, target, clearAll, dialogOpen).invoke() }) { Text("删除") }
                }
            }
        }
        if (dialogOpen.value) {
            // Keyed on viewModel, so the same callback object survives recompositions until the
            // view model changes.
            val onDelete = remember(viewModel) {
                object : FloatCallback<Any?, Unit> {
                    override fun invoke(p1: Any?) = viewModel.deleteEntry((p1 as CommandHistoryEntry).command)
                }
            }
            // Confirming is enabled only while storage reports no error.
            HistoryDialogLambda(!state.storageError, { viewModel.clearHistory() }, onDelete, clearAll, target, dialogOpen, 2)
                .invoke(currentComposer, 0)
        }
        noteFor.value?.let { entry ->
            val note = remember(entry) { mutableStateOf(entry.note) }
            // Save writes the note and closes the dialog. Dismissing or cancelling closes it
            // without saving.
            AlertDialog(
                onDismissRequest = { noteFor.value = null },
                confirmButton = { TextButton({ viewModel.updateNote(entry.command, note.value); noteFor.value = null }) { Text("保存") } },
                dismissButton = { TextButton({ noteFor.value = null }) { Text("取消") } },
                title = { Text("备注") },
                text = { OutlinedTextField(note.value, { note.value = it }, singleLine = true) },
            )
        }
    }
}
