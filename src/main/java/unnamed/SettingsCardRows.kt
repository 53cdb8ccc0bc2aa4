package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The settings page's running-feature state as the 联网和更新 card's rows take it (FeatureState). */
class RunningFeatureState(private val state: MutableState<String?>) : FeatureState {
    override var value: String?
        get() = state.value
        set(value) {
            state.value = value
        }

    override fun component1(): String? = state.value

    override fun component2(): (String?) -> Unit = { state.value = it }
}

/** The system-update-block switch state as the 联网和更新 card's rows take it (PlaybackListener). */
class UpdateBlockState(private val state: MutableState<Boolean>) : PlaybackListener {
    override var value: Boolean
        get() = state.value
        set(value) {
            state.value = value
        }

    override fun component1(): Boolean = state.value

    override fun component2(): (Boolean) -> Unit = { state.value = it }
}

/**
 * The 系统赋能 card and the dialogs its flags open (SettingsPageContent's SystemCardContent,
 * StateDialogContent and ContextDialogContent, whose bodies the first commit lacks), written from
 * the tools they open: each row hands its action to the page's callback (ToggleHandler kind 0: it
 * runs once the privileged service is active). 屏幕超时设置 (ContextDialogContent kind 1) and 动画速度
 * open their screens in a dialog, 电量魔法师 ComposeUtils.batteryWizardDialog; 检查Scene安装状态 runs SceneCheck, whose two outcomes open
 * their dialogs (installed: activate Scene); 重置设置应用 stops the Settings apps. A failed run
 * is reported under its label (LabeledLaunch), whose diagnostics the notification page copies.
 */
object SystemCardRows {
    @JvmStatic
    @Composable
    fun rows(context: Context, scope: CoroutineScope, callback: FloatCallback<Any?, Any?>, sceneMissing: MutableState<Boolean>,
             timeout: MutableState<Boolean>, sceneNotActivated: MutableState<Boolean>, battery: MutableState<Boolean>,
             speed: MutableState<Boolean>, sceneInstalled: MutableState<Boolean>) {
        @Composable
        fun row(title: String, summary: String?, action: () -> Unit) = SettingsWidgets.actionRow(title, summary) { callback.invoke(action) }
        row("屏幕超时设置", null) { timeout.value = true }
        Dividers.divider()
        row("动画速度", null) { speed.value = true }
        Dividers.divider()
        row("电量魔法师", null) { battery.value = true }
        Dividers.divider()
        row("检查Scene安装状态", null) { DispatchedAction(scope, sceneInstalled, sceneMissing, sceneNotActivated, context).invoke() }
        Dividers.divider()
        row("重置设置应用", null) {
            LabeledLaunch.launch(scope, context, "重置设置应用") {
                if (resumeActivationReset() == true) ToastUtils.show(context, "已重置设置应用") else showSetupFailure(context, "重置设置应用")
            }
        }
        Dividers.divider()
        val rename = remember { mutableStateOf(false) }
        row("手机改名", null) { rename.value = true }
        if (rename.value) renameDialog(context, scope, rename)
        Dividers.divider()
        val wallpaper = remember { mutableStateOf(false) }
        SettingsWidgets.actionRow("导出当前壁纸", null) { wallpaper.value = true }
        if (wallpaper.value) wallpaperDialog(context, scope, wallpaper)
    }

    /**
     * 手机改名: the current name (AppInitCoroutine variant 3, 读取设备名称) and the new one,
     * which DispatchedAction kind 1 writes and reads back; a done rename closes the dialog.
     */
    @Composable
    private fun renameDialog(context: Context, scope: CoroutineScope, open: MutableState<Boolean>) {
        val current = remember { mutableStateOf<Any?>(null) }
        val name = remember { mutableStateOf("") }
        val busy = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            @Suppress("UNCHECKED_CAST")
            (AppInitCoroutine(context, current, null, 3) as suspend CoroutineScope.() -> Any?).invoke(this)
        }
        AlertDialog({ open.value = false }, {
            TextButton({ DispatchedAction(scope, context, busy, name, Action { open.value = false }).invoke() }, enabled = !busy.value) { Text("确定") }
        }, dismissButton = { TextButton({ open.value = false }) { Text("取消") } }, title = { Text("手机改名") },
            text = { Column { Text(current.value?.toString().orEmpty()); OutlinedTextField(name.value, { name.value = it }, singleLine = true) } })
    }

    /**
     * 导出当前壁纸: 导出 runs the export (TaskSuspendLambda variant 4) and shows its message;
     * 查看目录 is DeferredActionTask kind 3 (the folder once saved, else its hint).
     */
    @Composable
    private fun wallpaperDialog(context: Context, scope: CoroutineScope, open: MutableState<Boolean>) {
        val saving = remember { mutableStateOf(false) }
        val saved = remember { mutableStateOf(false) }
        val hint = remember { mutableStateOf<String?>(null) }
        AlertDialog({ open.value = false }, {
            TextButton({
                saving.value = true
                scope.launch {
                    val result = withContext(Dispatchers.IO, ContextTask(context, null, 4)) as WallpaperExportResult
                    saved.value = result.success
                    hint.value = result.message
                    saving.value = false
                }
            }, enabled = !saving.value) { Text("导出") }
        }, dismissButton = { TextButton({ DeferredActionTask(context, saving, saved, hint).invoke() }) { Text("查看目录") } },
            title = { Text("导出当前壁纸") }, text = { Text(hint.value.orEmpty()) })
    }

    /** StateDialogContent: 2 动画速度, 3 电量魔法师, 4 Scene installed, 5 Scene missing. */
    @JvmStatic
    @Composable
    fun stateDialog(kind: Int, open: MutableState<Boolean>) {
        when (kind) {
            2 -> toolDialog("动画速度", open) { AnimationSpeedScreen() }
            3 -> ComposeUtils.batteryWizardDialog({ open.value = false }, currentComposer, 0)
            4 -> sceneInstalledDialog(open)
            else -> AlertDialog({ open.value = false }, { TextButton({ open.value = false }) { Text("确定") } },
                title = { Text("未安装Scene") }, text = { Text(SceneCheck.SCENE_PACKAGE) })
        }
    }

    @Composable
    private fun toolDialog(title: String, open: MutableState<Boolean>, content: @Composable () -> Unit) {
        Dialog({ open.value = false }) {
            Surface(shape = RoundedCornerShape(24.dp)) {
                Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(title, Modifier.padding(bottom = 12.dp), style = MaterialTheme.typography.titleLarge)
                    content()
                    TextButton({ open.value = false }, Modifier.align(Alignment.End)) { Text("关闭") }
                }
            }
        }
    }

    /** Scene is installed: 激活Scene runs its activation script (ActivationShell.activateScene). */
    @Composable
    private fun sceneInstalledDialog(open: MutableState<Boolean>) {
        val context = androidx.compose.ui.platform.LocalContext.current
        val scope = rememberCoroutineScope()
        val busy = remember { mutableStateOf(false) }
        AlertDialog({ open.value = false }, {
            TextButton({
                busy.value = true
                scope.launch {
                    val (_, message) = ActivationShell.activateScene()
                    ToastUtils.show(context, message)
                    busy.value = false
                    open.value = false
                }
            }, enabled = !busy.value) { Text("激活Scene") }
        }, dismissButton = { TextButton({ open.value = false }) { Text("取消") } },
            title = { Text("Scene已安装") }, text = { Text(SceneCheck.SCENE_PACKAGE) })
    }
}
