package unnamed

import android.content.SharedPreferences
import android.os.SystemClock
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.lornera.cjd.terminal.TerminalPage
import com.lornera.cjd.ui.update.UpdateViewModel
import androidx.compose.runtime.collectAsState

/**
 * The "main" route's screen: the tab row over the selected tab's page. 高级 shows the settings page
 * (SettingsPageContent), 工具 the tools page, 作者 the about page, 终端 the terminal; their view
 * models come from Hilt, as MainActivity hands them.
 */
object MainTabPages {
    @JvmStatic
    @Composable
    fun screen(row: Any, rowColor: Long, tab: AdvancedTab) {
        @Suppress("UNCHECKED_CAST")
        val rowContent = row as @Composable BoxWithConstraintsScope.() -> Unit
        Column(Modifier.fillMaxSize()) {
            BoxWithConstraints(ComposeCalls.segmentRowModifier(rowColor), content = rowContent)
            Column(Modifier.weight(1f)) {
                page(tab)
            }
            NavBarHost.bar()
        }
        // the update dialog of the check at start and of 检查更新
        UpdateDialogHost(hiltViewModel())
    }

    /** The page under the row for [tab]. */
    @JvmStatic
    @Composable
    fun page(tab: AdvancedTab) {
        when (tab) {
            AdvancedTab.ADVANCED -> advancedPage()
            AdvancedTab.TOOLS -> toolsPage()
            AdvancedTab.AUTHOR -> AboutPage.AuthorPage(LocalNavController.current!!, hiltViewModel())
            AdvancedTab.TERMINAL -> TerminalPage.Tab()
        }
    }

    /**
     * 高级设置页面 (the caller of SettingsPageContent, ButtonTextKt.AdvancedSettingsScreen, is not
     * in the tree): its states, the switches' values read from the preferences their toggles write
     * (advanced_features/status_bar_clock_seconds_enabled,
     * rotation_suggestions_prefs/rotation_suggestions_disabled_enabled), and the switches' callback
     * ToggleHandler kind 0, which runs a change once the privileged service is active and otherwise
     * raises [activationRequired]. 联网和更新 (NotificationSettingsContent kind 1): 禁止软件联网 opens
     * app_network_block (SwitchRunnable 5), the switch is titled 禁止软件更新联网, and
     * 清除更新提醒 raises the third state's dialog while the block is off. 系统赋能: SystemCardRows.
     * The general card's row and a raised [activationRequired] open wireless_debug (SwitchRunnable 3).
     */
    @JvmStatic
    @Composable
    fun advancedPage() {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val nav = LocalNavController.current
        val content = remember(context, nav) {
            val features = context.getSharedPreferences("advanced_features", 0)
            val rotation = context.getSharedPreferences("rotation_suggestions_prefs", 0)
            fun flag(value: Boolean = false): MutableState<Boolean> = mutableStateOf(value)
            SettingsPageContent(null, { if (nav != null) SwitchRunnable(nav, 3).invoke() }, null, {}, ToggleHandler(context, activationRequired, 0),
                { if (nav != null) SwitchRunnable(nav, 5).invoke() }, "禁止软件更新联网",
                RunningFeatureState(mutableStateOf(null)), scope, context,
                UpdateBlockState(flag(updateBlockEnabled(features))), flag(),
                flag(features.getBoolean("status_bar_clock_seconds_enabled", false)),
                flag(rotation.getBoolean("rotation_suggestions_disabled_enabled", false)),
                {}, flag(), flag(), flag(), flag(), flag(), flag(), flag(), null, null, flag(), flag())
        }
        content.invoke(PaddingValues(0.dp), currentComposer, 1)
        // a tool that needs the service opens wireless_debug (SwitchRunnable 3)
        val required = activationRequired.value
        LaunchedEffect(required) { if (required && nav != null) { activationRequired.value = false; SwitchRunnable(nav, 3).invoke() } }
    }

    /**
     * 禁止软件更新联网 as UpdateBlockToggleJob stores it, read by InsetsProvider.isBlockingEnabled's
     * rule: the block lapses at a reboot, so a timestamp that is missing or after this boot's
     * elapsedRealtime turns it off, in the store too.
     */
    private fun updateBlockEnabled(features: SharedPreferences): Boolean {
        if (!features.getBoolean("system_update_block_enabled", false)) return false
        val timestamp = features.getLong("system_update_block_timestamp", -1L)
        if (timestamp != -1L && SystemClock.elapsedRealtime() >= timestamp) return true
        features.edit().putBoolean("system_update_block_enabled", false).putLong("system_update_block_timestamp", -1L).commit()
        return false
    }

    /** The navigation controller of the route the page is on (provided by [route]). */
    @JvmField
    val LocalNavController = staticCompositionLocalOf<NavHostController?> { null }

    /** The "main" route's page (RouteContent kind 2): ComposeUtils.mainRoute with [host] at hand. */
    @JvmStatic
    @Composable
    fun route(host: NavHostController, scope: Any?, entry: Any?) {
        CompositionLocalProvider(LocalNavController provides host) {
            ComposeUtils.mainRoute.invoke(scope, entry, currentComposer, 0)
        }
    }

    /**
     * 工具 (UpdateScreenContent2; its caller is not in the tree): the home announcement as its head,
     * refreshed when the page opens, with Hilt's UpdateViewModel (the update block under the head waits); 灵动胶囊常驻 opens live_text_notification,
     * the two-entry cards get SwitchRunnable's tool routes (app_network_block, freeze_apps,
     * apk_extractor, notification_manager).
     */
    @JvmStatic
    @Composable
    fun toolsPage() {
        val context = LocalContext.current
        val nav = LocalNavController.current
        val viewModel = hiltViewModel<UpdateViewModel>()
        val announcement = viewModel.homeAnnouncement.collectAsState().value
        LaunchedEffect(viewModel) { viewModel.refreshHomeAnnouncement() }
        val content = remember(context, nav, viewModel, announcement) {
            fun go(type: Int) = Action { if (nav != null) SwitchRunnable(nav, type).invoke() }
            UpdateScreenContent2(announcement, Modifier.padding(horizontal = 18.dp), viewModel, Action {}, context, go(12), go(5), go(6), go(13), go(14))
        }
        content.invoke(PaddingValues(0.dp), currentComposer, 1)
    }

    /**
     * The tools' routes whose pages the first commit holds: "dial_secret" (SwitchRunnable 15), the
     * dialer secret codes page, ScreenContentRenderer mode 0, its rows opening the dialer
     * (DialerOpener); "apk_extractor" (SwitchRunnable 13), the APK export page (ToolPages).
     */
    @JvmStatic
    fun registerToolRoutes(builder: NavGraphBuilder) {
        builder.composable("dial_secret") {
            val context = LocalContext.current
            val page = remember(context) { ScreenContentRenderer(DialerOpener(context), 0) }
            page.invoke(PaddingValues(0.dp), currentComposer, 1)
        }
        builder.composable("apk_extractor") { ToolPages.apkExtractorPage() }
    }

    /** Set by ToggleHandler kind 0 when an advanced switch is used before the service is active; the page then opens wireless_debug. */
    @JvmField
    val activationRequired: MutableState<Boolean> = mutableStateOf(false)
}
