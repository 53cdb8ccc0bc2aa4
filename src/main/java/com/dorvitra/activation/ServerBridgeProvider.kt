package com.dorvitra.activation

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Process
import moe.shizuku.api.BinderContainer
import moe.shizuku.server.IShizukuService
import rikka.shizuku.Shizuku
import unnamed.ShizukuAuthState

/**
 * The "<manager>.server" provider: the binder hand-off point between the privileged runtime and
 * the app. The runtime (PrivilegedRuntimeServer) sends its Shizuku and manager binders with
 * method "sendBinder", a user-service process (UserServiceStarter) sends its service binder with
 * "sendUserService", and the runtime asks for the permission prompt with
 * "showPermissionConfirmation" when it could not start the activity itself. Only root, shell and
 * this app may call it (ServerBridgeProviderKt.canCallServerBridge). Written from its callers.
 */
class ServerBridgeProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        val callingUid = Binder.getCallingUid()
        if (!ServerBridgeProviderKt.canCallServerBridge(callingUid, Process.myUid())) {
            throw SecurityException("uid $callingUid may not call the server bridge")
        }
        val context = context ?: return null
        extras?.classLoader = BinderContainer::class.java.classLoader
        return when (method) {
            METHOD_SEND_BINDER -> receiveBinders(context, extras)
            METHOD_SEND_USER_SERVICE -> attachUserService(extras)
            METHOD_SHOW_PERMISSION_CONFIRMATION -> showPermissionConfirmation(context, extras)
            else -> null
        }
    }

    /**
     * Accepts the runtime's binders only with the nonce of the current activation attempt
     * (RuntimeStarter's expectedNonce); without a stored nonce no runtime is accepted.
     */
    private fun receiveBinders(context: Context, extras: Bundle?): Bundle {
        val reply = Bundle()
        if (extras == null) return reply.apply { putBoolean(KEY_OK, false) }
        val shizuku = extras.binderExtra(EXTRA_BINDER)
        val manager = extras.binderExtra(EXTRA_MANAGER_BINDER)
        val nonce = extras.getString(EXTRA_NONCE)
        val expected = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(KEY_EXPECTED_NONCE, null)
        if (shizuku == null || manager == null || nonce == null || expected == null || nonce != expected) {
            reply.putBoolean(KEY_OK, false)
            return reply
        }
        attach(shizuku, manager)
        // A (re)started runtime has takeover on: the switch's value kept for this process goes to it.
        if (!ShizukuAuthState.takeover.value) ActivationManager.setTakeoverEnabled(context, false)
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putLong(KEY_LAST_SEEN_AT, System.currentTimeMillis())
            .apply()
        // The library's Shizuku class gets the runtime's binder too (ShizukuShell tells it apart).
        runCatching { Shizuku.onBinderReceived(shizuku, context.packageName) }
        reply.putBoolean(KEY_OK, true)
        return reply
    }

    /**
     * Hands a user-service binder to the runtime's attachUserService, and replies with the
     * runtime's binder so the user-service process can watch it.
     */
    private fun attachUserService(extras: Bundle?): Bundle? {
        val runtime = shizukuBinder ?: return null
        val service = extras?.binderExtra(EXTRA_BINDER) ?: return null
        val token = extras.getString(EXTRA_USER_SERVICE_TOKEN) ?: return null
        val options = Bundle()
        options.putString(EXTRA_USER_SERVICE_TOKEN, token)
        options.putInt(EXTRA_USER_SERVICE_PID, extras.getInt(EXTRA_USER_SERVICE_PID, -1))
        val reply = Bundle()
        try {
            IShizukuService.Stub.asInterface(runtime).attachUserService(service, options)
        } catch (e: Exception) {
            reply.putBoolean(KEY_OK, false)
            return reply
        }
        reply.putBoolean(KEY_OK, true)
        reply.putParcelable(EXTRA_BINDER, BinderContainer(runtime))
        return reply
    }

    /** Opens PermissionRequestActivity with the request's extras. */
    private fun showPermissionConfirmation(context: Context, extras: Bundle?): Bundle {
        val reply = Bundle()
        val started = extras != null && runCatching {
            val intent = Intent()
                .setComponent(ComponentName(context, PERMISSION_ACTIVITY))
                .addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                )
                .putExtras(extras)
            context.startActivity(intent)
        }.isSuccess
        reply.putBoolean(KEY_OK, started)
        return reply
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    companion object {
        private const val METHOD_SEND_BINDER = "sendBinder"
        private const val METHOD_SEND_USER_SERVICE = "sendUserService"
        private const val METHOD_SHOW_PERMISSION_CONFIRMATION = "showPermissionConfirmation"
        private const val EXTRA_BINDER = "moe.shizuku.privileged.api.intent.extra.BINDER"
        private const val EXTRA_MANAGER_BINDER = "com.pelriza.cjd.extra.MANAGER_BINDER"
        private const val EXTRA_NONCE = "com.pelriza.cjd.extra.RUNTIME_NONCE"
        private const val EXTRA_USER_SERVICE_TOKEN = "shizuku:user-service-arg-token"
        private const val EXTRA_USER_SERVICE_PID = "com.pelriza.cjd.extra.USER_SERVICE_PID"
        private const val KEY_OK = "ok"
        private const val PERMISSION_ACTIVITY = "com.dorvitra.activation.PermissionRequestActivity"

        /** RuntimeStarter's preferences: it keeps the expected nonce there. */
        private const val PREFS = "toolbox_activation_runtime"
        private const val KEY_EXPECTED_NONCE = "expectedNonce"
        private const val KEY_LAST_SEEN_AT = "bridgeLastSeenAt"

        @Volatile
        private var shizukuBinder: IBinder? = null

        @Volatile
        private var managerBinder: IBinder? = null

        /** The runtime died: the binders go and ActivationManager, which the screen reads, hears of it. */
        private val deathRecipient = IBinder.DeathRecipient { clear(); ActivationManager.notifyDisconnected() }

        private fun Bundle.binderExtra(key: String): IBinder? =
            @Suppress("DEPRECATION")
            (getParcelable<BinderContainer>(key))?.binder

        @Synchronized
        private fun attach(shizuku: IBinder, manager: IBinder) {
            managerBinder?.let { old -> runCatching { old.unlinkToDeath(deathRecipient, 0) } }
            shizukuBinder = shizuku
            managerBinder = manager
            runCatching { manager.linkToDeath(deathRecipient, 0) }
        }

        @Synchronized
        private fun clear() {
            shizukuBinder = null
            managerBinder = null
        }

        /** True while the runtime's manager binder answers. */
        val isConnected: Boolean
            @JvmName("isConnectedNow")
            get() = managerBinder?.pingBinder() == true

        fun isConnected(): Boolean = isConnected

        fun getManagerBinder(): IBinder? = managerBinder?.takeIf { it.isBinderAlive }

        fun getShizukuBinder(): IBinder? = shizukuBinder

        /** Wall-clock millis of the last accepted hand-off, 0 when none. */
        fun getLastSeenAt(context: Context): Long =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_LAST_SEEN_AT, 0L)
    }
}
