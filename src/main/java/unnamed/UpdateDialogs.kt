@file:JvmName("UpdateDialogs")

package unnamed

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.core.graphics.drawable.toBitmap
import com.lornera.cjd.R
import com.lornera.cjd.ui.update.UpdateLogViewModel
import com.lornera.cjd.ui.update.UpdateViewModel

/*
 * The update screens' composables that the build shows (jobs.md C21-C23, D4). UpdateDialog stands
 * for Dialogs.UpdateDialog, whose file (Dialogs.java, with the other dialogs) waits in pending/;
 * it is written from that body and ScreenContent's kind 1 (the dialog's header): the app's icon,
 * name and "版本：<version>", "发现新版本", the notes, "下次再说" and "立即更新".
 */

/** The update dialog. A mandatory update can't be dismissed and has no "下次再说". */
@Composable
fun UpdateDialog(version: String, notes: String, mandatory: Boolean, onUpdate: () -> Unit, onLater: () -> Unit = onUpdate) {
    val context = LocalContext.current
    val icon = remember(context) { runCatching<Drawable> { context.packageManager.getApplicationIcon(context.packageName) }.getOrNull() }
    val body = remember(version, notes) { notesWithoutHeader(version, notes) }
    AlertDialog(
        onDismissRequest = if (mandatory) ({}) else onLater,
        confirmButton = { TextButton(onClick = onUpdate) { Text("立即更新") } },
        dismissButton = if (mandatory) null else ({ TextButton(onClick = onLater) { Text("下次再说") } }),
        properties = DialogProperties(dismissOnBackPress = !mandatory, dismissOnClickOutside = !mandatory),
        text = {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (icon != null) {
                        Image(icon.toBitmap(96, 96).asImageBitmap(), null, Modifier.size(48.dp).clip(RoundedCornerShape(16.dp)))
                        Spacer(Modifier.width(16.dp))
                    }
                    Column {
                        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.titleMedium)
                        Text("版本：$version", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                }
                Spacer(Modifier.height(22.dp))
                Text("发现新版本", style = MaterialTheme.typography.titleLarge)
                Spacer(Modifier.height(10.dp))
                Column(Modifier.heightIn(max = 260.dp).verticalScroll(rememberScrollState())) {
                    Text(body, style = MaterialTheme.typography.bodyMedium)
                }
            }
        },
    )
}

/**
 * Drops a first line naming the app and the version (spaces aside), and the blank lines after it,
 * as Dialogs.UpdateDialog does.
 */
fun notesWithoutHeader(version: String, notes: String): String {
    val lines = notes.lines()
    val header = lines.firstOrNull()?.trim()?.replace(" ", "")
    if (header != "星耀工具箱$version") return notes
    return lines.drop(1).dropWhile { it.isBlank() }.joinToString("\n")
}

/**
 * Shows the update dialog (UpdateDialogContent2) when the view model's check found a newer
 * version: once per version and at most three times (shouldShowDialog / markDialogShown), as
 * UpdateCheckCoroutine's last kind does; that class waits in pending/ with its animation kinds.
 */
@Composable
fun UpdateDialogHost(viewModel: UpdateViewModel) {
    val state by viewModel.uiState.collectAsState()
    val showUpdateDialog = remember { mutableStateOf(false) }
    val info = state.updateInfo
    LaunchedEffect(state.showUpdateDialog, info) {
        if (state.showUpdateDialog && info != null && viewModel.shouldShowDialog(info.versionName)) {
            showUpdateDialog.value = true
            viewModel.markDialogShown(info.versionName)
        }
    }
    if (showUpdateDialog.value && info != null) {
        val context = LocalContext.current
        UpdateDialogContent2(info, state.isForceUpdate, viewModel, context, showUpdateDialog).invoke(currentComposer, 0)
    }
}

/**
 * The update log (jobs.md C22), as ComposeLambda's kind 3 draws it (that file waits in pending/):
 * a spinner with "正在加载更新日志..." while loading, then the log.
 */
@Composable
fun UpdateLogScreen(viewModel: UpdateLogViewModel) {
    val loading by viewModel.isLoading().collectAsState()
    val log by viewModel.updateLog.collectAsState()
    if (loading) {
        Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
            Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(Modifier.size(24.dp))
                Text("正在加载更新日志...", style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    } else {
        Text(log, Modifier.fillMaxWidth(), style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * The home announcement card (jobs.md C23), as ComposableLambdaImpl's kind 3 shows it (a card
 * tagged "home-announcement-card" around AnnouncementContent); that file waits in pending/. Shown
 * while the view model holds an announcement; its close button dismisses it.
 */
@Composable
fun HomeAnnouncementCard(viewModel: UpdateViewModel, modifier: Modifier = Modifier) {
    val announcement by viewModel.homeAnnouncement.collectAsState()
    val text = announcement ?: return
    val state = remember { mutableStateOf<Any?>(null) }
    val onDismiss = remember(viewModel) { FloatCallback<String, Unit> { viewModel.dismissHomeAnnouncement(it) } }
    Card(modifier.testTag("home-announcement-card")) {
        AnnouncementContent(text, state, onDismiss).invoke(this, currentComposer, 0)
    }
}

/** AnnouncementContent's body: the announcement and its close button. */
@Composable
fun AnnouncementBody(announcement: String, onClose: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(announcement, style = MaterialTheme.typography.bodyMedium)
        TextButton(onClick = onClose, modifier = Modifier.align(Alignment.End)) { Text("关闭") }
    }
}
