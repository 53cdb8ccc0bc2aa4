@file:JvmName("UpdateDialogs")

package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.lornera.cjd.ui.update.UpdateLogViewModel
import com.lornera.cjd.ui.update.UpdateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/*
 * The update screens' composables that the build shows (update check, update log, home announcement). The dialog itself is
 * Dialogs.UpdateDialog, which UpdateDialogContent2 calls.
 */

/**
 * Shows the update dialog (UpdateDialogContent2) when the view model's check found a newer
 * version: once per version and at most three times (shouldShowDialog / markDialogShown), through
 * UpdateCheckCoroutine's last kind.
 */
@Composable
fun UpdateDialogHost(viewModel: UpdateViewModel) {
    val state by viewModel.uiState.collectAsState()
    val showUpdateDialog = remember { mutableStateOf(false) }
    val info = state.updateInfo
    // No debug screen is in the tree, so both debug states stay false.
    val noDebugScreen = remember { mutableStateOf(false) }
    // 检查更新's find (CoroutineTask kind 13's UpdateAvailableEvent) asks for the dialog as the check at start does
    LaunchedEffect(viewModel) { viewModel.events.collect { if (it is UpdateAvailableEvent) viewModel._uiState.update { s -> s.copy(showUpdateDialog = true) } } }
    LaunchedEffect(state.showUpdateDialog, info) {
        val check = UpdateCheckCoroutine(state.showUpdateDialog, info, viewModel, noDebugScreen, noDebugScreen, showUpdateDialog, null)
        // a dialog already up is neither shown nor counted again (a restored find and the check at start)
        @Suppress("UNCHECKED_CAST")
        if (!showUpdateDialog.value) (check as suspend CoroutineScope.() -> Unit).invoke(this)
        // the request is taken: the next check's dialog request runs this again
        viewModel._uiState.update { it.copy(showUpdateDialog = false) }
    }
    if (showUpdateDialog.value && info != null) {
        val context = LocalContext.current
        UpdateDialogContent2(info, state.isForceUpdate, viewModel, context, showUpdateDialog).invoke(currentComposer, 0)
    }
}

/**
 * The update log: ComposeLambda's case 3 draws it, a spinner with "正在加载更新日志..."
 * while loading, then the log.
 */
@Composable
fun UpdateLogScreen(viewModel: UpdateLogViewModel) {
    val loading = viewModel.isLoading().collectAsState()
    val log = viewModel.updateLog.collectAsState()
    ComposeLambda(3, loading, log).invoke(null, currentComposer, 0)
}

/** AnnouncementContent's body: the announcement and its close button. */
@Composable
fun AnnouncementBody(announcement: String, onClose: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(announcement, style = MaterialTheme.typography.bodyMedium)
        TextButton(onClick = onClose, modifier = Modifier.align(Alignment.End)) { Text("关闭") }
    }
}
