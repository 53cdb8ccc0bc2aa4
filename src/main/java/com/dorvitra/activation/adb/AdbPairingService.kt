/*
 * Connects the app to the device's own wireless ADB daemon and launches a privileged runtime
 * through it, running as a foreground service while it works. Each start action picks a path: a
 * direct connection to a known TCP port, an mDNS search for the connect service, a pairing search
 * followed by a code typed into a notification reply, or a wait for Wi-Fi or screen unlock before
 * the connect search. A shared operationState and a generation counter, both changed under the
 * service's monitor, decide whether delayed timeouts and discovery callbacks may still act.
 * Progress goes to ConnectionGuideStore through publish and to a single notification id, and
 * handleResult ends most paths and stops the service.
 */
package com.dorvitra.activation.adb

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.RemoteInput
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import com.pelriza.cjd.shizukucompat.internal.IPelriZaManagerService
import com.dorvitra.activation.ActivationManager
import com.dorvitra.activation.AutoRecoveryTrigger
import com.dorvitra.activation.ConnectionError
import com.dorvitra.activation.ConnectionFailurePolicy
import com.dorvitra.activation.ConnectionGuideStore
import com.dorvitra.activation.ConnectionPhase
import com.dorvitra.activation.ConnectionRecovery
import com.dorvitra.activation.RuntimeStarter
import com.dorvitra.activation.ServerBridgeProvider
import com.dorvitra.activation.ServiceSettingsStore
import com.dorvitra.activation.adb.util.AdbEnvironment
import com.dorvitra.activation.adb.util.WifiReadyGate
import java.io.EOFException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import unnamed.BoundedTextAppender
import unnamed.PairingObserver
import unnamed.PackageInfoMapper
import android.net.Network

/**
 * Lint's NewApi check is off for the whole class. onStartCommand returns before handling any
 * action on releases below R, and onCreate guards channel creation by SDK level.
 */
@SuppressLint("NewApi")
class AdbPairingService : Service() {

    /**
     * Holds the intent factories used to drive the service, plus static entry points that the
     * discovery observers and the Wi-Fi mapper call back into.
     */
    companion object {
        private const val TAG = "AdbPairingService"

        /**
         * Every status notification uses this one id, so each notify replaces the previous
         * content, and startForeground reuses it too.
         */
        private const val NOTIFICATION_ID = 2001
        const val NOTIFICATION_CHANNEL = "toolbox_adb_pairing"

        /**
         * onStartCommand dispatches on these actions. Any other action returns START_NOT_STICKY
         * without going to the foreground.
         */
        private const val START_PAIRING_ACTION = "toolbox.action.START_PAIRING"
        private const val START_ACTION = "toolbox.action.START"
        private const val REPLY_ACTION = "toolbox.action.REPLY"
        private const val STOP_ACTION = "toolbox.action.STOP"
        private const val APPLY_TCP_ACTION = "toolbox.action.APPLY_TCP"
        private const val AUTOMATIC_START_ACTION = "toolbox.action.AUTOMATIC_START"
        private const val DISABLE_TCP_ACTION = "toolbox.action.DISABLE_TCP"
        private const val AUTO_TRIGGER_KEY = "auto_recovery_trigger"

        /**
         * HOST_KEY is read in the reply branch, but replyIntent never puts it, so replies built
         * here always fall back to the loopback host.
         */
        private const val HOST_KEY = "pairing_host"
        private const val PORT_KEY = "pairing_port"
        private const val PREVIOUS_TCP_PORT_KEY = "previous_tcp_port"
        /**
         * When a start intent has no session id, onStartCommand keeps the previous sessionId, so
         * publish keeps reporting to the same session.
         */
        const val SESSION_ID_KEY = "connection_session_id"

        /**
         * The request codes are kept distinct so the PendingIntents do not replace each other.
         * Only 101 uses FLAG_UPDATE_CURRENT, and it does so on purpose to refresh the reply
         * extras.
         */
        private const val REPLY_REQUEST_CODE = 101
        private const val STOP_REQUEST_CODE = 102
        private const val RETRY_REQUEST_CODE = 103
        private const val RETRY_START_REQUEST_CODE = 104

        private const val REMOTE_INPUT_RESULT_KEY = "pairing_code"

        /**
         * Search timeouts are 60 s for pairing and 20 s for connect. Runtime attach is polled
         * every 400 ms for 10 s, which gives about 25 binder pings.
         */
        private const val PAIRING_SEARCH_TIMEOUT_MILLIS = 60_000L
        private const val CONNECT_SEARCH_TIMEOUT_MILLIS = 20_000L
        private const val RUNTIME_ATTACH_TIMEOUT_MILLIS = 10_000L

        /**
         * A port of -1 means no pairing port is known. The reply branch then restarts the pairing
         * search instead of pairing.
         */
        private fun replyIntent(context: Context, port: Int): Intent {
            return Intent(context, AdbPairingService::class.java)
                .setAction(REPLY_ACTION)
                .putExtra(PORT_KEY, port)
        }

        fun startIntent(context: Context, sessionId: String? = null): Intent {
            return Intent(context, AdbPairingService::class.java)
                .setAction(START_ACTION)
                .also { intent -> sessionId?.let { intent.putExtra(SESSION_ID_KEY, it) } }
        }

        fun startPairingIntent(context: Context, sessionId: String? = null): Intent {
            return Intent(context, AdbPairingService::class.java)
                .setAction(START_PAIRING_ACTION)
                .also { intent -> sessionId?.let { intent.putExtra(SESSION_ID_KEY, it) } }
        }

        /**
         * onStartCommand keeps previousTcpPort as rollbackTcpPort only if it is valid. That port
         * is written back as the TCP port when the connection fails or foreground start is
         * refused.
         */
        fun applyTcpIntent(context: Context, sessionId: String, previousTcpPort: Int): Intent {
            return Intent(context, AdbPairingService::class.java)
                .setAction(APPLY_TCP_ACTION)
                .putExtra(SESSION_ID_KEY, sessionId)
                .putExtra(PREVIOUS_TCP_PORT_KEY, previousTcpPort)
        }

        /**
         * The trigger travels as its enum name. onStartCommand parses it back with valueOf, and
         * any unknown name becomes null.
         */
        fun automaticStartIntent(
            context: Context,
            sessionId: String,
            trigger: AutoRecoveryTrigger
        ): Intent {
            return Intent(context, AdbPairingService::class.java)
                .setAction(AUTOMATIC_START_ACTION)
                .putExtra(SESSION_ID_KEY, sessionId)
                .putExtra(AUTO_TRIGGER_KEY, trigger.name)
        }

        fun disableTcpIntent(context: Context, sessionId: String): Intent {
            return Intent(context, AdbPairingService::class.java)
                .setAction(DISABLE_TCP_ACTION)
                .putExtra(SESSION_ID_KEY, sessionId)
        }

        fun stopIntent(context: Context): Intent {
            return Intent(context, AdbPairingService::class.java).setAction(STOP_ACTION)
        }

        /** Bodies of the mDNS observers (PairingObserver kind 0 and 1): the first commit's observer actions, on the main thread. */
        @JvmStatic
        fun onConnectServiceObserved(service: AdbPairingService, port: Int) {
            // Launching on mainScope runs the action on the main thread and ties it to serviceJob,
            // so it is dropped once onDestroy cancels the job.
            service.mainScope.launch { ConnectObserverAction(service, port)() }
        }

        /** Wi-Fi is ready (PackageInfoMapper kind 2): the wait for it goes on to the connect search. */
        @JvmStatic
        fun handleNetwork(service: AdbPairingService, @Suppress("UNUSED_PARAMETER") network: Network): Any {
            // The check makes a late network callback harmless: after the Wi-Fi wait has timed out
            // or another operation has started, the state differs and nothing happens. The Unit
            // return only satisfies the Any return type.
            if (service.operationState == OperationState.WAITING_FOR_WIFI) {
                service.prepareWirelessDebuggingSettings()
                if (service.isKeyguardLocked()) service.startWaitingForUnlock() else service.startConnectSearch()
            }
            return Unit
        }

        @JvmStatic
        fun onPairingServiceObserved(service: AdbPairingService, port: Int) {
            // Same main-thread hand-off as the connect observer, for the pairing service.
            service.mainScope.launch { PairingObserverAction(service, port)() }
        }

        /** Body of the start-log listener (BoundedTextAppender kind 0). */
        @JvmStatic
        fun appendStartLogChunk(content: StringBuilder, bytes: ByteArray): StringBuilder =
            content.append(String(bytes, Charsets.UTF_8))
    }

    /**
     * Holds at most one active discovery. Every search start calls stopMdnsOnly first, so a new
     * AdbMdns never overlaps an old one.
     */
    private var adbMdns: AdbMdns? = null
    private var autoRecoveryTrigger: AutoRecoveryTrigger? = null
    /**
     * Every beginOperation increments this counter. Timers capture the value, so an old timer
     * cannot act on a newer operation that has the same state. For example, a connect search takes
     * generation 5, then a restart takes generation 6, and the first 20 s timer sees 5 ≠ 6 and
     * does nothing.
     */
    private var operationGeneration = 0L
    /**
     * Set on each start from the APPLY_TCP extra, or set to null when the extra is absent.
     */
    private var rollbackTcpPort: Int? = null
    private var sessionId: String? = null
    /**
     * Non-null only while an ACTION_USER_PRESENT receiver is registered. unregisterUnlockReceiver
     * clears it.
     */
    private var unlockReceiver: BroadcastReceiver? = null
    private var wifiReadyGate: WifiReadyGate? = null
    /**
     * With a SupervisorJob, one failing child coroutine does not cancel the others. onDestroy
     * cancels this job, and with it every pending delay and timeout in both scopes.
     */
    private val serviceJob = SupervisorJob()
    /**
     * Blocking ADB socket work runs on ioScope. Timers, and handoffs that touch searches or
     * receivers, run on mainScope.
     */
    private val ioScope = CoroutineScope(serviceJob + Dispatchers.IO)
    private val mainScope = CoroutineScope(serviceJob + Dispatchers.Main.immediate)
    /**
     * Writes go through beginOperation and transition under the monitor, but several readers, and
     * stopSearch, access it without the lock.
     */
    internal var operationState = OperationState.IDLE

    /**
     * The states of the single active operation. IDLE is set by stopSearch, and each search or
     * connection step enters its own state through beginOperation or transition.
     */
    enum class OperationState {
        IDLE,
        SEARCHING_PAIRING,
        WAITING_FOR_CODE,
        PAIRING,
        SEARCHING_CONNECT,
        STARTING_RUNTIME,
        CONNECTING_DIRECT,
        WAITING_FOR_WIFI,
        WAITING_FOR_UNLOCK,
        DISABLING_TCP
    }

    /**
     * Kind 0 reports the connect service and kind 1 reports the pairing service. They lead to
     * onConnectServiceObserved and onPairingServiceObserved respectively.
     */
    private val observerConnect: AdbMdnsObserver = PairingObserver(this, 0)
    private val observerPairing: AdbMdnsObserver = PairingObserver(this, 1)

    /**
     * These exceptions only mark failure causes. handleResult maps each one to a message and a
     * ConnectionError category.
     */
    class PairingSearchTimeoutException : Exception()

    class ConnectSearchTimeoutException : Exception()

    class PairingCodeFormatException : Exception()

    /**
     * startLog holds the trimmed runtime start log read over ADB. It is null when that read
     * failed.
     */
    class RuntimeStartTimeoutException(val startLog: String?) : Exception()

    class WifiUnavailableException : Exception()

    /**
     * The service is start-only. All control arrives through start intents.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created with low importance and without lights. Every notification
            // the service posts uses it.
            getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
                NotificationChannel(
                    NOTIFICATION_CHANNEL,
                    "特权服务连接",
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    enableLights(false)
                    setShowBadge(true)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        setAllowBubbles(false)
                    }
                }
            )
        }
    }

    override fun onDestroy() {
        // stopSearch runs before the job is cancelled so that discovery, the unlock receiver and
        // the Wi-Fi gate are released while the service is still alive.
        stopSearch()
        serviceJob.cancel()
        super.onDestroy()
    }

    /**
     * Starts a new operation and returns its generation. Callers hand that generation to timers,
     * which later check it with isCurrentOperation.
     */
    internal fun beginOperation(state: OperationState): Long {
        synchronized(this) {
            operationGeneration++
            operationState = state
            return operationGeneration
        }
    }

    private fun isCurrentOperation(generation: Long, state: OperationState): Boolean {
        synchronized(this) {
            return operationGeneration == generation && operationState == state
        }
    }

    /**
     * Acts as a compare-and-set on the state. When duplicate callbacks arrive, only the first one
     * that finds the expected state moves on. For example, a second onAutoConnect call finds
     * STARTING_RUNTIME instead of SEARCHING_CONNECT and returns.
     */
    private fun transition(expected: OperationState, next: OperationState): Boolean {
        synchronized(this) {
            if (operationState != expected) return false
            operationState = next
            return true
        }
    }

    /**
     * Same as above, but any of several states is accepted.
     */
    private fun transition(expected: Set<OperationState>, next: OperationState): Boolean {
        synchronized(this) {
            if (operationState !in expected) return false
            operationState = next
            return true
        }
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // On each start, the session id is kept when absent, while the trigger and the rollback
        // port are overwritten. A manual start after an automatic one therefore records no
        // recovery.
        sessionId = intent?.getStringExtra(SESSION_ID_KEY) ?: sessionId
        autoRecoveryTrigger = intent?.getStringExtra(AUTO_TRIGGER_KEY)?.let { value ->
            runCatching { AutoRecoveryTrigger.valueOf(value) }.getOrNull()
        }
        // The -1 default stands for no extra. The value is kept only when isValidTcpPort accepts
        // it, and is null otherwise.
        rollbackTcpPort = intent?.getIntExtra(PREVIOUS_TCP_PORT_KEY, -1)
            ?.takeIf { ServiceSettingsStore.INSTANCE.isValidTcpPort(it) }
        // Below Android R there is no local wireless pairing. The blocked state is published and
        // the service stops before any action is looked at.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            publish(
                ConnectionPhase.BLOCKED,
                "此设备不支持本机无线连接",
                "请通过电脑执行启动命令。",
                ConnectionRecovery.USE_COMPUTER,
                ConnectionError.UNSUPPORTED_SYSTEM
            )
            stopSelf()
            return START_NOT_STICKY
        }
        // A null intent is ignored without going to the foreground.
        if (intent == null) return START_NOT_STICKY
        val notification = when (intent.action) {
            REPLY_ACTION -> {
                // A missing reply text becomes an empty string, which then fails the six-character
                // check in onPairingInput.
                val code = RemoteInput.getResultsFromIntent(intent)
                    ?.getCharSequence(REMOTE_INPUT_RESULT_KEY)
                    ?: ""
                val host = intent.getStringExtra(HOST_KEY) ?: "127.0.0.1"
                val port = intent.getIntExtra(PORT_KEY, -1)
                // A port of -1 means the reply came through the action's original intent without a
                // refreshed port, so the pairing search starts over.
                if (port != -1) onInput(code.toString(), host, port) else onStartPairing()
            }
            START_ACTION -> onStart()
            DISABLE_TCP_ACTION -> onDisableTcp()

            AUTOMATIC_START_ACTION -> {
                // A manual stop recorded by ActivationManager overrides automatic recovery.
                if (ActivationManager.isManuallyStopped(this)) {
                    stopSelf(startId)
                    return START_NOT_STICKY
                }
                onAutomaticStart()
            }

            START_PAIRING_ACTION -> onStartPairing()

            APPLY_TCP_ACTION -> onApplyTcp()

            STOP_ACTION -> {
                publish(
                    ConnectionPhase.CANCELLED,
                    "已取消连接",
                    recovery = ConnectionRecovery.START
                )
                // ActivationManager is told about the disconnect only if the bridge is not already
                // connected, so an active runtime is not reported as lost.
                if (!ServerBridgeProvider.isConnected) {
                    ActivationManager.notifyDisconnected()
                }
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
                return START_NOT_STICKY
            }

            else -> return START_NOT_STICKY
        }

        // Each branch above returns the notification to show, and the service enters the
        // foreground right after handling the action.
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST)
            } else {
                startForeground(NOTIFICATION_ID, notification)
            }
        } catch (_: Throwable) {
            rollbackTcpPort?.let { ServiceSettingsStore.INSTANCE.setTcpPort(this, it) }
            publish(
                ConnectionPhase.FAILED,
                "无法保持连接服务运行",
                "系统限制了前台服务启动，请保持应用在前台后重试。",
                ConnectionRecovery.RETRY_START,
                ConnectionError.FOREGROUND_SERVICE_BLOCKED
            )
            stopSearch()
            stopSelf(startId)
        }

        return START_NOT_STICKY
    }

    private fun onStartPairing(): Notification {
        stopSearch()
        startPairingSearch()
        return pairingSearchingNotification
    }

    /**
     * The state is read right after startPreferredConnection, which may have synchronously
     * switched to WAITING_FOR_UNLOCK, so the matching notification is chosen.
     */
    private fun onStart(): Notification {
        stopSearch()
        startPreferredConnection(manualRecovery = false)
        return if (operationState == OperationState.WAITING_FOR_UNLOCK) waitingUnlockNotification else startSearchingNotification
    }

    private fun onAutomaticStart(): Notification {
        stopSearch()
        // manualRecovery = true sends the mDNS fallback through the Wi-Fi wait instead of an
        // immediate search.
        startPreferredConnection(manualRecovery = true)
        return startSearchingNotification
    }

    private fun onApplyTcp(): Notification {
        // stopSearch is not called here because startPreferredConnection calls it first.
        publish(
            ConnectionPhase.STARTING_RUNTIME,
            "正在应用 TCP 无线调试模式"
        )
        startPreferredConnection(manualRecovery = false)
        return if (operationState == OperationState.WAITING_FOR_UNLOCK) waitingUnlockNotification else workingNotification
    }

    private fun onDisableTcp(): Notification {
        // If no applied TCP port is stored, there is nothing to undo, so the service just reports
        // idle and finishes.
        val port = ServiceSettingsStore.INSTANCE.load(this).appliedTcpPort
        if (port == null) {
            publish(
                ConnectionPhase.IDLE,
                "TCP 无线调试模式已关闭",
                recovery = ConnectionRecovery.START
            )
            // Dispatchers.Main replaces mainScope's immediate dispatcher, so finishing is posted
            // to run after onStartCommand has called startForeground with the returned
            // notification.
            mainScope.launch(Dispatchers.Main) {
                finishForegroundOperation("已关闭 TCP 无线调试模式")
            }
            return workingNotification
        }
        beginOperation(OperationState.DISABLING_TCP)
        ioScope.launch {
            val result = runCatching {
                // The usb: restart command returns adbd to USB mode. A connection that drops
                // during the restart is tolerated by runAdbRestartCommand.
                AdbClient(createAdbKey(), port).use { client ->
                    client.connect()
                    runAdbRestartCommand(client, "usb:")
                }
            }
            if (result.isSuccess) {
                ServiceSettingsStore.INSTANCE.setAppliedTcpPort(this@AdbPairingService, null)
                val connected = ServerBridgeProvider.isConnected
                publish(
                    if (connected) ConnectionPhase.CONNECTED else ConnectionPhase.IDLE,
                    "TCP 无线调试模式已关闭",
                    recovery = if (connected) ConnectionRecovery.NONE else ConnectionRecovery.START
                )
                finishForegroundOperation("已关闭 TCP 无线调试模式")
            } else {
                publish(
                    ConnectionPhase.FAILED,
                    "TCP 模式尚未关闭",
                    "当前无法连接端口 $port，将在下次成功连接时继续处理。",
                    ConnectionRecovery.RETRY_START,
                    ConnectionError.ADB_CONNECTION_FAILED
                )
                finishForegroundOperation("关闭 TCP 模式失败", success = false)
            }
        }
        return workingNotification
    }

    /**
     * Picks a direct connection when a port is known. The stored applied TCP port comes first,
     * then the system ADB TCP port if it lies in 1024..65535. For example, with no stored port and
     * a system port of 5555, the service connects to 5555 directly. With a system port of 0 or -1,
     * it falls back to mDNS.
     */
    private fun startPreferredConnection(manualRecovery: Boolean) {
        stopSearch()
        val configuredPort = ServiceSettingsStore.INSTANCE.load(this).appliedTcpPort
            ?: AdbEnvironment.getAdbTcpPort().takeIf { it in 1024..65535 }
        if (configuredPort != null) {
            beginOperation(OperationState.CONNECTING_DIRECT)
            publish(
                ConnectionPhase.SEARCHING_CONNECTION,
                "正在连接本地端口 $configuredPort"
            )
            // The direct path always passes manualRecovery = true, so a failed direct connection
            // falls back to mDNS instead of ending in handleResult.
            ioScope.launch { startRuntimeFromPort(configuredPort, true) }
            return
        }
        startMdnsFallback(manualRecovery)
    }

    /**
     * When manualRecovery is false, the connect search starts at once, or the unlock wait starts
     * if the screen is locked. When it is true, the service first waits up to 60 s for Wi-Fi.
     */
    private fun startMdnsFallback(manualRecovery: Boolean) {
        prepareWirelessDebuggingSettings()
        if (!manualRecovery) {
            if (isKeyguardLocked()) {
                startWaitingForUnlock()
            } else {
                startConnectSearch()
            }
            return
        }
        beginOperation(OperationState.WAITING_FOR_WIFI)
        publish(
            ConnectionPhase.WAITING_FOR_WIFI,
            "正在等待 Wi-Fi",
            "网络可用后将自动继续。"
        )
        wifiReadyGate?.stop()
        // The gate gets a 60 s limit, the kind-2 mapper that leads to handleNetwork, and a timeout
        // lambda. The lambda reports WifiUnavailableException only if the Wi-Fi wait is still
        // current.
        wifiReadyGate = WifiReadyGate(
            this,
            60_000L,
            PackageInfoMapper(2, this) as (Network) -> Unit,
            {
                if (operationState == OperationState.WAITING_FOR_WIFI) {
                    handleResult(false, WifiUnavailableException(), true)
                }
            }
        ).also { it.start() }
    }

    /**
     * Stops discovery and parks the operation until the user unlocks. The foreground notification
     * is swapped in place to the waiting text.
     */
    private fun startWaitingForUnlock(
        reason: String? = "屏幕锁定状态下系统限制无线调试，解锁屏幕后将自动继续连接。"
    ) {
        stopMdnsOnly()
        beginOperation(OperationState.WAITING_FOR_UNLOCK)
        publish(
            ConnectionPhase.WAITING_FOR_UNLOCK,
            "正在等待设备解锁",
            reason,
            ConnectionRecovery.RETRY_START
        )
        // Notification posting is best effort here, and a failure does not stop the wait.
        runCatching {
            getSystemService(NotificationManager::class.java)!!
                .notify(NOTIFICATION_ID, waitingUnlockNotification)
        }
        // Only one receiver is ever registered. Repeated waits reuse it instead of registering
        // again.
        if (unlockReceiver == null) {
            unlockReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent?.action != Intent.ACTION_USER_PRESENT) return
                    // The receiver is unregistered before acting, so one unlock triggers at most
                    // one connect search. If the operation has moved on meanwhile, nothing starts.
                    unregisterUnlockReceiver()
                    if (operationState == OperationState.WAITING_FOR_UNLOCK) {
                        prepareWirelessDebuggingSettings()
                        startConnectSearch()
                    }
                }
            }.also {
                registerReceiver(it, IntentFilter(Intent.ACTION_USER_PRESENT))
            }
        }
    }

    private fun isKeyguardLocked(): Boolean {
        val keyguard = getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        return keyguard?.isKeyguardLocked == true
    }

    private fun unregisterUnlockReceiver() {
        unlockReceiver?.let { receiver ->
            runCatching { unregisterReceiver(receiver) }
        }
        unlockReceiver = null
    }

    /**
     * The order is publish, notify ActivationManager, begin the operation, start discovery, then
     * arm the 60 s timeout bound to this generation.
     */
    private fun startPairingSearch() {
        stopMdnsOnly()
        publish(
            ConnectionPhase.SEARCHING_PAIRING,
            "正在查找配对服务",
            "请在系统设置中选择“使用配对码配对设备”",
            ConnectionRecovery.OPEN_WIRELESS_SETTINGS
        )
        ActivationManager.notifyPairing()
        val generation = beginOperation(OperationState.SEARCHING_PAIRING)

        adbMdns = AdbMdns(
            this,
            "_adb-tls-pairing._tcp",
            observerPairing,
            ::handleMdnsFailure
        ).also {
            // The search runs until it is stopped explicitly or the timeout below fires.
            it.indefinite = true
            it.start()
        }
        mainScope.launch {
            delay(PAIRING_SEARCH_TIMEOUT_MILLIS)
            if (isCurrentOperation(generation, OperationState.SEARCHING_PAIRING)) {
                handleResult(false, PairingSearchTimeoutException(), false)
            }
        }
    }

    private fun startConnectSearch() {
        stopMdnsOnly()
        publish(
            ConnectionPhase.SEARCHING_CONNECTION,
            "正在查找无线调试服务",
            recovery = ConnectionRecovery.OPEN_WIRELESS_SETTINGS
        )
        ActivationManager.notifyConnecting()
        val generation = beginOperation(OperationState.SEARCHING_CONNECT)

        adbMdns = AdbMdns(
            this,
            "_adb-tls-connect._tcp",
            observerConnect,
            ::handleMdnsFailure
        ).also {
            it.indefinite = true
            it.start()
        }
        // When the 20 s connect timeout fires while the screen is locked, the operation moves to
        // the unlock wait instead of failing, because wireless debugging is blocked while locked.
        mainScope.launch {
            delay(CONNECT_SEARCH_TIMEOUT_MILLIS)
            if (isCurrentOperation(generation, OperationState.SEARCHING_CONNECT)) {
                if (isKeyguardLocked()) {
                    startWaitingForUnlock()
                } else {
                    handleResult(false, ConnectSearchTimeoutException(), true)
                }
            }
        }
    }

    fun stopMdnsOnly() {
        adbMdns?.stop()
        adbMdns = null
    }

    /**
     * Tears down discovery, the unlock receiver and the Wi-Fi gate, then resets to IDLE. The
     * generation is not changed, but pending timers still fail their state check.
     */
    private fun stopSearch() {
        stopMdnsOnly()
        unregisterUnlockReceiver()
        wifiReadyGate?.stop()
        wifiReadyGate = null
        operationState = OperationState.IDLE
    }

    /**
     * The transition ensures that only the first pairing port found posts the code-entry
     * notification, and the search stops there.
     */
    private fun onPairingMdnsChanged(port: Int) {
        if (!transition(OperationState.SEARCHING_PAIRING, OperationState.WAITING_FOR_CODE)) return
        adbMdns?.stop()
        adbMdns = null
        val notification = createInputNotification(port)
        getSystemService(NotificationManager::class.java)!!.notify(
            NOTIFICATION_ID,
            notification
        )
    }

    fun onInput(code: String, host: String, port: Int): Notification {
        // SEARCHING_PAIRING is accepted as well as WAITING_FOR_CODE, so a code entered while the
        // search is still running is used. Any other state shows the working notification and
        // ignores the code.
        if (!transition(
                setOf(OperationState.SEARCHING_PAIRING, OperationState.WAITING_FOR_CODE),
                OperationState.PAIRING
            )
        ) return workingNotification
        publish(ConnectionPhase.PAIRING, "正在验证配对码")
        ActivationManager.notifyConnecting()
        // The empty handler swallows uncaught exceptions from this job instead of passing them to
        // the thread's default handler.
        ioScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            PairingCodeInput(code, this@AdbPairingService, host, port)()
        }

        return workingNotification
    }

    private suspend fun onPairingInput(code: String, host: String, port: Int) {
        runCatching {
            // Only the length is checked before any key or network work. "123456" passes, while
            // "12345" or an empty reply fails with PairingCodeFormatException.
            if(code.length != 6)
                throw PairingCodeFormatException()

            AdbPairingClient(
                host,
                port,
                code,
                createAdbKey()
            ).use { client ->
                if(!client.start())
                    // A false result from start becomes an IOException, which handleResult reports
                    // with the generic message.
                    throw IOException("Adb pairing failed.")
            }
        }.onSuccess {
            // A pairing success goes to the non-connecting branch of handleResult, which starts
            // the connect search.
            handleResult(true, null)
        }.onFailure { e ->
            handleResult(false, e)
        }
    }

    internal fun onAutoConnect(port: Int) {
        // Only the first connect-service callback during SEARCHING_CONNECT starts the runtime.
        if (!transition(OperationState.SEARCHING_CONNECT, OperationState.STARTING_RUNTIME)) return
        publish(
            ConnectionPhase.STARTING_RUNTIME,
            "正在启动特权服务"
        )
        ioScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            startRuntimeFromPort(port, manualRecovery = false)
        }
    }

    /**
     * Connects on the given port and optionally moves adbd to the configured TCP port. It then
     * runs the runtime launch command and waits for the manager binder. A manual stop seen at any
     * checkpoint ends the run silently.
     */
    private suspend fun startRuntimeFromPort(port: Int, manualRecovery: Boolean) {
        val manager = ActivationManager
        // The stop generation is captured under the lifecycle lock. If a manual stop bumps
        // manager.stopGeneration before the launch or the result, this run is abandoned.
        val stopGeneration = synchronized(manager.runtimeLifecycleLock) {
            // This return inside the inline synchronized block leaves the whole function without
            // reporting anything.
            if (manager.isManuallyStopped(this)) return
            manager.stopGeneration
        }
        // A key failure is reported as a failed connection, before any socket is opened.
        val key = runCatching { createAdbKey() }.getOrElse { error ->
            handleResult(false, error, true)
            return
        }
        var workingPort = port
        val existing = ServiceSettingsStore.INSTANCE.load(this)
        val result = runCatching {
            // Switches to the configured TCP port when TCP mode is on and either the current port
            // or the applied port differs from it. For example, with tcpPort 5555, an mDNS port of
            // 37123 triggers tcpip:5555, a wait, and a reconnect on 5555. If the port is already
            // 5555 and 5555 is applied, the switch is skipped.
            if (existing.tcpModeEnabled &&
                (workingPort != existing.tcpPort || existing.appliedTcpPort != existing.tcpPort)
            ) {
                AdbClient(key, workingPort).use { client ->
                    client.connect()
                    runAdbRestartCommand(client, "tcpip:${existing.tcpPort}")
                }
                // adbd restarts after tcpip:, so the new port is polled before the applied port is
                // recorded.
                waitForTcpReady(key, existing.tcpPort)
                workingPort = existing.tcpPort
                ServiceSettingsStore.INSTANCE.setAppliedTcpPort(this, workingPort)
            }

            val coroutineContext = currentCoroutineContext()
            // Cancellation and the stop generation are checked under the same lock that guards
            // prepareLaunch, so no launch is prepared after a stop. The return inside the inline
            // runCatching exits the function, skipping handleResult.
            val launch = synchronized(manager.runtimeLifecycleLock) {
                coroutineContext.ensureActive()
                if (stopGeneration != manager.stopGeneration) return
                RuntimeStarter.prepareLaunch(this, true)
            }
            AdbClient(key, workingPort).use { client ->
                client.connect()
                // The self-grant of WRITE_SECURE_SETTINGS is best effort, and its failure does not
                // abort the launch.
                runCatching {
                    client.shellCommand(
                        "pm grant ${packageName} android.permission.WRITE_SECURE_SETTINGS 2>/dev/null"
                    )
                }
                client.shellCommand(launch.internal)
            }
            publish(ConnectionPhase.VERIFYING_RUNTIME, "正在验证服务连接")
            val ready = waitForRuntimeReady(launch.nonce)
            if (!ready) {
                // The start log is read over a fresh connection only after the 10 s attach wait
                // has failed.
                throw RuntimeStartTimeoutException(readRuntimeStartLog(key, workingPort))
            }
            ensureSecureSettingsPermissionGranted()
            prepareWirelessDebuggingSettings()
            val latest = ServiceSettingsStore.INSTANCE.load(this)
            val appliedPort = latest.appliedTcpPort
            // If TCP mode was turned off while a port is still applied, adbd is moved back to USB.
            // The applied port is cleared only when that succeeds, so a failure leaves it for the
            // next run.
            if (!latest.tcpModeEnabled && appliedPort != null) {
                runCatching {
                    AdbClient(key, appliedPort).use { client ->
                        client.connect()
                        runAdbRestartCommand(client, "usb:")
                    }
                }.onSuccess {
                    ServiceSettingsStore.INSTANCE.setAppliedTcpPort(this, null)
                }
            }
        }

        // After cancellation, for example from onDestroy, this throws, so no result is reported.
        currentCoroutineContext().ensureActive()
        val stopped = synchronized(manager.runtimeLifecycleLock) {
            stopGeneration != manager.stopGeneration
        }
        if (stopped) return
        if (result.isSuccess) {
            handleResult(true, null, true)
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // On failure the TCP port is rolled back when a previous value came with APPLY_TCP.
            rollbackTcpPort?.let { ServiceSettingsStore.INSTANCE.setTcpPort(this, it) }
            if (manualRecovery) {
                // With TCP mode off, the stale applied port is cleared so the next
                // startPreferredConnection does not pick it from settings again.
                if (!ServiceSettingsStore.INSTANCE.load(this).tcpModeEnabled) {
                    ServiceSettingsStore.INSTANCE.setAppliedTcpPort(this, null)
                }
                mainScope.launch {
                    // The mDNS fallback runs on the main thread. The Wi-Fi wait is used only when
                    // the start came from an automatic trigger.
                    startMdnsFallback(autoRecoveryTrigger != null)
                }
            } else {
                handleResult(false, error, true)
            }
        }
    }


    /**
     * 读取启动日志，用于连接失败时展示。
     */
    private fun readRuntimeStartLog(key: AdbKey, port: Int): String? {
        // Any failure in the read yields null. Otherwise the output is trimmed, cut to its first
        // 800 characters, and also saved for the connection guide.
        return runCatching {
            val content = StringBuilder()
            AdbClient(key, port).use { client ->
                client.connect()
                client.shellCommand(
                    "cat '${RuntimeStarter.startLogPath(packageName)}' 2>/dev/null",
                    BoundedTextAppender(content, 0) as (ByteArray) -> Unit
                )
            }
            content.toString().trim().take(800).also { message ->
                getSharedPreferences("toolbox_connection_guide", MODE_PRIVATE)
                    .edit()
                    .putString("last_runtime_start_log", message)
                    .apply()
            }
        }.getOrNull()
    }

    /**
     * Each call builds a new AdbKey over the same preferences file and name, so pairing and later
     * connections present the same stored key.
     */
    internal fun createAdbKey() = AdbKey(
        PreferenceAdbKeyStore(
            getSharedPreferences("toolbox_adb_key", MODE_PRIVATE)
        ),
        "toolbox-activation"
    )

    /**
     * Restart commands make adbd drop the connection, so EOF and socket errors count as success
     * here and any other error is rethrown.
     */
    @Throws(IOException::class)
    private fun runAdbRestartCommand(client: AdbClient, command: String) {
        try {
            client.command(command)
        } catch (e: Throwable) {
            // A dropped connection is tolerated here
            if (e !is EOFException && e !is SocketException) throw e
        }
    }

    /**
     * Tries to get WRITE_SECURE_SETTINGS through the manager binder if it is missing, then checks
     * again. The global ADB settings are written only when the permission is held, and write
     * errors are ignored.
     */
    private fun prepareWirelessDebuggingSettings() {
        if (checkSelfPermission(android.Manifest.permission.WRITE_SECURE_SETTINGS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ensureSecureSettingsPermissionGranted()
        }
        if (checkSelfPermission(android.Manifest.permission.WRITE_SECURE_SETTINGS)
            != PackageManager.PERMISSION_GRANTED
        ) return
        runCatching {
            Settings.Global.putInt(contentResolver, "adb_wifi_enabled", 1)
            Settings.Global.putInt(contentResolver, "adb_enabled", 1)
            Settings.Global.putLong(contentResolver, "adb_allowed_connection_time", 0L)
        }
    }

    /**
     * 在管理器服务已连接时，尝试自动授予 WRITE_SECURE_SETTINGS 权限。
     */
    private fun ensureSecureSettingsPermissionGranted() {
        // Returns without trying when no manager binder exists or it no longer answers a ping.
        // Errors from the remote call are swallowed.
        val binder = ServerBridgeProvider.getManagerBinder() ?: return
        if (!binder.pingBinder()) return
        runCatching {
            IPelriZaManagerService.Stub.asInterface(binder)
                .ensureManagerSecureSettingsPermission()
        }
    }

    /**
     * Retries a plain connect every 250 ms for 8 s, which is about 32 attempts. The return inside
     * the inline runCatching ends the wait on the first success, and a timeout throws with the
     * last failure as its cause.
     */
    private suspend fun waitForTcpReady(key: AdbKey, port: Int) {
        val deadline = System.currentTimeMillis() + 8_000L
        var last: Throwable? = null
        while (System.currentTimeMillis() < deadline) {
            runCatching {
                AdbClient(key, port).use { it.connect() }
                return
            }.onFailure { last = it }
            delay(250)
        }
        throw IllegalStateException("TCP 端口 $port 未就绪", last)
    }

    /**
     * Any manager binder that answers a ping counts as ready.
     */
    private suspend fun waitForRuntimeReady(nonce: String): Boolean {
        val deadline = System.currentTimeMillis() + RUNTIME_ATTACH_TIMEOUT_MILLIS
        while (System.currentTimeMillis() < deadline) {
            val binder = ServerBridgeProvider.getManagerBinder()
            if (binder?.pingBinder() == true) return true
            delay(400)
        }
        return false
    }

    /**
     * Every status update goes through here with the current sessionId, so the guide store follows
     * this session.
     */
    internal fun publish(
        phase: ConnectionPhase,
        title: String,
        detail: String? = null,
        recovery: ConnectionRecovery = ConnectionRecovery.NONE,
        error: ConnectionError? = null
    ) {
        ConnectionGuideStore.update(
            this,
            sessionId,
            phase,
            title,
            detail,
            recovery,
            error
        )
    }

    /**
     * Building the action through replyNotificationAction also refreshes the reply PendingIntent's
     * port before the notification is shown.
     */
    fun createInputNotification(port: Int): Notification {
        val title = "已找到配对服务"

        return Notification.Builder(this, NOTIFICATION_CHANNEL)
            .setColor(getColor(android.R.color.background_light))
            .setContentTitle(title)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .addAction(replyNotificationAction(port))
            .build()
    }

    private fun replyNotificationAction(port: Int): Notification.Action {
        val action = replyNotificationAction
        // Refreshes the extras of the shared reply PendingIntent with the current port
        PendingIntent.getForegroundService(
            this,
            REPLY_REQUEST_CODE,
            replyIntent(this, port),
            if (Build.VERSION.SDK_INT >= 31)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The lazy action shares request code 101 and the target component with the intent just
        // updated, so its PendingIntent now carries the new port.
        return action
    }

    private val stopNotificationAction: Notification.Action by lazy {
        // STOP_ACTION is delivered with getService, and its handler leaves the foreground and
        // stops the service.
        Notification.Action.Builder(
            null,
            "停止搜索",
            PendingIntent.getService(
                this,
                STOP_REQUEST_CODE,
                stopIntent(this),
                if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0
            )
        ).build()
    }
    /**
     * startIntent has no session id here, so a retry keeps reporting to the last sessionId.
     */
    private val retryStartNotificationAction: Notification.Action by lazy {
        Notification.Action.Builder(
            null,
            "重试",
            PendingIntent.getService(
                this,
                RETRY_START_REQUEST_CODE,
                startIntent(this),
                if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0
            )
        ).build()
    }
    private val retryPairingNotificationAction: Notification.Action by lazy {
        Notification.Action.Builder(
            null,
            "重试",
            PendingIntent.getService(
                this,
                RETRY_REQUEST_CODE,
                startPairingIntent(this),
                if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0
            )
        ).build()
    }
    /**
     * The reply PendingIntent is mutable on API 31 and later so the system can add the RemoteInput
     * text. FLAG_UPDATE_CURRENT lets replyNotificationAction swap in the port.
     */
    private val replyNotificationAction: Notification.Action by lazy {
        val remoteInput = RemoteInput.Builder(REMOTE_INPUT_RESULT_KEY)
            .setLabel("配对码").build()
        val pendingIntent = PendingIntent.getForegroundService(
            this,
            REPLY_REQUEST_CODE,
            replyIntent(this, -1),
            if (Build.VERSION.SDK_INT >= 31)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        )
        Notification.Action.Builder(
            null,
            "输入配对码",
            pendingIntent
        ).addRemoteInput(remoteInput).build()
    }
    /**
     * The notifications are built lazily once and reused on every start. Only the code-entry and
     * result notifications are built fresh.
     */
    private val pairingSearchingNotification: Notification by lazy {
        Notification.Builder(this, NOTIFICATION_CHANNEL)
            .setColor(getColor(android.R.color.background_light))
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle("正在搜索配对服务")
            .addAction(stopNotificationAction)
            .build()
    }
    private val startSearchingNotification: Notification by lazy {
        Notification.Builder(this, NOTIFICATION_CHANNEL)
            .setColor(getColor(android.R.color.background_light))
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle("正在搜索无线调试服务")
            .addAction(stopNotificationAction)
            .build()
    }
    private val waitingUnlockNotification: Notification by lazy {
        Notification.Builder(this, NOTIFICATION_CHANNEL)
            .setColor(getColor(android.R.color.background_light))
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle("正在等待设备解锁")
            .setContentText("屏幕锁定状态下系统限制无线调试，解锁后将自动继续连接。")
            .addAction(stopNotificationAction)
            .build()
    }
    private val workingNotification: Notification by lazy {
        Notification.Builder(this, NOTIFICATION_CHANNEL)
            .setColor(getColor(android.R.color.background_light))
            .setContentTitle("正在进行操作")
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .build()
    }

    /**
     * A discovery failure counts as a connection failure only during the connect or runtime
     * states. Otherwise it is reported as a pairing failure.
     */
    fun handleMdnsFailure(error: Throwable) {
        val connecting = operationState == OperationState.SEARCHING_CONNECT ||
            operationState == OperationState.STARTING_RUNTIME
        handleResult(false, error, connecting)
    }

    /**
     * STOP_FOREGROUND_DETACH leaves the final message visible after the service stops. For
     * automatic runs, the outcome is also recorded as a recovery.
     */
    private fun finishForegroundOperation(message: String, success: Boolean = true) {
        getSystemService(NotificationManager::class.java)!!.notify(
            NOTIFICATION_ID,
            Notification.Builder(this, NOTIFICATION_CHANNEL)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(message)
                .build()
        )
        autoRecoveryTrigger?.let {
            ServiceSettingsStore.INSTANCE.recordRecovery(this, it, success, message)
        }
        stopForeground(STOP_FOREGROUND_DETACH)
        stopSearch()
        stopSelf()
    }

    /**
     * Ends an operation. It publishes the phase, tells ActivationManager, records automatic
     * recovery, and then either updates the notification and stops or, after a pairing success,
     * moves on to the connect search. The connecting flag selects the connection wording and
     * rollback, or the pairing wording.
     */
    fun handleResult(
        success: Boolean,
        error: Throwable?,
        connecting: Boolean = false
    ) {
        val title: String
        val message: String
        if (success) {
            if (connecting) {
                ActivationManager.notifyConnected()
                publish(
                    ConnectionPhase.CONNECTED,
                    "已连接",
                    "特权服务正在运行"
                )
                stopSearch()
                title = "启动成功"
                message = "特权服务正在运行"
            } else {
                ConnectionGuideStore.markPaired(this)
                ActivationManager.notifyPairingSuccess()
                publish(
                    ConnectionPhase.SEARCHING_CONNECTION,
                    "配对成功，正在自动连接",
                    recovery = ConnectionRecovery.NONE
                )
                // After a pairing success the service stays in the foreground and goes straight
                // into the connect search. The pairing path therefore never stops the service at
                // this point.
                startConnectSearch()

                // Stop when wireless debugging could not be found for a while.
                mainScope.launch {
                    // A 30 s guard stops the service if the search is still running. It checks
                    // only the state, not the generation.
                    delay(30_000)
                    if (operationState == OperationState.SEARCHING_CONNECT) {
                        stopSearch()
                        stopSelf()
                    }
                }
                title = "配对成功"
                message = "正在自动连接并启动服务。"
            }
        } else {
            if (connecting) {
                // The rollback port is restored only for connection failures.
                rollbackTcpPort?.let { ServiceSettingsStore.INSTANCE.setTcpPort(this, it) }
            }
            title = if (connecting) "启动失败" else "配对失败"
            message = when (error) {
                is ConnectException -> "无法连接至无线调试服务。"
                is RuntimeStartTimeoutException -> error.startLog?.let {
                    if (it.isBlank()) "启动命令已发送，但特权服务未连接。请确认无线调试仍开启后重试。"
                    else "启动命令已发送，但特权服务未连接。\n$it"
                } ?: "启动命令已发送，但特权服务未连接。请确认无线调试仍开启后重试。"
                is WifiUnavailableException -> "未等到可用的 Wi-Fi，请连接网络后手动重试。"
                is ConnectSearchTimeoutException -> "未找到无线调试服务。请确认 Wi\u2011Fi 未断开、无线调试已开启。"
                is PairingSearchTimeoutException -> "未找到配对入口。请在系统设置中重新选择“使用配对码配对设备”。"
                is PairingCodeFormatException -> "配对码应为六位数字。"
                is AdbInvalidPairingCodeException -> "配对码错误或已经过期，请使用系统当前显示的配对码。"
                is AdbKeyException -> "无法为无线调试生成密钥。"
                else -> "连接过程中出现异常，请确认无线调试仍开启后重试。"
            }
            val errorCategory = when (error) {
                is PairingSearchTimeoutException -> ConnectionError.PAIRING_SERVICE_NOT_FOUND
                is ConnectSearchTimeoutException -> ConnectionError.CONNECT_SERVICE_NOT_FOUND
                is PairingCodeFormatException -> ConnectionError.PAIRING_CODE_INVALID
                is AdbInvalidPairingCodeException -> ConnectionError.PAIRING_CODE_REJECTED
                is AdbKeyException -> ConnectionError.KEY_STORE_FAILURE
                is ConnectException -> ConnectionError.ADB_CONNECTION_FAILED
                is RuntimeStartTimeoutException -> ConnectionError.RUNTIME_START_TIMEOUT
                is WifiUnavailableException -> ConnectionError.WIFI_UNAVAILABLE
                else -> ConnectionError.UNKNOWN
            }
            // The category alone decides the recovery action offered in the guide.
            val recovery = ConnectionFailurePolicy.INSTANCE.recoveryFor(errorCategory)
            publish(
                ConnectionPhase.FAILED,
                if (connecting) "无线连接未完成" else "配对未完成",
                message,
                recovery,
                errorCategory
            )
            if (connecting) ActivationManager.notifyError(message)
            else ActivationManager.notifyPairingError(message)
            stopSearch()
        }
        autoRecoveryTrigger?.let {
            ServiceSettingsStore.INSTANCE.recordRecovery(
                this,
                it,
                success,
                if (success) "特权服务已恢复" else message
            )
        }
        // Automatic runs end quietly: the notification is removed, no retry button is shown, and
        // the service stops.
        if (autoRecoveryTrigger != null) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            getSystemService(NotificationManager::class.java)!!.cancel(NOTIFICATION_ID)
            stopSelf()
            return
        }

        val builder = Notification.Builder(this, NOTIFICATION_CHANNEL)
            .setColor(getColor(android.R.color.background_light))
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(message)
        if (!success) {
            // Connection failures offer a restart, and pairing failures offer a new pairing
            // search.
            builder.addAction(if (connecting) retryStartNotificationAction else retryPairingNotificationAction)
        }
        val notification = builder.build()

        getSystemService(NotificationManager::class.java)!!.notify(
            NOTIFICATION_ID,
            notification
        )
        // A successful connection stays visible for 3 s, then the notification is cancelled and
        // the service stops. A pairing success matches neither branch, so the service stays in the
        // foreground for the connect search.
        if (connecting && success) {
            stopForeground(STOP_FOREGROUND_DETACH)
            mainScope.launch {
                delay(3_000L)
                getSystemService(NotificationManager::class.java)!!.cancel(NOTIFICATION_ID)
                stopSelf()
            }
        } else if (!success) {
            stopForeground(STOP_FOREGROUND_DETACH)
            stopSelf()
        }
    }
}
