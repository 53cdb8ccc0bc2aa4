package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/*
 * The click and switch actions of NotificationSettingsContent's settings list (kind 1) and network
 * page (kind 2). Missing from the first commit; written from that caller with the members it calls.
 * The update-block switch is the first commit's ApplySystemUpdateFunction, which hands an ActionTask
 * to the caller's callback (which runs it) only while no advanced feature runs.
 */

/** Opens the network-block page: hands the item's action to the callback. */
class ItemClickAction(
    @JvmField val callback: FloatCallback<Any?, Any?>,
    @JvmField val action: Function0<Any?>,
    @JvmField val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        callback.invoke(action)
    }
}

/**
 * ActionTask's update-block shape: runs UpdateBlockToggleJob (variant 0) with the new value
 * under the switch's title, through the labelled launcher the other advanced actions take (LabeledLaunch).
 */
object UpdateBlockLaunch {
    @JvmStatic
    fun launch(scope: CoroutineScope, title: String, enabled: Boolean, context: Context, featureState: FeatureState, blockState: PlaybackListener): Job =
        LabeledLaunch.launch(scope, context, title) { UpdateBlockToggleJob(0, title, enabled, context, featureState, blockState).run() }
}

/** The network-block switch: NetworkRestrictionCoroutine turns the block on or off. */
class NetworkBlockToggle(
    @JvmField val context: Context,
    @JvmField val blocked: MutableState<Set<String>>,
    @JvmField val scope: CoroutineScope,
    @JvmField val loading: MutableState<Boolean>,
    @JvmField val enabled: MutableState<Boolean>,
    @JvmField val kind: Int,
) : FloatCallback<Boolean, Unit> {
    override fun invoke(enable: Boolean) {
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = NetworkRestrictionCoroutine(enable, context, loading, enabled, blocked, null) as suspend CoroutineScope.() -> Unit)
    }
}

/**
 * The show-system-apps switch of the network page: switched on, it asks through the warning
 * (ComposeDialogLambda kind 0, shown while [dialog] is set) until the risk was accepted, else lists
 * the apps with the system apps or, switched off, without them (AppNetworkBlock.refreshApps).
 */
class SystemAppsToggle(
    @JvmField val context: Context,
    @JvmField val apps: MutableState<*>,
    @JvmField val showSystem: MutableState<Boolean>,
    @JvmField val blocked: MutableState<*>,
    @JvmField val dialog: MutableState<Boolean>,
) : FloatCallback<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        if (show && !context.getSharedPreferences("app_network_block_prefs", 0).getBoolean("system_app_risk_accepted", false)) {
            dialog.value = true
        } else {
            AppNetworkBlock.refreshApps(context, dialog, apps, showSystem, blocked, show)
        }
    }
}
