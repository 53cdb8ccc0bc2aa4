package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The 工具 page's two-entry cards (PairContent) and the tool routes' pages, whose bodies the first
 * commit does not hold; written from their callers over the built tool logic. Labels are the
 * tree's own: 禁止软件联网 with its note (NotificationSettingsContent kind 1), 暂停或恢复应用
 * (PauseFreezeActionHandler), 软件安装包 (InsetsProvider's download folder), 系统通知管理 (the
 * notification page). The network block and pause/resume pages list the installed apps that are
 * not system apps, and the system apps too while their 显示系统应用 switch is on (once their
 * warnings, ComposeDialogLambda kind 0 and DialogContent kind 2, were accepted).
 */
object ToolPages {
    /** Card kind 1: the network block and pause/resume entries; kind 2: the APK export and notification manager. */
    @JvmStatic
    @Composable
    fun pair(kind: Int, first: () -> Any?, second: () -> Any?) {
        if (kind == 1) {
            SettingsWidgets.actionRow("禁止软件联网", "选择应用后禁止其访问网络，重启后需要重新设置", first)
            Dividers.divider()
            SettingsWidgets.actionRow("暂停或恢复应用", null, second)
        } else {
            SettingsWidgets.actionRow("软件安装包", null, first)
            Dividers.divider()
            SettingsWidgets.actionRow("系统通知管理", null, second)
        }
    }

    /** The installed apps as PackageInfoMapper kind 11 maps them, with their icons, by label; system apps only when [system]. */
    @JvmStatic
    fun apps(context: Context, system: Boolean): List<AppEntry> {
        val packageManager = context.packageManager
        return packageManager.getInstalledApplications(0)
            .filter { it.packageName != context.packageName && (system || (it.flags and ApplicationInfo.FLAG_SYSTEM) == 0) }
            .map { info ->
                AppEntry(packageManager.getApplicationLabel(info).toString(), info.packageName, info.loadIcon(packageManager), info.enabled,
                    (info.flags and ApplicationInfo.FLAG_SUSPENDED) != 0, (info.flags and ApplicationInfo.FLAG_SYSTEM) != 0)
            }
            .sortedBy { it.label }
    }

    /**
     * An app list: ComposeUtils.appSearchField over the query, then ComposeUtils.appListItem for
     * each app whose label or package name holds it (selected and highlighted as the page says).
     */
    @Composable
    private fun appList(query: MutableState<String>, apps: List<AppEntry>, selected: (AppEntry) -> Boolean, highlighted: (AppEntry) -> Boolean,
                        onClick: (AppEntry) -> Unit) {
        val onQueryChange = remember(query) { { text: Any? -> query.value = text as String } }
        ComposeUtils.appSearchField(query.value, onQueryChange, {}, Modifier.fillMaxWidth(), true, currentComposer, 0, 0x10)
        NotificationPageUi.spacer(10f)
        val shown = apps.filter { it.label.contains(query.value, true) || it.packageName.contains(query.value, true) }
        shown.forEachIndexed { index, app ->
            ComposeUtils.appListItem(app.label, app.packageName, app.icon, selected(app), highlighted(app), index == 0, index == shown.lastIndex,
                RoundedCornerShape(12.dp), null, { onClick(app) }, currentComposer, 0, 0x100)
        }
    }

    @Composable
    private fun page(content: @Composable () -> Unit) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 18.dp, vertical = 12.dp)) {
            content()
        }
    }

    /**
     * app_network_block (RouteContent kind 3): NotificationSettingsContent kind 2's switches
     * (禁止软件联网 through NetworkRestrictionCoroutine, 显示系统应用), then the searchable app list, a click
     * on an app selecting it for the block or not (InsetsProvider.setPackageBlocked: blocked at once while the
     * block is on).
     */
    @JvmStatic
    @Composable
    fun networkBlockPage() {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val enabled = remember { mutableStateOf(InsetsProvider.isBlockingEnabled(context)) }
        val blocked = remember { mutableStateOf(InsetsProvider.getActivePackages(context)) }
        val loading = remember { mutableStateOf(false) }
        val showSystem = remember { mutableStateOf(false) }
        val filter = remember { mutableStateOf("") }
        val dialog = remember { mutableStateOf(false) }
        val selected = remember { mutableStateOf(InsetsProvider.getSelectedPackages(context)) }
        val apps = remember { mutableStateOf(apps(context, false)) }
        val switches = remember(context, scope) {
            NotificationSettingsContent(context, scope, enabled, blocked, loading, showSystem, apps, dialog)
        }
        DialogHost.showIf(dialog.value, ComposeSupport.lambda(-1403417461, ComposeDialogLambda(context, dialog, apps, showSystem, blocked, 0), currentComposer))
        page {
            AdapterFactory.card(Modifier.fillMaxWidth()) { switches.invoke(this, currentComposer, 0) }
            NotificationPageUi.spacer(14f)
            appList(filter, apps.value, { it.packageName in selected.value }, { it.packageName in blocked.value }) { app ->
                if (!loading.value) {
                    scope.launch { setBlocked(context, app.packageName, app.packageName !in selected.value, loading, enabled, blocked, selected) }
                }
            }
        }
    }

    private suspend fun setBlocked(context: Context, packageName: String, block: Boolean, loading: MutableState<Boolean>,
                                   enabled: MutableState<Boolean>, blocked: MutableState<Set<String>>, selected: MutableState<Set<String>>) {
        loading.value = true
        try {
            if (!withContext(Dispatchers.IO) { InsetsProvider.setPackageBlocked(context, packageName, block) }) {
                DiagnosticReporter.logException(context, "禁止软件联网设置失败", null, 12)
            }
        } finally {
            enabled.value = InsetsProvider.isBlockingEnabled(context)
            blocked.value = InsetsProvider.getActivePackages(context)
            selected.value = InsetsProvider.getSelectedPackages(context)
            loading.value = false
        }
    }

    /**
     * freeze_apps (RouteContent kind 4): a click on an app of the searchable list
     * selects it (a paused app's package name shows highlighted); 暂停或恢复应用 runs PauseFreezeActionHandler kind 1 over the selection.
     * 显示系统应用 shows the system apps too once its warning (DialogContent kind 2) was accepted.
     */
    @JvmStatic
    @Composable
    fun freezeAppsPage() {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val selected = remember { mutableStateOf(emptySet<String>()) }
        val busy = remember { mutableStateOf(false) }
        val error = remember { mutableStateOf<LogEntry?>(null) }
        val filter = remember { mutableStateOf("") }
        val apps = remember { mutableStateOf(apps(context, false)) }
        val showSystem = remember { mutableStateOf(false) }
        val dialog = remember { mutableStateOf(false) }
        val run = remember(context, scope) { PauseFreezeActionHandler(selected, scope, busy, apps, error, context) }
        DialogHost.showIf(dialog.value, ComposeSupport.lambda(1120379470, DialogContent(scope, dialog, showSystem, apps, busy, error, context), currentComposer))
        page {
            AdapterFactory.card(Modifier.fillMaxWidth()) {
                NotificationPageUi.actionRow("暂停或恢复应用", error.value?.message, { run.invoke() }, !busy.value, true, null)
                Dialogs.RoundedBox(null, false, currentComposer, 0, 3)
                Dialogs.InputField("显示系统应用", null, showSystem.value, { on: Boolean -> if (on) dialog.value = true else showSystem.value = false },
                    null, !busy.value, busy.value, currentComposer, 0, 0)
            }
            NotificationPageUi.spacer(14f)
            // PauseResumeAction and the warning's 接受 read the list with the system apps: they show while the switch is on.
            appList(filter, apps.value.filter { showSystem.value || !it.system }, { it.packageName in selected.value }, { it.active }) { app ->
                if (!busy.value) {
                    selected.value = if (app.packageName in selected.value) selected.value - app.packageName else selected.value + app.packageName
                }
            }
        }
    }

    /**
     * apk_extractor: a click on an app exports its package into Downloads (PackageStatusCoroutine
     * over that one package: InsetsProvider.resolveApkPackage); the line on top shows the file
     * written or why not.
     */
    @JvmStatic
    @Composable
    fun apkExtractorPage() {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val busy = remember { mutableStateOf(false) }
        val outcome = remember { mutableStateOf<String?>(null) }
        val apps = remember { apps(context, false) }
        page {
            if (outcome.value != null) {
                NotificationPageUi.description(outcome.value!!, Modifier.padding(horizontal = 14.dp, vertical = 8.dp))
            }
            AdapterFactory.card(Modifier.fillMaxWidth()) {
                for (app in apps) {
                    NotificationPageUi.actionRow(app.label, app.packageName, { scope.launch { export(context, app.packageName, busy, outcome) } },
                        !busy.value, false, null)
                }
            }
        }
    }

    private suspend fun export(context: Context, packageName: String, busy: MutableState<Boolean>, outcome: MutableState<String?>) {
        if (busy.value) return
        busy.value = true
        try {
            val progress: ProgressCallback = { _, _ -> }
            @Suppress("UNCHECKED_CAST")
            val task = PackageStatusCoroutine(listOf(packageName), progress, context, null) as suspend CoroutineScope.() -> Any?
            val result = (withContext(Dispatchers.IO, task) as PackageCheckSummary).results.single()
            outcome.value = if (result.success) result.fileName else result.message
        } finally {
            busy.value = false
        }
    }
}
