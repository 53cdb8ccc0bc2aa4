package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.lornera.cjd.ui.update.UpdateViewModel

/**
 * The author tab's page (AboutSettingsContent with its cards) and the open-source licence
 * pages (the list at open_source_licenses, one licence at open_source_licenses/<name>).
 */
object AboutPage {
    /** The author tab's page: invoke(navController, updateViewModel, composer, 0). */
    @JvmField
    val authorPage: @Composable (NavController, UpdateViewModel) -> Unit = { navController, viewModel -> AuthorPage(navController, viewModel) }

    /** Adds the licence routes and the update log's (opened by 晨光动态's 更新日志) to the app's navigation graph. */
    @JvmStatic
    fun addLicenceRoutes(builder: NavGraphBuilder, navController: NavController) {
        builder.composable("open_source_licenses") { LicenceListPage(navController) }
        builder.composable("open_source_licenses/{name}") { entry -> LicencePage(entry.arguments?.getString("name").orEmpty()) }
        builder.composable("update_log") { UpdateLogScreen(hiltViewModel()) }
    }

    /**
     * The author tab's page: UpdateScreenContent (the title bar 我的 over AboutSettingsContent) with
     * its states; a check ends with a new state or an event (already latest, failure), and a failed
     * one raises the error flag. Outside a route it gets the tab's own holders for the route's scope
     * and entry, which it only null-checks.
     */
    @Composable
    fun AuthorPage(navController: NavController, viewModel: UpdateViewModel) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val showDialog = remember { mutableStateOf(false) }
        val hidden = remember { mutableStateOf(context.getSharedPreferences("advanced_settings", 0).getBoolean("background_hidden_enabled", false)) }
        val checking = remember { mutableStateOf(false) }
        val error = remember { mutableStateOf(false) }
        val ui by viewModel.uiState.collectAsState()
        // 检查更新 runs while the state says so; 已是最新版本 is toasted
        LaunchedEffect(ui) {
            checking.value = ui.isChecking
            error.value = ui.errorMessage != null
        }
        LaunchedEffect(viewModel) { viewModel.events.collect { if (it is AlreadyLatestToast) ToastUtils.show(context, "已是最新版本") } }
        UpdateScreenContent(context, scope, showDialog, hidden, viewModel, ui.isForceUpdate, ui.hasUpdate, ui.updateInfo?.versionName, checking, error, navController)
            .invoke(navController, viewModel, currentComposer, 0)
    }

    @Composable
    private fun LicenceListPage(navController: NavController) {
        // a row's entry opens its licence: AppRouteInvoker's default kind
        val open = remember(navController) { AppRouteInvoker(navController as NavHostController, 1) }
        val body = rememberComposableLambda(-1304451381, true, ContentLambda(open, 0))
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 18.dp)) {
            Text("开源许可", Modifier.padding(vertical = 16.dp), style = MaterialTheme.typography.titleLarge)
            body.invoke(this, currentComposer, 0)
        }
    }

    @Composable
    private fun LicencePage(name: String) {
        val context = LocalContext.current
        val text = remember(name) { SettingsAction(context, 2).invoke(name) as CharSequence }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(18.dp)) {
            Text(name, Modifier.padding(bottom = 12.dp), style = MaterialTheme.typography.titleLarge)
            Text(text.toString(), style = MaterialTheme.typography.bodyMedium)
        }
    }
}
