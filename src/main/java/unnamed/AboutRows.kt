package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.lornera.cjd.R
import com.lornera.cjd.ui.update.UpdateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The about page's section titles, cards and rows (AboutSettingsContent and the row contents it
 * hands its cards), plain Material3 rows written from their callers.
 */
object AboutRows {
    /** The page's background colour (the theme's background). */
    @JvmStatic
    @Composable
    fun backgroundColor(): Long = MaterialTheme.colorScheme.background.value.toLong()

    /** A row of title and summary; clickable when onClick is given. */
    @JvmStatic
    @Composable
    fun row(title: String, summary: String?, onClick: (() -> Unit)?) {
        ListItem(
            headlineContent = { Text(title) },
            modifier = if (onClick != null) Modifier.fillMaxWidth().clickable(onClick = onClick) else Modifier.fillMaxWidth(),
            supportingContent = summary?.let { { Text(it) } },
            colors = ListItemDefaults.colors(containerColor = Color.Transparent),
        )
    }

    /** The theme's colour for secondary text (onSurfaceVariant). */
    @JvmStatic
    @Composable
    fun secondaryTextColor(): Long = MaterialTheme.colorScheme.onSurfaceVariant.value.toLong()

    /**
     * material3's Text as the minified build calls it (colour as a packed Long), always with a style;
     * the callers here leave the font size, letter spacing, decoration and line height at their
     * defaults.
     */
    @JvmStatic
    @Composable
    fun text(
        text: String,
        modifier: Modifier? = null,
        color: Long = 0L,
        fontSize: Long = 0L,
        letterSpacing: Long = 0L,
        decoration: TextDecoration? = null,
        lineHeight: Long = 0L,
        overflow: Int = 1,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        style: TextStyle,
    ) {
        val textOverflow = when (overflow) { 2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible; else -> TextOverflow.Clip }
        Text(text, modifier ?: Modifier, color = if (color == 0L) Color.Unspecified else Color(color.toULong()), textDecoration = decoration,
            overflow = textOverflow, softWrap = softWrap, maxLines = maxLines, minLines = minLines, style = style)
    }

    /** 关于作者 (kind 0), 外观 (kind 1: the bottom-bar style) and 功能设置 (kind 2: the terminal entry). */
    @JvmStatic
    @Composable
    fun aboutItem(context: Context, kind: Int) {
        when (kind) {
            0 -> row("星耀工具箱", "版本 " + installedVersion(context), null)
            1 -> {
                val prefs = context.getSharedPreferences("theme_prefs", 0)
                val style = remember { mutableStateOf(InsetsProvider.resolveBottomBarStyle(context, prefs)) }
                row("底栏样式", if (style.value == BottomBarStyle.LIQUID_GLASS) "液态玻璃" else "标准") {
                    val next = if (style.value == BottomBarStyle.LIQUID_GLASS) BottomBarStyle.STANDARD else BottomBarStyle.LIQUID_GLASS
                    prefs.edit().putString("bottom_bar_style", next.key).apply()
                    style.value = next
                }
            }
            else -> {
                val shown = remember { mutableStateOf(context.getSharedPreferences("advanced_settings", 0).getBoolean("show_terminal_entry", false)) }
                Dialogs.InputField("显示终端入口", null, shown.value, { on: Any? ->
                    shown.value = on as Boolean
                    SettingsAction(context, 1).invoke(on)
                    ComposeUtils.terminalEntry.value = on
                }, null, true, false, currentComposer, 0, 0)
            }
        }
    }

    /** 赞赏: the QR image in a dialog, or the toast 无法获取二维码图片 (TaskSuspendLambda variant 2) when it can't be had. */
    @JvmStatic
    @Composable
    fun donateRow(scope: CoroutineScope, context: Context, showDialog: MutableState<Boolean>) {
        val qr = remember { mutableStateOf<Bitmap?>(null) }
        row("赞赏作者", "查看赞赏二维码") {
            scope.launch(Dispatchers.IO) {
                val bitmap = runCatching { BitmapFactory.decodeResource(context.resources, R.drawable.donate_qr) }.getOrNull()
                @Suppress("UNCHECKED_CAST")
                if (bitmap == null) {
                    withContext(Dispatchers.Main, TaskSuspendLambda(context, null, 2) as suspend CoroutineScope.() -> Any?)
                } else withContext(Dispatchers.Main) {
                    qr.value = bitmap
                    showDialog.value = true
                }
            }
        }
        val bitmap = qr.value
        if (showDialog.value && bitmap != null) {
            AlertDialog(
                onDismissRequest = { showDialog.value = false },
                confirmButton = { TextButton({ showDialog.value = false }) { Text("关闭") } },
                title = { Text("赞赏") },
                text = { Image(bitmap.asImageBitmap(), "赞赏二维码", Modifier.size(220.dp)) },
            )
        }
    }

    /** 晨光动态: the update row (a click checks for an update now), 更新日志 (the update_log route) and 加入内测体验. */
    @JvmStatic
    @Composable
    fun updateRow(
        viewModel: UpdateViewModel,
        context: Context,
        forceUpdate: Boolean,
        hasNewVersion: Boolean,
        versionName: String?,
        checking: MutableState<Boolean>,
        error: MutableState<Boolean>,
    ) {
        val summary = when {
            checking.value -> "正在检查更新…"
            error.value -> viewModel.uiState.value.errorMessage
            hasNewVersion -> (if (forceUpdate) "发现新版本（需更新）" else "发现新版本") + " " + versionName.orEmpty()
            else -> "当前版本 " + installedVersion(context)
        }
        row("检查更新", summary) {
            checking.value = true
            error.value = false
            viewModel.checkForUpdate(true)
        }
        Dividers.divider()
        val nav = MainTabPages.LocalNavController.current
        row("更新日志", null) { nav?.navigate("update_log") }
        Dividers.divider()
        betaRow(viewModel, context)
    }

    /**
     * 加入内测体验: opens Dialogs.PasswordDialog; SuspendStepLambda step 25 runs on each change
     * of its shown-flag (shown: prefetchBetaConfig; closed: autoCheckForUpdate after 500 ms).
     * 核对口令 compares the entered text with the served appConfig.betaPassword (fetchBetaConfigNow)
     * and, when equal, stores beta_prefs/beta_verified (ResultUtils.markCompromised) and closes
     * the dialog; 查看口令 (its onDismiss) closes it.
     */
    @JvmStatic
    @Composable
    fun betaRow(viewModel: UpdateViewModel, context: Context) {
        val shown = remember { mutableStateOf(false) }
        val verifying = remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        LaunchedEffect(shown.value) {
            @Suppress("UNCHECKED_CAST")
            (SuspendStepLambda(viewModel, shown, null, 25) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
        row("加入内测体验", null) { shown.value = true }
        if (shown.value) {
            val onCopy: (Any?) -> Unit = { text ->
                scope.launch {
                    verifying.value = true
                    val password = viewModel.fetchBetaConfigNow()
                    verifying.value = false
                    if (password != null && text.toString().trim() == password) {
                        ResultUtils.markCompromised(context, true)
                        ToastUtils.show(context, "内测口令正确")
                        shown.value = false
                    } else {
                        ToastUtils.show(context, "口令错误")
                    }
                }
            }
            Dialogs.PasswordDialog({ shown.value = false }, onCopy, verifying.value, currentComposer, 0)
        }
    }

    /** 引用: opens the open-source licence list. */
    @JvmStatic
    @Composable
    fun licencesRow(navController: NavController) {
        row("开源许可", "本项目引用的开源项目") { navController.navigate("open_source_licenses") }
    }

    @JvmStatic
    fun installedVersion(context: Context): String =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: "未知版本"
}
