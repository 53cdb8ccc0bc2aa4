/*
 * Runs shell commands on the device to read and change system settings, app suspension,
 * per-package networking, launcher badges and battery state, and checks whether each change took
 * effect. Every command goes through execShell, which switches to the IO dispatcher and hands the
 * string to RouteShell. Most actions are gated by ensureActivated, which accepts an
 * ActivationManager connection or a Shizuku grant. Writes run through writeSettingWithLog or a
 * joined batch, then executeWithVerification, which grades the outcome with verifyWrite and
 * reports it to any DiagnosticSession found in the coroutine context. withWriteVerification pins
 * the read-back switch in the coroutine context so nested calls share one stored preference.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.dorvitra.activation.ActivationManager
import com.dorvitra.activation.PrivilegedCommandDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rikka.shizuku.Shizuku
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

object ActivationShell {
    /**
     * SharedPreferences file and key holding the write-verification switch;
     * storedWriteVerification opens them with mode 0 (private) and treats a missing key as on.
     */
    private const val PREFS_NAME = "activation_preference"
    private const val KEY_WRITE_VERIFICATION = "write_verification_enabled"

    // Marker printed after a settings read so a truncated output can be detected
    private const val SETTING_END = "__SHELL_SETTING_END__"

    /**
     * Application context shared by the whole object, set by init and withWriteVerification.
     * storedWriteVerification, ensureActivated and the mismatch toast skip their context-dependent
     * work while it is null.
     */
    var appContext: Context? = null

    /**
     * Namespace, key and target value triples that clearUpdateNotifications writes as one batch;
     * every target is "0".
     */
    val updateSettings = listOf(
        Triple("secure", "hn_new_system_update", "0"),
        Triple("secure", "hn_new_cota_update", "0"),
        Triple("secure", "hn_upgrade_remind", "0"),
        Triple("secure", "has_new_full_version", "0"),
        Triple("global", "hnouc_rom_status", "0")
    )
    val badgeNumberPattern = Regex("\\bbadgenumber=(-?\\d+)\\b")
    /**
     * Substrings that mark a badge call as rejected, matched case-insensitively. Because plain
     * "Exception" is in the list, any output that names an exception counts as rejected.
     */
    val permissionErrorMarkers = listOf("Error while accessing provider", "Permission Denial", "SecurityException", "Exception")
    /**
     * Substrings meaning the launcher provider does not exist; clearSettingsBadge then moves on to
     * the next URI instead of failing.
     */
    val providerErrorMarkers = listOf("Could not find provider", "Unknown URL", "No provider found")

    /**
     * Wraps the value in single quotes and turns each embedded quote into '\'' so the shell sees
     * one literal word; for example it's becomes 'it'\''s'.
     */
    private fun shellQuote(value: String): String = "'" + value.replace("'", "'\\''") + "'"

    /**
     * Every command in this object passes through here. Callers treat a null result as a failed
     * command.
     */
    suspend fun execShell(
        command: String,
        context: Context? = null,
        method: RouteType? = null,
        logger: ((CommandLog) -> Unit)? = null
    ): String? = withContext(Dispatchers.IO) {
        RouteShell.execute(context, method, logger, command)
    }

    /**
     * Returns the text placed between a command name and its arguments, which is always empty
     * here. Inside a ProbeMode context it first calls ProbeAbort.raise().
     */
    suspend fun commandPrefix(): String {
        if (coroutineContext[ProbeMode] != null) {
            ProbeAbort.raise()
        }
        return ""
    }

    /**
     * With no appContext, or when reading preferences throws, it falls back to true, so writes are
     * checked by default.
     */
    private fun storedWriteVerification(): Boolean {
        val context = appContext ?: return true
        return try {
            context.getSharedPreferences(PREFS_NAME, 0).getBoolean(KEY_WRITE_VERIFICATION, true)
        } catch (e: Exception) {
            true
        }
    }

    /**
     * A pinned WriteVerification element wins. Only outside withWriteVerification is the stored
     * preference read, and then on every call.
     */
    private suspend inline fun writeVerificationEnabled(): Boolean =
        coroutineContext[WriteVerification]?.enabled ?: storedWriteVerification()

    /**
     * Records the application context, then pins the verification flag for block. If an outer call
     * already pinned one, the block runs as is. Otherwise the preference is read once and held in
     * the context, so toggling it mid-task does not change how the rest of the task verifies.
     */
    suspend fun <T> withWriteVerification(context: Context?, block: suspend () -> T): T {
        if (context != null) {
            appContext = context.applicationContext
        }
        if (coroutineContext[WriteVerification] != null) {
            return block()
        }
        val enabled = storedWriteVerification()
        return withContext(WriteVerification(enabled)) { block() }
    }

    /** Runs a shell task with write verification pinned for its whole run (see withWriteVerification). */
    suspend fun runWithContext(context: Context?, block: suspend () -> Boolean): Boolean =
        withWriteVerification(context, block)

    /** The dumpsys battery read-back (level, USB powered, status). */
    suspend fun getBatteryStatus(): BatteryState = readBatteryState()

    /** A read-back check: true when actual equals expected; a running diagnostic session records the difference. */
    suspend fun compareValue(label: String, expected: Int, actual: Int): Boolean {
        val equal = expected == actual
        // Values are recorded as strings; for example, expected 5 and actual 3 give "5", "3" and
        // equal=false.
        coroutineContext[DiagnosticSession.CONTEXT_POOL]?.recordDifference(label, expected.toString(), actual.toString(), equal)
        return equal
    }

    /**
     * Stops and clears the two packages, then stops Settings. It writes updateSettings as one
     * verified batch and zeroes a legacy key only when that key holds something other than "0".
     * The badge reset's result becomes the return value. Other exceptions give false, while
     * cancellation is rethrown so coroutine cancellation keeps working.
     */
    suspend fun clearUpdateNotifications(): Boolean {
        if (!ensureActivated()) {
            return false
        }
        return try {
            for (pkg in listOf("com.hihonor.ouc", "com.android.settings.intelligence")) {
                execShell("am force-stop $pkg")
                execShell("pm clear $pkg")?.contains("Success", ignoreCase = true)
            }
            execShell("am force-stop com.android.settings")
            if (!writeSettingsBatch(updateSettings, true)) {
                return false
            }
            // Read with verifyAfterWrite false, so a failed read yields null here and the legacy
            // key is left alone instead of throwing.
            val legacy = readSetting("secure", "hw_new_system_update", false, null)
            if (!legacy.isNullOrEmpty() && legacy != "0") {
                setSecureSetting("hw_new_system_update", "0")
            }
            clearSettingsBadge()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            false
        }
    }

    /**
     * Stops the phone's Settings apps so they start afresh and re-read the values written behind
     * their back; true when every stop ran.
     */
    suspend fun resetSettingsApps(): Boolean {
        if (!ensureActivated()) {
            return false
        }
        // forceStop runs before the && check, so every package is stopped even after an earlier
        // failure; ok only tracks whether any stop failed.
        var ok = true
        for (pkg in listOf("com.android.settings", "com.android.settings.intelligence")) {
            ok = forceStop(pkg) && ok
        }
        return ok
    }

    /**
     * Logs each attempt. A result whose success flag is false returns null at once; only a thrown
     * exception leads to the retry path.
     */
    suspend fun runPrivileged(command: String, retry: Boolean, logger: ((CommandLog) -> Unit)?): String? {
        val method = RouteType.WIRELESS_DEBUG
        try {
            val result = PrivilegedCommandDispatcher.execute(command)
            logger?.invoke(CommandLog(method, result.exitCode, result.output, result.stderr))
            return if (result.success) result.output else null
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            logger?.invoke(CommandLog(method, null, "", errorType = e.javaClass.simpleName))
            // With retry set, one more attempt runs only when awaitConnection(10000L, null)
            // returns true. A false or null answer, or a second exception, yields null, and
            // cancellation is always rethrown.
            if (!retry) {
                return null
            }
            return try {
                if (ConnectionHelper.INSTANCE.awaitConnection(10000L, null) == true) {
                    val result = PrivilegedCommandDispatcher.execute(command)
                    logger?.invoke(CommandLog(method, result.exitCode, result.output, result.stderr))
                    if (result.success) result.output else null
                } else {
                    null
                }
            } catch (retryError: Exception) {
                if (retryError is CancellationException) throw retryError
                null
            }
        }
    }

    /**
     * Refuses packages that pm does not list. It force-stops the app before suspending without
     * checking that result, then runs cmd package suspend or unsuspend for user 0, and
     * AppStatusSuspendLambda judges the read-back.
     */
    suspend fun setAppSuspended(packageName: String, suspend: Boolean): Boolean {
        if (!ensureActivated()) {
            return false
        }
        return try {
            if (!isPackageListed(packageName)) {
                return false
            }
            if (suspend) {
                forceStop(packageName)
            }
            val mode = if (suspend) "suspend" else "unsuspend"
            val output = execShell("cmd package $mode --user 0 ${shellQuote(packageName)}")
            executeWithVerification("App suspension", output != null, true) {
                (AppStatusSuspendLambda(0, packageName, null, suspend) as suspend () -> Boolean)()
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            false
        }
    }

    /**
     * Unlike most setters this does not call ensureActivated. The read-back compares
     * isChain3Enabled with the requested state.
     */
    suspend fun setChain3Enabled(enabled: Boolean): Boolean {
        return try {
            val output = execShell("cmd connectivity set-chain3-enabled $enabled")
            executeWithVerification("Connectivity chain", output != null, true) {
                isChain3Enabled() == enabled
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            false
        }
    }

    suspend fun setPackageNetworkingEnabled(packageName: String, enabled: Boolean): Boolean {
        return try {
            val output = execShell("cmd connectivity set-package-networking-enabled $enabled ${shellQuote(packageName)}")
            executeWithVerification("Package networking", output != null, true) {
                (AppStatusSuspendLambda(1, packageName, null, enabled) as suspend () -> Boolean)()
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            false
        }
    }

    suspend fun setClockSeconds(enabled: Boolean): Boolean {
        if (!ensureActivated()) {
            return false
        }
        return try {
            setSecureSetting("clock_seconds", if (enabled) "1" else "0")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            false
        }
    }

    /** Hides (disabled = true) or shows the rotation suggestion button: `settings put secure show_rotation_suggestions 0/1`. */
    suspend fun setRotationSuggestionsDisabled(disabled: Boolean): Boolean {
        if (!ensureActivated()) {
            return false
        }
        return try {
            setSecureSetting("show_rotation_suggestions", if (disabled) "0" else "1")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            false
        }
    }

    /**
     * The two switches move in opposite directions: enabling update networking turns chain3 off
     * and the updater package's networking on. Both commands run even if the first fails, and the
     * write counts only when both return output. The read-back through
     * isSystemUpdateNetworkingEnabled applies the same pairing.
     */
    suspend fun setSystemUpdateNetworking(enabled: Boolean): Boolean {
        return try {
            val chainOutput = execShell("cmd connectivity set-chain3-enabled ${!enabled}")
            val updaterOutput = execShell("cmd connectivity set-package-networking-enabled $enabled com.hihonor.ouc")
            executeWithVerification("System update networking", chainOutput != null && updaterOutput != null, true) {
                isSystemUpdateNetworkingEnabled() == enabled
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            false
        }
    }

    /**
     * An ActivationManager connection is preferred whenever both routes are available. SHIZUKU is
     * returned only when its ready state is true and there is no such connection; null means
     * neither route is usable.
     */
    fun getActivationMethod(): RouteType? {
        val shizukuAuthorized = ShizukuShell.readyState.value
        if (ActivationManager.isConnected()) {
            return RouteType.WIRELESS_DEBUG
        }
        if (shizukuAuthorized) {
            return RouteType.SHIZUKU
        }
        return null
    }

    /**
     * Stores the application context and sets up ActivationManager and ConnectionHelper on every
     * call. The three Shizuku listeners are registered only while ShizukuShell.initialized is
     * false, so repeat calls do not add them again. Shizuku state is refreshed only when no
     * ActivationManager connection exists; on first registration with a connection, the status
     * text gets a waiting message instead. A registration failure puts the exception message into
     * the status text.
     */
    fun init(context: Context) {
        appContext = context.applicationContext
        ActivationManager.init(context)
        ConnectionHelper.bind(context)
        val wasActivated = ActivationManager.isConnected()
        val status = ShizukuShell.statusText

        if (ShizukuShell.initialized) {
            if (!wasActivated) {
                ShizukuShell.refreshState()
            }
            return
        }

        try {
            Shizuku.addRequestPermissionResultListener(ShizukuShell.permissionListener)
            Shizuku.addBinderReceivedListener(ShizukuShell.binderReceivedListener)
            Shizuku.addBinderDeadListener(ShizukuShell.binderDeadListener)
            ShizukuShell.initialized = true
            if (!wasActivated) {
                ShizukuShell.refreshState()
                return
            }
            status.value = "等待初始化..."
        } catch (error: Exception) {
            val errorMessage = "初始化失败: ${error.message}"
            status.value = errorMessage
        }
    }

    fun isActivated(): Boolean {
        return getActivationMethod() != null
    }

    /**
     * Runs one write with read-back inside withWriteVerification with no context, so the pinned or
     * stored flag decides whether the value is read back.
     */
    suspend fun writeSettingVerified(namespace: String, key: String, value: String): Boolean =
        withWriteVerification(null) { writeSettingAndVerify(namespace, key, value, true) }

    /** `settings put <namespace> <key> <value>` through the privileged route, read back when verification is on. */
    suspend fun runCommandWithArgs(namespace: String, key: String, value: String): Boolean =
        writeSettingVerified(namespace, key, value)

    /**
     * Not wrapped in withWriteVerification, so without an outer pin the stored preference decides
     * the read-back.
     */
    suspend fun setSecureSetting(key: String, value: String): Boolean {
        return writeSettingAndVerify("secure", key, value, true)
    }

    /**
     * A failed command throws rather than reporting false, and parseBooleanOutput also throws on
     * text it does not recognise.
     */
    suspend fun isPackageNetworkingEnabled(packageName: String): Boolean {
        val output = execShell("cmd connectivity get-package-networking-enabled " + shellQuote(packageName))
            ?: error("Cannot read package networking state")
        return parseBooleanOutput(output)
    }

    /**
     * Reads each key with content query and trusts the output only when the end marker comes last.
     * The marker follows &&, so it prints only when the query exits successfully. For "Row: 0
     * value=1\n__SHELL_SETTING_END__" the body is "Row: 0 value=1" and the value is "1". "No
     * result found." becomes SettingValue.MISSING, and any other body throws.
     */
    suspend fun readSettings(
        namespace: String,
        keys: List<String>
    ): Map<String, SettingValue> {
        // Only these three namespaces pass; any other throws IllegalArgumentException before a
        // command is built.
        require(namespace in setOf("system", "secure", "global"))
        return keys.associateWith { key ->
            val prefix = commandPrefix()
            val uri = shellQuote("content://settings/$namespace")
            val where = shellQuote("name='$key'")
            val output = execShell(
                "content query ${prefix}--uri $uri --projection value --where $where && printf '\\n$SETTING_END'"
            ) ?: error("无法读取 $namespace/$key")
            // A missing marker means the output was cut short or the query exited non-zero, so the
            // read throws instead of parsing partial text.
            if (!output.endsWith("\n$SETTING_END")) {
                error("设置读取未完整返回")
            }
            val body = output.removeSuffix("\n$SETTING_END").removeSuffix("\n")
            var value = when {
                body == "No result found." -> SettingValue.MISSING
                body.startsWith("Row: 0 value=") -> SettingValue(body.removePrefix("Row: 0 value="), true)
                else -> error("无法识别设置读取结果")
            }
            // A literal "NULL" row may be a real null value; confirm through the settings command
            if (value.exists && value.value == "NULL") {
                // settings get prints "null" for a null value, and only that answer turns the
                // entry into an existing one with null content. Otherwise the literal text NULL is
                // kept as the value.
                val confirmPrefix = commandPrefix()
                val confirm = execShell(
                    "settings ${confirmPrefix}get ${shellQuote(namespace)} ${shellQuote(key)} && printf '\\n$SETTING_END'"
                ) ?: error("无法区分设置空值")
                if (!confirm.endsWith("\n$SETTING_END")) {
                    error("设置读取未完整返回")
                }
                if (confirm.removeSuffix("\n$SETTING_END").removeSuffix("\n") == "null") {
                    value = SettingValue(null, true)
                }
            }
            // With a diagnostic session in the context, each read is logged and recorded with no
            // written value and the value read.
            val session = coroutineContext[DiagnosticSession.CONTEXT_POOL]
            if (session != null) {
                session.log("读取 $namespace/$key：存在=${value.exists}")
                session.recordSetting(namespace, key, null, value.value, true)
            }
            value
        }
    }

    /**
     * required changes how failures are handled. With required false, missing activation or a
     * failed read gives false; with required true both throw. Cancellation is always rethrown.
     */
    suspend fun isClockSecondsEnabled(required: Boolean): Boolean {
        if (!ensureActivated()) {
            if (!required) {
                return false
            }
            error("Activation is unavailable")
        }
        return try {
            readSetting("secure", "clock_seconds", required, null) == "1"
        } catch (e: Exception) {
            if (required || e is CancellationException) throw e
            false
        }
    }

    /**
     * True only when chain3 is off and the updater package may use the network; either read throws
     * if its command fails.
     */
    suspend fun isSystemUpdateNetworkingEnabled(): Boolean {
        val chain3Enabled = isChain3Enabled()
        val updaterNetworking = isPackageNetworkingEnabled("com.hihonor.ouc")
        return !chain3Enabled && updaterNetworking
    }

    /**
     * Reads every entry back and compares it with its expected value. With no route and expectPass
     * true, the marker-checked readSettings path is used. Otherwise readSetting runs per key on
     * the given route and throws on a failed read when expectPass is true. An empty expected
     * string accepts null or empty, so ("secure", "k", "") passes for an unset key, while "0" must
     * match exactly. An entry missing from the read results fails.
     */
    suspend fun checkSettingsMatch(
        entries: List<Triple<String, String, String>>,
        method: RouteType?,
        expectPass: Boolean
    ): Boolean {
        val actual: Map<Pair<String, String>, String?> = if (method == null && expectPass) {
            readSettingsGrouped(entries) { namespace, keys ->
                readSettings(namespace, keys).mapValues { it.value.value }
            }
        } else {
            readSettingsGrouped(entries) { namespace, keys ->
                keys.associateWith { key -> readSetting(namespace, key, expectPass, method) }
            }
        }
        return entries.all { (namespace, key, expected) ->
            actual.containsKey(namespace to key) && run {
                val value = actual[namespace to key]
                if (expected.isEmpty()) value.isNullOrEmpty() else value == expected
            }
        }
    }

    suspend fun writeSettingWithLog(
        namespace: String,
        key: String,
        value: String,
        method: RouteType?,
        logger: ((CommandLog) -> Unit)?
    ): Boolean {
        // The intended value is recorded before writing. The return value only says the command
        // produced output; nothing is read back here.
        coroutineContext[DiagnosticSession.CONTEXT_POOL]?.recordSetting(namespace, key, value, null, false)
        val prefix = commandPrefix()
        val command = SettingsCommand.put(namespace, key, value, prefix)
        val result = execShell(command, method = method, logger = logger)
        return result != null
    }

    /**
     * Runs a shell script at a fixed external-storage path and returns a success flag with a
     * message. The message is the script output when it printed something, a fixed text when it
     * printed nothing, and failure text with the exception message on error.
     */
    suspend fun activateScene(): Pair<Boolean, String> {
        if (!ensureActivated()) {
            return false to "服务未准备就绪"
        }
        return try {
            val output = execShell("sh /storage/emulated/0/Android/data/com.omarea.vtools/up.sh")
            if (output != null) {
                true to (if (output.isBlank()) "Scene激活成功" else output)
            } else {
                false to "Scene激活失败"
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            false to "Scene激活出错: ${e.message}"
        }
    }

    /**
     * grep only narrows the list; just an exact trimmed line package:<name> counts, so a longer
     * name that contains the given one does not match.
     */
    suspend fun isPackageListed(packageName: String): Boolean {
        return try {
            val output = execShell("pm list packages | grep ${shellQuote(packageName)}")
            // Any other exception during the lookup counts as "not listed".
            output != null && output.lineSequence().any { it.trim() == "package:$packageName" }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            false
        }
    }

    /**
     * Tries each launcher badge provider in turn, setting the badge to 0. A reply with a success
     * marker and no rejection marker goes to verification through BadgeBatteryTask. A null reply,
     * or one naming only a missing provider, moves to the next URI; any other reply is reported as
     * a failed command. When every URI is skipped this way the result is true.
     */
    suspend fun clearSettingsBadge(): Boolean {
        val prefix = commandPrefix()
        for (uri in listOf(
            "content://com.hihonor.android.launcher.settings/badge/",
            "content://com.huawei.android.launcher.settings/badge/"
        )) {
            val output = execShell(
                "content call ${prefix}--uri ${shellQuote(uri)}" +
                    " --method change_badge --extra package:s:com.android.settings --extra class:s:com.android.settings.HWSettings --extra badgenumber:i:0"
            )
            if (output != null && !output.isBlank() &&
                permissionErrorMarkers.none { output.contains(it, ignoreCase = true) }
            ) {
                if (output.contains("update badge table success", ignoreCase = true) ||
                    output.contains("callbadge=true", ignoreCase = true)
                ) {
                    return executeWithVerification("桌面设置角标清零", true, true) { BadgeBatteryTask(3, uri, prefix).invoke() }
                }
            }
            // A missing provider means this launcher is absent, so the next one is tried
            if (output != null && (
                    output.contains("Permission Denial", ignoreCase = true) ||
                        output.contains("SecurityException", ignoreCase = true) ||
                        providerErrorMarkers.none { output.contains(it, ignoreCase = true) }
                    )
            ) {
                return executeWithVerification("桌面设置角标清零", false, true) { false }
            }
        }
        return true
    }

    /**
     * The order of checks matters. An existing ActivationManager connection returns true at once.
     * Otherwise, with a context and ConnectionHelper enabled, it binds, refreshes
     * ActivationManager if binding returns false, and calls awaitConnection(10000L, null) if still
     * unconnected. Only after that does it refresh Shizuku and accept either route. When neither
     * route is available, a COMMAND_FAILED step goes to any diagnostic session.
     */
    suspend fun ensureActivated(): Boolean {
        if (ActivationManager.isConnected()) {
            return true
        }

        val context = appContext
        if (context != null && ConnectionHelper.enabled.value) {
            if (!ConnectionHelper.bind(context)) {
                ActivationManager.refreshStatus(context)
            }
            if (!ActivationManager.isConnected()) {
                ConnectionHelper.INSTANCE.awaitConnection(10000L, null)
            }
            if (ActivationManager.isConnected()) {
                return true
            }
        }

        ShizukuShell.refreshState()
        val connected = isActivated()
        if (!connected) {
            coroutineContext[DiagnosticSession.CONTEXT_POOL]
                ?.recordFailure("激活连接检查", VerificationResult(VerifyStatus.COMMAND_FAILED))
        }
        return connected
    }

    /**
     * Grades the step with verifyWrite, reports it, and returns outcome.isSuccess(). verify false
     * skips the read-back even when the preference is on. A failed outcome inside ProbeMode calls
     * ProbeAbort.raise(). Outside both a session and probe mode, MISMATCH and READ_FAILED show a
     * toast when appContext is set, while COMMAND_FAILED shows none.
     */
    suspend fun executeWithVerification(
        message: String,
        result: Boolean,
        verify: Boolean,
        check: suspend () -> Boolean
    ): Boolean {
        val verifyEnabled = if (verify) writeVerificationEnabled() else false
        val outcome = reportVerification(message, verifyWrite(result, verifyEnabled, check))
        val success = outcome.isSuccess()
        val status = outcome.status
        if (!success && coroutineContext[ProbeMode] != null) {
            ProbeAbort.raise()
        }
        if (coroutineContext[DiagnosticSession.CONTEXT_POOL] == null && coroutineContext[ProbeMode] == null) {
            if (status == VerifyStatus.MISMATCH || status == VerifyStatus.READ_FAILED) {
                val context = appContext
                if (context != null) {
                    ToastUtils.show(
                        context,
                        if (status == VerifyStatus.MISMATCH) "系统配置与目标不一致" else "验证读取失败，未确认设置结果",
                        1
                    )
                }
            }
        }
        return outcome.isSuccess()
    }

    /**
     * A null result or any other exception gives false; cancellation is rethrown.
     */
    suspend fun forceStop(packageName: String): Boolean {
        return try {
            execShell("am force-stop ${shellQuote(packageName)}") != null
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            false
        }
    }

    /**
     * In ProbeMode the read goes through readSettings. Otherwise settings get runs on the given
     * route, and a null result throws only when verifyAfterWrite is set. Output is trimmed, and
     * blank or "null" text becomes null, so " null\n" reads as null and "1\n" as "1". The value is
     * recorded in any diagnostic session.
     */
    suspend fun readSetting(
        namespace: String,
        key: String,
        verifyAfterWrite: Boolean,
        method: RouteType?
    ): String? {
        if (coroutineContext[ProbeMode] != null) {
            return readSettings(namespace, listOf(key)).getValue(key).value
        }
        val command = "settings get ${shellQuote(namespace)} ${shellQuote(key)}"
        val result = execShell(command, method = method)

        if (verifyAfterWrite && result == null) {
            error("Cannot read setting $namespace/$key")
        }

        val value = result
            ?.trim()
            ?.takeUnless { trimmed -> trimmed.isBlank() || trimmed == "null" }
        coroutineContext[DiagnosticSession.CONTEXT_POOL]?.recordSetting(namespace, key, null, value, true)
        return value
    }

    /**
     * needDetailInfo selects a strict check: the exact package:<name> line from pm list packages,
     * throwing when the command fails. Otherwise pm path is used, and any non-blank output
     * containing "package:" counts as installed, while failures give false.
     */
    suspend fun isPackageInstalledFor(
        packageName: String,
        needDetailInfo: Boolean
    ): Boolean {
        if (needDetailInfo) {
            val result = execShell("pm list packages " + shellQuote(packageName))
                ?: error("无法读取应用安装状态")
            return result.lineSequence().any { it.trim() == "package:$packageName" }
        }
        return try {
            val result = execShell("pm path ${shellQuote(packageName)}")
            result != null && !result.isBlank() && result.contains("package:")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            false
        }
    }

    /**
     * allowFailure only decides whether the verification flag is consulted; false means the write
     * is never read back. A failed write is recorded as COMMAND_FAILED and returns false before
     * any verification. A successful write is read back through PackageFetchCoroutine when
     * verification is on.
     */
    suspend fun writeSettingAndVerify(
        namespace: String,
        key: String,
        value: String,
        allowFailure: Boolean
    ): Boolean {
        val verifyEnabled = if (allowFailure) writeVerificationEnabled() else false
        val writeOk = writeSettingWithLog(namespace, key, value, null, null)
        if (!writeOk) {
            coroutineContext[DiagnosticSession.CONTEXT_POOL]
                ?.recordFailure("写入 $namespace/$key", VerificationResult(VerifyStatus.COMMAND_FAILED))
            return false
        }
        return executeWithVerification("Settings write $namespace/$key", true, verifyEnabled) {
            (PackageFetchCoroutine(namespace, key, value, null, null) as suspend () -> Boolean)()
        }
    }

    /**
     * Records each intended value, then joins all puts with && into one command, so a put that
     * exits non-zero stops those after it. An empty list returns true without running anything.
     * destructive decides whether the verification flag is consulted, and the read-back checks
     * every entry through checkSettingsMatch on the default route.
     */
    suspend fun writeSettingsBatch(
        entries: List<Triple<String, String, String>>,
        destructive: Boolean
    ): Boolean {
        if (entries.isEmpty()) {
            return true
        }
        for ((namespace, key, value) in entries) {
            coroutineContext[DiagnosticSession.CONTEXT_POOL]?.recordSetting(namespace, key, value, null, false)
        }
        val verifyEnabled = if (destructive) writeVerificationEnabled() else false
        val command = entries
            .map { (namespace, key, value) -> SettingsCommand.put(namespace, key, value, "") }
            .joinToString(" && ")
        val result = execShell(command)
        if (result == null) {
            coroutineContext[DiagnosticSession.CONTEXT_POOL]
                ?.recordFailure("批量设置写入", VerificationResult(VerifyStatus.COMMAND_FAILED))
            return false
        }
        return executeWithVerification("Settings batch (${entries.size})", true, verifyEnabled) {
            checkSettingsMatch(entries, null, true)
        }
    }

    /**
     * Uses the first dumpsys line for User 0 that mentions installed=, requires installed=true on
     * it, and reads suspended=true or false from the same line. Every missing piece throws instead
     * of returning false.
     */
    suspend fun isAppSuspended(packageName: String): Boolean {
        val output = execShell("dumpsys package " + shellQuote(packageName))
            ?: error("无法读取应用暂停状态")
        val userLine = output.lineSequence()
            .firstOrNull { Regex("^\\s*User 0:.*installed=").containsMatchIn(it) }
            ?: error("应用状态缺少目标用户")
        if (!Regex("\\binstalled=true\\b").containsMatchIn(userLine)) {
            error("目标用户未安装应用")
        }
        val suspended = Regex("\\bsuspended=(true|false)\\b").find(userLine)?.groupValues?.get(1)
            ?: error("无法读取应用暂停状态")
        return parseBooleanOutput(suspended)
    }

    /**
     * Level and status are parsed as integers and USB powered through parseBooleanOutput. A
     * missing header or field, or a non-numeric number, throws instead of giving a default.
     */
    suspend fun readBatteryState(): BatteryState {
        val output = execShell("dumpsys battery") ?: error("无法读取电池状态")
        if (!output.contains("Current Battery Service state:")) {
            error("无法识别电池状态")
        }
        return BatteryState(
            dumpsysField(output, "level").toInt(),
            parseBooleanOutput(dumpsysField(output, "USB powered")),
            dumpsysField(output, "status").toInt(),
            output.contains("UPDATES STOPPED")
        )
    }

    suspend fun isChain3Enabled(): Boolean {
        val output = execShell("cmd connectivity get-chain3-enabled")
            ?: error("Cannot read chain3 state")
        return parseBooleanOutput(output)
    }

    /**
     * Tries DeviceInfo.readMarketingName on the IO dispatcher, then the ro.config.marketing_name
     * property, and returns Build.MODEL when both are empty.
     */
    suspend fun getDeviceName(context: Context): String {
        val marketingName = withContext(Dispatchers.IO) { DeviceInfo.readMarketingName(context) }
        if (!marketingName.isNullOrEmpty()) {
            return marketingName
        }
        val property = execShell("getprop ro.config.marketing_name", context)
        val trimmed = property?.trim()
        if (trimmed != null && trimmed.isNotEmpty()) {
            return trimmed
        }
        return Build.MODEL
    }

    /** Reads the entries one namespace at a time and keys the values by (namespace, key). */
    private suspend fun readSettingsGrouped(
        entries: List<Triple<String, String, String>>,
        reader: suspend (String, List<String>) -> Map<String, String?>
    ): Map<Pair<String, String>, String?> {
        // Insertion order follows the first appearance of each namespace. Keys are deduplicated
        // before reading, and a key the reader leaves out gets no entry, which checkSettingsMatch
        // treats as a failure.
        val result = LinkedHashMap<Pair<String, String>, String?>()
        for ((namespace, group) in entries.groupBy { it.first }) {
            val keys = group.map { it.second }.distinct()
            val values = reader(namespace, keys)
            for (key in keys) {
                if (values.containsKey(key)) {
                    result[namespace to key] = values[key]
                }
            }
        }
        return result
    }

    /**
     * "true"/"1" and "false"/"0" (the shell tools' answers, trimmed), or cmd connectivity's
     * "<name>:enabled"/"<name>:disabled"; anything else throws.
     */
    private fun parseBooleanOutput(output: String): Boolean =
        when (output.trim().lowercase().let { if (it.endsWith(":enabled") || it.endsWith(":disabled")) it.substringAfterLast(':') else it }) {
            "true", "1", "enabled" -> true
            "false", "0", "disabled" -> false
            else -> error("无法识别布尔值: ${output.trim().take(40)}")
        }

    /** The value of a `  name: value` line of dumpsys output; a missing field throws. */
    private fun dumpsysField(output: String, name: String): String {
        // Lines are trimmed before matching and the first match wins; for example, "  level: 85"
        // gives "85".
        val prefix = "$name:"
        val line = output.lineSequence().map { it.trim() }.firstOrNull { it.startsWith(prefix) }
            ?: error("dumpsys 缺少字段 $name")
        return line.removePrefix(prefix).trim()
    }

    /**
     * A failed command is COMMAND_FAILED; with verification off a written value is UNVERIFIED;
     * otherwise the read-back decides VERIFIED or MISMATCH, and a read-back that throws is
     * READ_FAILED. Cancellation (and ProbeAbort) passes through.
     */
    internal suspend fun verifyWrite(
        result: Boolean,
        verifyEnabled: Boolean,
        check: suspend () -> Boolean
    ): VerificationResult {
        if (!result) {
            return VerificationResult(VerifyStatus.COMMAND_FAILED)
        }
        if (!verifyEnabled) {
            return VerificationResult(VerifyStatus.UNVERIFIED)
        }
        return try {
            if (check()) VerificationResult(VerifyStatus.VERIFIED) else VerificationResult(VerifyStatus.MISMATCH)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            VerificationResult(VerifyStatus.READ_FAILED, e)
        }
    }

    /** Hands the step's outcome to the running diagnostic session, if any. */
    internal suspend fun reportVerification(message: String, result: VerificationResult): VerificationResult {
        // The step name is set before the result is recorded. Without a session, the result is
        // returned unchanged.
        coroutineContext[DiagnosticSession.CONTEXT_POOL]?.let { session ->
            session.setStepName(message)
            session.recordResult(message, result)
        }
        return result
    }
}
