package com.dorvitra.activation

import android.content.Context
import android.os.Bundle
import com.pelriza.cjd.shizukucompat.internal.IPelriZaManagerService
import moe.shizuku.server.IRemoteProcess
import moe.shizuku.server.IShizukuService
import androidx.core.content.ContextCompat
import com.dorvitra.activation.adb.AdbPairingService
import unnamed.ComposableFunction3
import unnamed.ConnectionHelper

/**
 * The app-side owner of the privileged runtime's state. Missing from the first commit; written
 * from its callers. Only the members that RuntimeStarter, AutoRecoveryCoordinator and
 * PermissionRequestActivity call are here; each member stands on its own.
 */
object ActivationManager {
    /**
     * Held while the runtime's launch data (nonce, stop generation) is read or changed, so that a
     * start and a stop never interleave.
     */
    @JvmField
    val runtimeLifecycleLock = Any()

    private const val STATE_PREFS = "toolbox_activation_state"
    private const val KEY_ACTIVATION_INTENT = "activation_intent"

    /**
     * True once the user has stopped the runtime: the stored activation intent (which
     * ServiceSettingsStore also migrates from the legacy `is_activated`) is false. A store that
     * never recorded an intent is not a manual stop.
     */
    @JvmStatic
    fun isManuallyStopped(context: Context): Boolean =
        !context.getSharedPreferences(STATE_PREFS, Context.MODE_PRIVATE)
            .getBoolean(KEY_ACTIVATION_INTENT, true)

    /**
     * The Compose prompt for permission requests, called as (activity, PermissionRequestInfo,
     * decision callback). The application registers it at start; while none is registered,
     * PermissionRequestActivity shows its plain AlertDialog.
     */
    @Volatile
    var permissionUiRenderer: ComposableFunction3<*, *, *, *>? = null

    /**
     * Sends the user's decision on a client's permission request to the runtime's manager service
     * (IPelriZaManagerService.dispatchPermissionResult), with the request's token and the allow
     * flag under both reply keys. Fails when the runtime is not connected or the call fails, so
     * the prompt can stay open.
     */
    @JvmName("dispatchPermissionResult_yxL6bBk")
    fun dispatchPermissionResult(
        uid: Int,
        pid: Int,
        requestCode: Int,
        requestToken: String,
        allowed: Boolean
    ): Result<Unit> = runCatching {
        val binder = ServerBridgeProvider.getManagerBinder()
            ?: throw IllegalStateException("特权服务未连接")
        val data = Bundle()
        data.putString(ShizukuCompatConstants.EXTRA_REQUEST_TOKEN, requestToken)
        data.putBoolean(ShizukuCompatConstants.EXTRA_REPLY_ALLOWED, allowed)
        data.putBoolean(ShizukuCompatConstants.REQUEST_PERMISSION_REPLY_ALLOWED, allowed)
        data.putBoolean(ShizukuCompatConstants.REQUEST_PERMISSION_REPLY_IS_ONETIME, false)
        IPelriZaManagerService.Stub.asInterface(binder)
            .dispatchPermissionResult(uid, pid, requestCode, data)
    }

    /**
     * Tells the runtime whether other apps may keep using it as their Shizuku
     * (IPelriZaManagerService.notifyTakeoverChanged); turning it off revokes the client apps.
     * Fails when the runtime is not connected or the call fails.
     */
    @JvmName("setTakeoverEnabled_gIAlu_s")
    fun setTakeoverEnabled(context: Context, enabled: Boolean): Result<Unit> = runCatching {
        val binder = ServerBridgeProvider.getManagerBinder()
            ?: throw IllegalStateException("特权服务未连接")
        IPelriZaManagerService.Stub.asInterface(binder).notifyTakeoverChanged(enabled)
    }

    @Volatile
    private var appContext: Context? = null

    private val connectedState = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** Whether the runtime's manager binder was alive when last looked at (refreshStatus). */
    @JvmStatic
    val connected: kotlinx.coroutines.flow.StateFlow<Boolean> get() = connectedState

    /** Keeps the application context and publishes the current connection state. */
    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
        refreshStatus(context)
    }

    /** True while the runtime's manager binder answers (ServerBridgeProvider). */
    @JvmStatic
    fun isConnected(): Boolean = ServerBridgeProvider.isConnected()

    /** Looks at the runtime's binder again and publishes the result. */
    @JvmStatic
    fun refreshStatus(context: Context) {
        if (appContext == null) appContext = context.applicationContext
        connectedState.value = isConnected()
    }

    /**
     * Starts [cmd] as a process of the privileged runtime, through the runtime's IShizukuService
     * binder that ServerBridgeProvider received. Null while the runtime is not connected.
     */
    @JvmStatic
    fun newProcess(cmd: Array<String>): IRemoteProcess? {
        val binder = ServerBridgeProvider.getShizukuBinder()?.takeIf { it.isBinderAlive } ?: return null
        if (!isConnected()) return null
        return IShizukuService.Stub.asInterface(binder).newProcess(cmd, null, null)
    }
    /** Bumped by a manual stop; a start compares its copy under [runtimeLifecycleLock]. */
    @Volatile
    @JvmField
    var stopGeneration = 0L

    sealed class ConnectionState {
        object Disconnected : ConnectionState()
        object Connecting : ConnectionState()
        object Connected : ConnectionState()
        data class Error(val message: String) : ConnectionState()
    }

    sealed class PairingState {
        object Idle : PairingState()
        object Pairing : PairingState()
        data class ServiceFound(val host: String, val port: Int) : PairingState()
        object Success : PairingState()
        data class Error(val message: String) : PairingState()
    }

    /** What AdbPairingService reports about the connection and the pairing, for the UI. */
    val connectionState = kotlinx.coroutines.flow.MutableStateFlow<ConnectionState>(ConnectionState.Disconnected)
    val pairingState = kotlinx.coroutines.flow.MutableStateFlow<PairingState>(PairingState.Idle)

    fun notifyConnecting() { connectionState.value = ConnectionState.Connecting }
    fun notifyConnected() { connectionState.value = ConnectionState.Connected; connectedState.value = true }
    /** The service went away: a pairing search it ran (Pairing, ServiceFound) ends too, back to Idle. */
    fun notifyDisconnected() {
        connectionState.value = ConnectionState.Disconnected; connectedState.value = false
        if (pairingState.value is PairingState.Pairing || pairingState.value is PairingState.ServiceFound) pairingState.value = PairingState.Idle
    }
    fun notifyError(message: String) { connectionState.value = ConnectionState.Error(message) }
    fun notifyPairing() { pairingState.value = PairingState.Pairing }
    fun notifyPairingServiceFound(host: String, port: Int) { pairingState.value = PairingState.ServiceFound(host, port) }
    fun notifyPairingSuccess() { pairingState.value = PairingState.Success }
    /** A failed pairing also ends the connecting state that AdbPairingService.onInput set. */
    fun notifyPairingError(message: String) {
        pairingState.value = PairingState.Error(message)
        connectionState.compareAndSet(ConnectionState.Connecting, if (isConnected()) ConnectionState.Connected else ConnectionState.Disconnected)
    }

    /**
     * The "keep port" switch (TCP mode): stores it and publishes it to ConnectionHelper. Turning it
     * on while the runtime is connected asks AdbPairingService to apply the TCP port now; turning
     * it off while a port is applied asks the service to go back to USB mode.
     */
    fun setPortPreservation(context: Context, enabled: Boolean) {
        val store = ServiceSettingsStore.INSTANCE
        store.setTcpModeEnabled(context, enabled)
        ConnectionHelper.portPreservationState.value = enabled
        val settings = store.load(context)
        val intent = when {
            enabled && isConnected() -> AdbPairingService.applyTcpIntent(context, ConnectionGuideStore.begin(context), settings.tcpPort)
            !enabled && settings.appliedTcpPort != null -> AdbPairingService.disableTcpIntent(context, ConnectionGuideStore.begin(context))
            else -> return
        }
        ContextCompat.startForegroundService(context, intent)
    }

    /** The "start on boot" switch, which BOOT_COMPLETED recovery reads (ServiceSettings.startOnBootEnabled). */
    fun setAutoRestoreOnBoot(context: Context, enabled: Boolean) {
        ServiceSettingsStore.INSTANCE.setStartOnBootEnabled(context, enabled)
    }

    /** Forgets the adb key adbd knows (a new one is made at the next pairing) and the pairing record. */
    fun resetPairingKeys(context: Context) {
        context.getSharedPreferences("toolbox_adb_key", Context.MODE_PRIVATE).edit().clear().apply()
        ConnectionGuideStore.clearPaired(context)
        pairingState.value = PairingState.Idle
    }

    private val authorizedAppsState = kotlinx.coroutines.flow.MutableStateFlow<List<AuthorizedApp>>(emptyList())

    /** The client apps of the shizuku_auth screen, as refreshAuthorizedApps last read them. */
    @JvmStatic
    val authorizedApps: kotlinx.coroutines.flow.StateFlow<List<AuthorizedApp>> get() = authorizedAppsState

    /**
     * Reads the runtime's Shizuku client apps (IPelriZaManagerService.getApplications: packages,
     * uids and their allowed/denied flags), with label and icon from this app's package manager,
     * and publishes them. While the runtime is not connected, or when the call fails (the runtime
     * went away meanwhile), the list is empty.
     */
    suspend fun refreshAuthorizedApps(context: Context) {
        authorizedAppsState.value = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            val binder = ServerBridgeProvider.getManagerBinder() ?: return@withContext emptyList()
            val result = runCatching { IPelriZaManagerService.Stub.asInterface(binder).getApplications() }
                .getOrNull() ?: return@withContext emptyList()
            val packages = result.getStringArrayList("packages").orEmpty()
            val uids = result.getIntegerArrayList("uids").orEmpty()
            val flags = result.getIntegerArrayList("permissionFlags").orEmpty()
            val pm = context.packageManager
            packages.indices.map { index ->
                val info = runCatching { pm.getApplicationInfo(packages[index], 0) }.getOrNull()
                AuthorizedApp(
                    packages[index],
                    info?.loadLabel(pm)?.toString() ?: packages[index],
                    uids[index],
                    uids[index] / 100000,
                    info?.loadIcon(pm),
                    (flags[index] and 2) != 0
                )
            }
        }
    }

    /**
     * Grants (allowed flag 2) or revokes a client app's uid in the runtime
     * (IPelriZaManagerService.updatePermissionFlags over the allowed/denied mask), which rebinds
     * the client or stops it. Fails when the runtime is not connected or the call fails.
     */
    @JvmName("setAppAuthorized_gIAlu_s")
    fun setAppAuthorized(uid: Int, allowed: Boolean): Result<Unit> = runCatching {
        val binder = ServerBridgeProvider.getManagerBinder()
            ?: throw IllegalStateException("特权服务未连接")
        IPelriZaManagerService.Stub.asInterface(binder).updatePermissionFlags(uid, 6, if (allowed) 2 else 0)
    }

    /**
     * Whether the pairing code can be asked for in AdbPairingService's notification: wireless
     * debugging and its pairing exist from Android 11 (R) on (below it the service publishes
     * BLOCKED).
     */
    fun canUseNotificationPairing(context: Context): Boolean = ConnectionHelper.isActivationAvailable(context)

    /**
     * The user's stop of the runtime (the wireless-debugging screen's stop row): records the stop
     * (the activation intent off, a new stop generation, so a start under way does not restart
     * it), asks the runtime to end (IPelriZaManagerService.stopRuntime) and announces the
     * disconnect. Fails when the runtime is not connected or the call fails.
     */
    fun stopRuntime(context: Context): Result<Unit> = runCatching {
        synchronized(runtimeLifecycleLock) {
            stopGeneration++
            context.getSharedPreferences(STATE_PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ACTIVATION_INTENT, false).apply()
        }
        val binder = ServerBridgeProvider.getManagerBinder()
            ?: throw IllegalStateException("特权服务未连接")
        IPelriZaManagerService.Stub.asInterface(binder).stopRuntime()
        notifyDisconnected()
    }

    /**
     * The user's start of the service (the screen's 启动服务 / 恢复连接 row): clears a manual stop
     * and starts AdbPairingService's START in a new guide session.
     */
    fun startService(context: Context) {
        clearManualStop(context)
        ContextCompat.startForegroundService(context, AdbPairingService.startIntent(context, ConnectionGuideStore.begin(context)))
    }

    /**
     * Clears a manual stop: the activation intent on again, which AdbPairingService's start
     * checks. A start or a pairing the user asks for (ConnectionHelper.startPairing) means to run.
     */
    @JvmStatic
    fun clearManualStop(context: Context) {
        synchronized(runtimeLifecycleLock) {
            context.getSharedPreferences(STATE_PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ACTIVATION_INTENT, true).apply()
        }
    }
}
