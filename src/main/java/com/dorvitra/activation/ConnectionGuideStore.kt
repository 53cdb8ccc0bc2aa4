/*
 * Persists the connection guide's UI state in a private SharedPreferences file, tied to a session
 * id. begin starts a random session in the CHECKING phase. update overwrites the phase, message,
 * detail, recovery and error, but drops writes tagged with a different session. load reads the
 * state back, with fallbacks for missing or unrecognized values. A separate pairing timestamp, set
 * by markPaired and removed by clearPaired, backs hasPairingHint. All writes use apply, so they
 * reach disk asynchronously.
 */
package com.dorvitra.activation

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

object ConnectionGuideStore {
    private const val PREFS = "toolbox_connection_guide"
    private const val SESSION = "session"
    private const val PHASE = "phase"
    private const val MESSAGE = "message"
    private const val DETAIL = "detail"
    private const val RECOVERY = "recovery"
    private const val ERROR = "error"
    private const val UPDATED_AT = "updated_at"
    private const val PAIRED_AT = "paired_at"
    private const val LAST_RUNTIME_START_LOG = "last_runtime_start_log"

    /**
     * Returns the fallback both when the key is missing and when the stored name matches no
     * constant of the enum.
     */
    private inline fun <reified T : Enum<T>> enumValue(
        prefs: SharedPreferences,
        key: String,
        fallback: T
    ): T {
        val value = prefs.getString(key, null) ?: return fallback
        return runCatching { enumValueOf<T>(value) }.getOrNull() ?: fallback
    }

    fun begin(context: Context): String {
        val sessionId = UUID.randomUUID().toString()
        // The session is stored first so the update call below matches it and is not dropped.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putString(SESSION, sessionId)
            .apply()
        update(
            context = context,
            sessionId = sessionId,
            phase = ConnectionPhase.CHECKING,
            message = "正在检查连接环境…"
        )
        return sessionId
    }

    fun update(
        context: Context,
        sessionId: String?,
        phase: ConnectionPhase,
        message: String,
        detail: String? = null,
        recovery: ConnectionRecovery = ConnectionRecovery.NONE,
        error: ConnectionError? = null
    ) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val current = prefs.getString(SESSION, null)
        // A write is rejected only when both ids are set and differ. A null sessionId writes into
        // the current session, and when no session is stored any id is accepted.
        if (sessionId != null && current != null && sessionId != current) return

        prefs.edit()
            .putString(SESSION, sessionId ?: current)
            .putString(PHASE, phase.name)
            .putString(MESSAGE, message)
            .putString(DETAIL, detail)
            .putString(RECOVERY, recovery.name)
            .also { editor ->
                if (error == null) editor.remove(ERROR) else editor.putString(ERROR, error.name)
            }
            .putLong(UPDATED_AT, System.currentTimeMillis())
            .apply()
    }

    fun load(context: Context): ConnectionUiState {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return ConnectionUiState(
            sessionId = prefs.getString(SESSION, null),
            phase = enumValue(prefs, PHASE, ConnectionPhase.IDLE),
            message = prefs.getString(MESSAGE, "尚未连接") ?: "尚未连接",
            detail = prefs.getString(DETAIL, null),
            recovery = enumValue(prefs, RECOVERY, ConnectionRecovery.START),
            error = prefs.getString(ERROR, null)
                ?.let { runCatching { ConnectionError.valueOf(it) }.getOrNull() },
            updatedAt = prefs.getLong(UPDATED_AT, 0L)
        )
    }

    fun markPaired(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putLong(PAIRED_AT, System.currentTimeMillis())
            .apply()
    }

    fun clearPaired(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .remove(PAIRED_AT)
            .apply()
    }

    /**
     * True only when markPaired has stored a positive timestamp that clearPaired has not removed.
     */
    fun hasPairingHint(context: Context): Boolean {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getLong(PAIRED_AT, 0L) > 0L
    }

    /**
     * Returns null when no log is stored.
     */
    fun lastRuntimeStartLog(context: Context): String? {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(LAST_RUNTIME_START_LOG, null)
    }
}
