package unnamed

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvitra.activation.ActivationManager
import com.dorvitra.activation.ServiceSettingsStore
import com.dorvitra.activation.WirelessActivationPresentation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The status banner's kinds (its colour): the connection as ActivationUiState reports it. */
enum class StatusInfo { CONNECTED, CONNECTING, ERROR, DISCONNECTED }

/**
 * What the wireless-debugging screen's banner shows (missing from the first commit, written from
 * WirelessActivationScreen's reads): its kind, message, whether its action (open the wireless
 * debugging settings) shows, and whether the connection row (stop the service) shows.
 */
class ActivationConfig(
    @JvmField val status: StatusInfo,
    @JvmField val title: String,
    @JvmField val active: Boolean,
    @JvmField val showConnection: Boolean,
) {
    companion object {
        @JvmStatic
        fun of(state: ActivationUiState): ActivationConfig = when (state) {
            is ActivationUiState.Connected -> ActivationConfig(StatusInfo.CONNECTED, "服务已启动", false, true)
            is ActivationUiState.Connecting -> ActivationConfig(StatusInfo.CONNECTING, "正在连接", false, false)
            is ActivationUiState.ActivationError -> ActivationConfig(StatusInfo.ERROR, state.message, true, false)
            is ActivationUiState.Disconnected -> ActivationConfig(StatusInfo.DISCONNECTED, "特权服务未连接", true, false)
        }
    }
}

/**
 * The sections of the wireless-debugging screen that the first commit calls but lacks (the pairing
 * step, the guide, the advanced switches, the stop row), written from WirelessActivationScreen's
 * calls in plain Material3. ActivationSteps, ActionRow and ConnectionRow hand the composer in.
 */
object WirelessSections {
    /** The guide shown while not yet paired. */
    @JvmField
    val GUIDE_CONTENT: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column(Modifier.fillMaxWidth().padding(top = 12.dp)) {
            ActivationCards.text("需要先手动完成一次无线调试配对", null, ActivationCards.subtitleColor(), MaterialTheme.typography.bodySmall)
            ActivationCards.text("请在系统设置中选择“使用配对码配对设备”", null, ActivationCards.subtitleColor(), MaterialTheme.typography.bodySmall)
        }
    }

    /**
     * The pairing step: its header, the search's state (ComposableContent: its title, a spinner
     * while searching, a tick once paired), the row that starts the pairing search (the code is then typed
     * into the search's notification; without the notification permission it is asked for first,
     * and ToggleHandler kind 3 starts the search with the answer), the search's error.
     */
    @JvmStatic
    @Composable
    fun activationSteps(context: Context, presentation: WirelessActivationPresentation, pairingDone: Boolean, setupState: State<*>,
                        canUseNotificationPairing: Boolean, notificationsAllowed: Boolean, dispatcher: ActivityResultLauncher<String>?,
                        openSettings: () -> Unit) {
        Column {
            AdapterFactory.header(presentation.pairingStepHeader)
            AdapterFactory.card(Modifier.fillMaxWidth()) {
                val pairing = setupState.value as PairingUiState
                Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 14.dp), verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    ComposableContent(setupState, 0).invoke(currentComposer, 0)
                    ComposableContent(setupState, 1).invoke(currentComposer, 0)
                }
                ActivationCards.listItem("开始配对", summary = "请在系统设置中选择“使用配对码配对设备”", onClick = {
                    if (notificationsAllowed || dispatcher == null) ConnectionHelper.startPairing(context, true)
                    else dispatcher.launch("android.permission.POST_NOTIFICATIONS")
                }, emphasized = !pairingDone, enabled = canUseNotificationPairing && !pairingDone,
                    trailing = null, showArrow = false)
                if (pairing is PairingUiState.PairingError) {
                    ActivationCards.text(pairing.message, Modifier.padding(horizontal = 16.dp, vertical = 12.dp), ActivationCards.errorColor(),
                        MaterialTheme.typography.bodySmall)
                }
                Dividers.divider()
                ActivationCards.listItem("打开无线调试", summary = null, onClick = openSettings, emphasized = false, enabled = true,
                    trailing = null, showArrow = false)
            }
        }
    }

    /** The advanced switches: TCP mode (keep the port, TypeConverterFunction 27), start on boot (28), automatic reload. */
    @JvmStatic
    @Composable
    fun advancedSwitches(context: Context, tcpMode: State<*>, startOnBoot: State<*>, autoReload: State<*>) {
        switchRow("TCP 无线调试模式", tcpMode) { TypeConverterFunction(27).invoke(it) }
        Dividers.divider()
        switchRow("开机自动恢复服务", startOnBoot) { TypeConverterFunction(28).invoke(it) }
        Dividers.divider()
        switchRow("自动重载服务", autoReload) { ServiceSettingsStore.INSTANCE.setAutoReloadEnabled(context, it) }
    }

    @Composable
    private fun switchRow(title: String, state: State<*>, onChange: (Boolean) -> Unit) {
        val checked = state.value as Boolean
        val change: (Boolean) -> Unit = { (state as MutableState<Boolean>).value = it; onChange(it) }
        ActivationCards.listItem(title, summary = null, onClick = { change(!checked) }, emphasized = false, enabled = true,
            trailing = { Switch(checked, change) }, showArrow = false)
    }

    /** The Shizuku fallback row: 改用 Shizuku 激活 runs useShizukuInstead (AppInitCoroutine variant 5); Shizuku未运行 when none answered its last try. */
    @JvmStatic
    @Composable
    fun shizukuFallback(context: Context) {
        val scope = rememberCoroutineScope()
        val missing = remember { mutableStateOf(false) }
        AdapterFactory.card(Modifier.fillMaxWidth().padding(top = 14.dp)) {
            ActivationCards.listItem("改用 Shizuku 激活", summary = if (missing.value) "Shizuku未运行" else null,
                onClick = { scope.launch { missing.value = false; useShizukuInstead(context, missing) } }, emphasized = false, enabled = true, trailing = null, showArrow = false)
        }
    }

    /** The row that stops the running service (a manual stop), busy while the stop runs. */
    @JvmStatic
    @Composable
    fun connectionRow(scope: CoroutineScope, context: Context, busy: MutableState<Boolean>) {
        AdapterFactory.card(Modifier.fillMaxWidth().padding(top = 14.dp)) {
            ActivationCards.listItem("停止服务", summary = null, onClick = {
                busy.value = true
                scope.launch(Dispatchers.IO) {
                    ActivationManager.stopRuntime(context)
                    busy.value = false
                }
            }, emphasized = false, enabled = !busy.value, trailing = null, showArrow = false)
        }
    }
}
