package com.dorvitra.activation

import android.content.Context

/**
 * The app-side owner of the privileged runtime's state. Missing from the first commit; written
 * from its callers. Only the members that RuntimeStarter and AutoRecoveryCoordinator call are
 * here; each member stands on its own.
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
}
