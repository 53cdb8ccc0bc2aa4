/*
 * Decides, when the app comes to the foreground or the device finishes booting, whether to try
 * restoring the service, and if so starts a foreground service to do it. request first checks the
 * trigger's setting and the manual-stop flag, then a 10-second cooldown, then a single-flight
 * flag. After that it launches a coroutine. For the foreground trigger, the coroutine waits
 * briefly for the bridge and then rechecks the settings. It then asks AutoRecoveryPolicy for a
 * decision and either records the outcome or opens a new ConnectionGuideStore session and starts
 * AdbPairingService. Failures go through recordBlocked, which writes both a failed recovery record
 * and a FAILED guide state.
 */
package com.dorvitra.activation

import android.content.Context
import android.os.SystemClock
import androidx.core.content.ContextCompat
import com.dorvitra.activation.adb.AdbPairingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

object AutoRecoveryCoordinator {
    /**
     * Measured on the elapsedRealtime clock, so wall-clock changes do not shorten or extend the
     * cooldown.
     */
    private const val COOLDOWN_MILLIS = 10_000L
    /**
     * SupervisorJob keeps one failed attempt from cancelling the scope that later requests launch
     * into.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Written only by the caller that wins the compareAndSet below.
     */
    @Volatile
    private var lastAttemptElapsed = 0L
    /**
     * True while an attempt's coroutine is running; a second request is dropped until the finally
     * block clears it.
     */
    private val checking = AtomicBoolean(false)

    /**
     * onFinished runs exactly once per call: directly on every early return, or in the coroutine's
     * finally block once launched.
     */
    fun request(
        context: Context,
        trigger: AutoRecoveryTrigger,
        onFinished: (() -> Unit)? = null
    ) {
        // The application context is used so the coroutine does not keep the caller's context
        // alive.
        val appContext = context.applicationContext
        val settings = ServiceSettingsStore.INSTANCE.loadReconciled(appContext)
        val enabled = when (trigger) {
            AutoRecoveryTrigger.APP_FOREGROUND -> settings.autoReloadEnabled
            AutoRecoveryTrigger.BOOT_COMPLETED -> settings.startOnBootEnabled
        }
        if (!enabled || ActivationManager.isManuallyStopped(appContext)) {
            onFinished?.invoke()
            return
        }

        val elapsed = SystemClock.elapsedRealtime()
        // Example: with the last attempt at 100_000 and now 105_000, the gap of 5_000 is below
        // 10_000, so the call returns without trying.
        if (elapsed - lastAttemptElapsed < COOLDOWN_MILLIS) {
            onFinished?.invoke()
            return
        }
        // Only one of several concurrent callers that pass the cooldown gets past here.
        if (!checking.compareAndSet(false, true)) {
            onFinished?.invoke()
            return
        }
        // The timestamp is recorded only once an attempt will really run, so calls rejected
        // earlier do not push the cooldown forward.
        lastAttemptElapsed = elapsed

        scope.launch {
            try {
                if (trigger == AutoRecoveryTrigger.APP_FOREGROUND) {
                    // Wait briefly for the bridge to connect; a recently seen service gets a longer wait.
                    val lastSeen = ServerBridgeProvider.getLastSeenAt(appContext)
                    // Uses wall-clock time, unlike the cooldown. Example: a service seen 4 s ago
                    // gets a 3_000 ms grace; one never seen (0) or seen 10 s ago gets 750 ms.
                    val recentlySeen = lastSeen > 0 && System.currentTimeMillis() - lastSeen < 6_000L
                    val graceMillis = if (recentlySeen) 3_000L else 750L
                    val graceStartedAt = SystemClock.elapsedRealtime()
                    // Polls every 200 ms and stops as soon as the bridge connects or the grace
                    // period ends, whichever comes first.
                    while (
                        !ServerBridgeProvider.isConnected() &&
                        SystemClock.elapsedRealtime() - graceStartedAt < graceMillis
                    ) {
                        delay(200)
                    }
                }

                // Reread after the wait, because settings or the manual stop may have changed
                // meanwhile; returning here still runs the finally block.
                val currentSettings = ServiceSettingsStore.INSTANCE.loadReconciled(appContext)
                val currentEnabled = when (trigger) {
                    AutoRecoveryTrigger.APP_FOREGROUND -> currentSettings.autoReloadEnabled
                    AutoRecoveryTrigger.BOOT_COMPLETED -> currentSettings.startOnBootEnabled
                }
                if (!currentEnabled || ActivationManager.isManuallyStopped(appContext)) return@launch

                // The decision depends on the settings, the current bridge connection and whether
                // a pairing timestamp has been recorded.
                val decision = AutoRecoveryPolicy.INSTANCE.decide(
                    currentSettings,
                    ServerBridgeProvider.isConnected(),
                    ConnectionGuideStore.hasPairingHint(appContext)
                )

                when (decision) {
                    AutoRecoveryDecision.ALREADY_RUNNING -> {
                        ServiceSettingsStore.INSTANCE.recordRecovery(
                            appContext,
                            trigger,
                            true,
                            "服务已连接，无需重载"
                        )
                    }

                    AutoRecoveryDecision.BLOCKED_UNPAIRED -> {
                        recordBlocked(
                            appContext,
                            trigger,
                            "需要先手动完成一次无线调试配对"
                        )
                    }

                    AutoRecoveryDecision.START_TCP,
                    AutoRecoveryDecision.START_MDNS -> {
                        // A fresh session id makes ConnectionGuideStore ignore later updates that
                        // are still tagged with an older session.
                        val newSessionId = ConnectionGuideStore.begin(appContext)
                        ConnectionGuideStore.update(
                            context = appContext,
                            sessionId = newSessionId,
                            phase = ConnectionPhase.SEARCHING_CONNECTION,
                            message = if (trigger == AutoRecoveryTrigger.BOOT_COMPLETED) {
                                "开机后正在恢复服务"
                            } else {
                                "正在自动重载服务"
                            },
                            detail = "优先尝试 TCP 直连，不可用时再查找已配对的无线调试服务。",
                            recovery = ConnectionRecovery.RETRY_START
                        )
                        // An exception thrown while starting the service is turned into a blocked
                        // record instead of escaping the coroutine.
                        runCatching {
                            ContextCompat.startForegroundService(
                                appContext,
                                AdbPairingService.automaticStartIntent(
                                    context = appContext,
                                    sessionId = newSessionId,
                                    trigger = trigger
                                )
                            )
                        }.onFailure { error ->
                            recordBlocked(
                                appContext,
                                trigger,
                                "无法启动自动恢复服务：${error.message ?: error.javaClass.simpleName}"
                            )
                        }
                    }
                }
            } finally {
                // Cleared before onFinished so a request made from the callback is not rejected by
                // the single-flight check.
                checking.set(false)
                onFinished?.invoke()
            }
        }
    }

    private fun recordBlocked(
        context: Context,
        trigger: AutoRecoveryTrigger,
        detail: String
    ) {
        ServiceSettingsStore.INSTANCE.recordRecovery(
            context,
            trigger,
            false,
            detail
        )
        // Reuses the stored session id so the update passes the session check in
        // ConnectionGuideStore.update.
        val current = ConnectionGuideStore.load(context)
        ConnectionGuideStore.update(
            context = context,
            sessionId = current.sessionId,
            phase = ConnectionPhase.FAILED,
            message = "自动恢复未完成",
            detail = detail,
            recovery = ConnectionRecovery.RETRY_START,
            error = ConnectionError.UNKNOWN
        )
    }
}
