/*
 * Builds the shell command that runs libruntime_starter.so with the APK path, package name and a
 * nonce, and keeps that nonce in private preferences between calls. prepareLaunch holds the shared
 * lifecycle lock while it reuses or creates the nonce, saves it, and then finds a starter binary.
 * It uses the installed native library if it can be executed, and otherwise copies it from the APK
 * into /data/local/tmp. invalidateLaunch removes the saved nonce, so the next launch creates a new
 * one.
 */
package com.dorvitra.activation

import android.content.Context
import android.os.Build
import java.io.File
import java.util.UUID
import java.util.zip.ZipFile

/**
 * 构建 runtime starter 的启动命令，并管理激活用的 expectedNonce。
 */
object RuntimeStarter {

    private const val PREFS = "toolbox_activation_runtime"
    private const val KEY_EXPECTED_NONCE = "expectedNonce"

    private const val RUNTIME_BASE_DIR =
        "/data/user_de/0/com.android.shell/toolbox_runtime"
    const val START_LOG_PATH =
        "/data/user_de/0/com.android.shell/pelriza/runtime-start.log"

    /**
     * 从 APK 中提取 libruntime_starter.so 到指定路径。
     * 按 SUPPORTED_ABIS 的顺序使用第一个存在的条目。
     */
    private fun extractStarterFromApk(context: Context, targetFile: File) {
        // Entries are tried in SUPPORTED_ABIS order, and the first ABI whose library is in the APK
        // is copied. If none match, nothing is written and targetFile keeps whatever it held.
        val abis = Build.SUPPORTED_ABIS
        ZipFile(context.applicationInfo.sourceDir).use { zip ->
            for (abi in abis) {
                val entryPath = "lib/$abi/libruntime_starter.so"
                val entry = zip.getEntry(entryPath)
                if (entry != null) {
                    zip.getInputStream(entry).use { input ->
                        targetFile.outputStream().use { output -> input.copyTo(output) }
                    }
                    return
                }
            }
        }
    }

    /**
     * Prepare launch metadata and the internal shell command for this activation attempt.
     *
     * @param regenerate if true, always generate a fresh nonce.
     */
    fun prepareLaunch(
        context: Context,
        regenerate: Boolean = false,
    ): LaunchCommand = synchronized(ActivationManager.runtimeLifecycleLock) {
        // The lock is shared with ActivationManager, so reading, choosing and saving the nonce
        // form one step for any other code that takes the same lock.
        prepareLaunchLocked(context, regenerate)
    }

    private fun prepareLaunchLocked(
        context: Context,
        regenerate: Boolean,
    ): LaunchCommand {
        val preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val nonce = resolveExpectedNonce(
            storedNonce = preferences.getString(KEY_EXPECTED_NONCE, null),
            regenerate = regenerate,
        )
        // Saving the nonce before the command is built means a later call without regenerate
        // returns this same value.
        preferences.edit().putString(KEY_EXPECTED_NONCE, nonce).apply()

        val apkPath = context.applicationInfo.sourceDir
        val starterPath = resolveStarterExecutable(context)
        val quotedStarter = shellQuote(starterPath)
        val quotedApk = shellQuote(apkPath)
        val quotedPackage = shellQuote(context.packageName)
        val quotedNonce = shellQuote(nonce)

        // Each argument is single-quoted, so paths or names containing spaces or quotes reach the
        // starter as one word each.
        val internal = "$quotedStarter --apk=$quotedApk --manager=$quotedPackage --nonce=$quotedNonce"
        return LaunchCommand(nonce = nonce, internal = internal)
    }

    /** 复用已保存且非空白的 nonce；需要重新生成或没有可用值时调用 [nonceFactory]。 */
    internal fun resolveExpectedNonce(
        storedNonce: String?,
        regenerate: Boolean,
        nonceFactory: () -> String = { UUID.randomUUID().toString() },
    ): String {
        // For example, a stored "abc" with regenerate false returns "abc". A stored null or "  ",
        // or regenerate true, falls through to nonceFactory.
        val existing = storedNonce?.takeUnless { regenerate || it.isBlank() }
        if (existing != null) return existing

        return nonceFactory()
    }

    private fun resolveStarterExecutable(context: Context): String {
        val nativeLibDir = File(context.applicationInfo.nativeLibraryDir, "libruntime_starter.so")
        if (nativeLibDir.exists() && nativeLibDir.canExecute()) {
            return nativeLibDir.absolutePath
        }

        // This is the fallback when the native library is missing or cannot be executed, and the
        // file name includes the package name.
        val ourTmpDir = File(
            "/data/local/tmp",
            "${context.packageName}_libruntime_starter.so",
        )
        try {
            extractStarterFromApk(context, ourTmpDir)
            // With ownerOnly set to false, read and execute permission is granted to all users,
            // not just the owner.
            ourTmpDir.setReadable(true, false)
            ourTmpDir.setExecutable(true, false)
        } catch (_: Throwable) {
            // ignore
        }

        // Extraction failures are swallowed, so a copy left at this path by an earlier run is
        // still returned if it exists.
        if (ourTmpDir.exists()) {
            return ourTmpDir.absolutePath
        }

        // 兜底：返回原生库路径（可能会失败，但保持返回值兼容）
        return nativeLibDir.absolutePath
    }

    /**
     * Each quote closes the string, adds an escaped quote and reopens it, so it's becomes
     * 'it'\''s'.
     */
    private fun shellQuote(value: String): String = "'${value.replace("'", "'\\''")}'"

    /**
     * Both helpers go through prepareLaunch, so each call saves the nonce and creates one if none
     * is stored.
     */
    fun adbCommand(context: Context): String = prepareLaunch(context).adb

    fun internalCommand(context: Context): String = prepareLaunch(context).internal

    /**
     * 使当前 activation attempt 失效：清除已保存的 expectedNonce。
     */
    internal fun invalidateLaunch(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .remove(KEY_EXPECTED_NONCE)
            .apply()
    }

    /**
     * The log path depends on the nonce and sits under RUNTIME_BASE_DIR, unlike the fixed
     * START_LOG_PATH.
     */
    fun startLogPath(nonce: String): String = "$RUNTIME_BASE_DIR/$nonce/runtime-start.log"

    data class LaunchCommand(
        val nonce: String,
        val internal: String,
    ) {
        /**
         * Wraps the whole internal command in double quotes so adb shell receives it as one
         * argument.
         */
        val adb: String
            get() = "adb shell \"$internal\""
    }
}
