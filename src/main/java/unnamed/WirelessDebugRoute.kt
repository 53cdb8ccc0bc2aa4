package unnamed

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.dorvitra.activation.ActivationManager
import com.dorvitra.activation.ConnectionGuideStore
import com.dorvitra.activation.ServiceSettingsStore
import com.dorvitra.activation.WirelessActivationPresentation

/**
 * The "wireless_debug" route's content (the first commit's WirelessDebugTile kind 0, which it
 * lacks): the states WirelessActivationScreen reads, made from ActivationManager's connection and
 * pairing states (mapped by ActivationStateMapper), the pairing record, the service settings and
 * the notification permission, and the screen in a full-size column.
 */
object WirelessDebugRoute {
    @JvmStatic
    @Composable
    fun screen(navController: NavController?) {
        val context = LocalContext.current
        val connection = remember { mutableStateOf<Any?>(ActivationUiState.Disconnected) }
        val pairing = remember { mutableStateOf<Any?>(PairingUiState.Idle) }
        val rawConnection = remember { mutableStateOf<Any?>(ActivationManager.connectionState.value) }
        LaunchedEffect(Unit) {
            ActivationManager.connectionState.collect { rawConnection.value = it; ActivationStateMapper({ connection.value = it }, 0).emit(it) }
        }
        LaunchedEffect(Unit) { ActivationManager.pairingState.collect(ActivationStateMapper({ pairing.value = it }, 1)) }
        val paired = remember { mutableStateOf(false) }
        // a pairing under way (pairing again too) shows its step; idle, a stored pairing counts
        val step = pairing.value
        paired.value = step is EmptyCoroutineHolder || step === PairingUiState.Idle && ConnectionGuideStore.hasPairingHint(context)
        val running = connection.value is ActivationUiState.Connected
        // 恢复连接: the app's own activation is on (not stopped by the user) and the device is paired
        val resumable = remember { mutableStateOf(false) }
        resumable.value = paired.value && !ActivationManager.isManuallyStopped(context)
        val notificationsDenied = remember { mutableStateOf(false) }
        val settings = remember { ServiceSettingsStore.INSTANCE.load(context) }
        val tcpMode = remember { mutableStateOf(settings.tcpModeEnabled) }
        val startOnBoot = remember { mutableStateOf(settings.startOnBootEnabled) }
        val autoReload = remember { mutableStateOf(settings.autoReloadEnabled) }
        val busy = remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        val onPermission = remember { ToggleHandler(context, notificationsDenied, 3) }
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { onPermission.invoke(it) }
        val presentation = WirelessActivationPresentation.resolve(paired.value, running, false)
        val screen = WirelessActivationScreen(ActivationConfig.of(connection.value as ActivationUiState), context, presentation, paired, pairing,
            launcher, ActionRunner2(context, 6), notificationsDenied, connection, resumable, rawConnection,
            { if (navController is NavHostController) SwitchRunnable(navController, 1).invoke() }, tcpMode, startOnBoot, autoReload, scope, busy)
        Column(Modifier.fillMaxSize()) {
            screen.invoke(this, currentComposer, 0)
        }
    }
}
