package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Build
import android.os.SystemClock
import com.lornera.cjd.security.NativeIntegrity
import java.io.File
import java.security.MessageDigest

/*
 * The integrity gate (F1) of the first commit's InsetsProvider: its members verifyAppIntegrity,
 * getSigningHashes, cacheLock and KIND_6, as they stand there. The rest of InsetsProvider.kt
 * (window bounds, alignments, APK export, the bottom-bar style) waits under pending/ and joins this
 * class when it builds.
 */
public class InsetsProvider(public val kind: Int) {

    public companion object {
        /**
         * This object serves as both the monitor and the storage for the integrity result cached
         * by verifyAppIntegrity.
         */
        @JvmField
        public val cacheLock: TimedCache = TimedCache()

        @JvmField
        public val KIND_6: InsetsProvider = InsetsProvider(6)

        @JvmStatic
        public fun getSigningHashes(context: Context): List<String> {
            return try {
                val packageManager = context.packageManager
                val sdkInt = Build.VERSION.SDK_INT
                val packageInfo: PackageInfo
                // The flags differ by API level because signingInfo is read from API 28 on and
                // signatures before it.
                if (sdkInt >= 28) {
                    packageInfo = packageManager.getPackageInfo(context.packageName, 134217728)
                } else {
                    packageInfo = packageManager.getPackageInfo(context.packageName, 64)
                }

                val signatures: List<Signature>
                if (sdkInt >= 28) {
                    signatures = packageInfo.signingInfo?.apkContentsSigners?.toList() ?: emptyList()
                } else {
                    signatures = packageInfo.signatures?.toList() ?: emptyList()
                }

                // Each hash is uppercase hex bytes joined by colons. A SHA-256 digest gives 32
                // pairs, or 95 characters.
                signatures.map { signature ->
                    MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
                        .joinToString(":") { String.format("%02X", it) }
                }
            } catch (e: Exception) {
                // Any failure yields an empty list, which verifyAppIntegrity treats as a failed
                // check.
                emptyList()
            }
        }

        @JvmStatic
        public fun verifyAppIntegrity(context: Context, forceRefresh: Boolean): Boolean {
            val packageName = context.packageName
            val encoded = intArrayOf(57, 53, 55, 116, 34, 51, 52, 61, 35, 59, 53, 116, 57, 48, 62)
            val chars = ArrayList<Char>(15)
            for (index in 0 until 15) {
                chars.add((encoded[index] xor 0x5a).toChar())
            }

            val decoded = chars.joinToString("")
            // The package name must match the expected value built from the encoded array.
            if (packageName != decoded) {
                return false
            }

            val hashes = getSigningHashes(context)
            if (hashes.isEmpty()) {
                return false
            }

            // At least one signing hash must appear in the trusted list and also be accepted by
            // the native check.
            if (hashes.none { it in TrustedSignatures.hashes && NativeIntegrity.INSTANCE.isTrustedSignature(it) }) {
                return false
            }

            val apkFile = File(context.applicationInfo.sourceDir)
            if (!apkFile.isFile) {
                return false
            }

            // The fingerprint is package|path|size|mtime. Reinstalling or replacing the APK
            // changes it and forces a new probe.
            val fingerprint = listOf<Any>(
                context.packageName,
                apkFile.absolutePath,
                apkFile.length(),
                apkFile.lastModified()
            ).joinToString("|")
            val lock = cacheLock
            val now = SystemClock.elapsedRealtime()
            val probe = IntegrityProbe(context, 0)
            synchronized(lock) {
                val age = now - lock.timestamp
                // Results are reused for one minute unless the APK changed or a refresh is forced.
                if (forceRefresh || fingerprint != lock.value || age < 0L || age >= 60000L) {
                    // The cache is cleared before probing so that a failed probe forces a new
                    // probe on the next call. The probe runs under the lock, so concurrent callers
                    // wait for it.
                    lock.value = null
                    if (!(probe.invoke() as Boolean)) {
                        return false
                    }

                    lock.value = fingerprint
                    lock.timestamp = now
                    return true
                }
            }

            return true
        }

        // C3, the per-app network block: these members as they stand in the first commit's InsetsProvider.
        @JvmStatic
        public suspend fun setPackageBlocked(context: Context, packageName: String, block: Boolean): Boolean {
            // When blocking is off, only the stored selection changes and no root command runs.
            val selectedPackages = getSelectedPackages(context)
            if (!isBlockingEnabled(context)) {
                val updated = if (block) selectedPackages + packageName else selectedPackages - packageName
                context.getSharedPreferences("app_network_block_prefs", 0).edit()
                    .putStringSet("selected_packages", updated).apply()
                return true
            }

            // The stored sets change only after the rule command succeeds. On failure nothing is
            // written.
            if (!(RootExecutor.execute(null, PackageRuleCommand(1, packageName, null, !block)) as Boolean)) {
                return false
            }

            val updated = if (block) selectedPackages + packageName else selectedPackages - packageName
            context.getSharedPreferences("app_network_block_prefs", 0).edit()
                .putStringSet("selected_packages", updated).apply()

            val activePackages = getActivePackages(context)
            val updatedActive = if (block) activePackages + packageName else activePackages - packageName
            // While other packages stay blocked, the chain is left active.
            if (updatedActive.isNotEmpty()) {
                context.getSharedPreferences("app_network_block_prefs", 0).edit()
                    .putStringSet("active_packages", updatedActive).apply()
                return true
            }

            // The last package was removed and the chain is already inactive, so only the flags
            // are reset.
            if (FirewallStatus.isInactive(context)) {
                setBlockingEnabled(context, false)
                context.getSharedPreferences("app_network_block_prefs", 0).edit()
                    .putStringSet("active_packages", updatedActive).apply()
                return true
            }

            // If turning the chain off fails, this returns false. selected_packages is already
            // updated at that point, but active_packages is not.
            if (!(RootExecutor.execute(null, ChainToggleCommand(0, false, null)) as Boolean)) {
                return false
            }

            setBlockingEnabled(context, false)
            context.getSharedPreferences("app_network_block_prefs", 0).edit()
                .putStringSet("active_packages", updatedActive).apply()
            return true
        }

        @JvmStatic
        public suspend fun syncActivePackages(context: Context, enabled: Boolean): PackageSyncResult {
            val packages = if (enabled) getSelectedPackages(context) else getActivePackages(context)
            // Enabling with nothing selected runs no command and reports nothing in either set.
            if (enabled && packages.isEmpty()) {
                return PackageSyncResult(emptySet<String>(), emptySet<String>())
            }

            if (enabled) {
                // If the chain cannot be enabled, every package is reported as failed and no
                // preference is written.
                if (!(RootExecutor.execute(null, ChainToggleCommand(0, true, null)) as Boolean)) {
                    return PackageSyncResult(emptySet<String>(), packages)
                }
            }

            val succeeded = LinkedHashSet<String>()
            val failed = LinkedHashSet<String>()
            for (packageName in packages) {
                if (RootExecutor.execute(null, PackageRuleCommand(1, packageName, null, !enabled)) as Boolean) {
                    succeeded.add(packageName)
                } else {
                    failed.add(packageName)
                }
            }

            if (enabled) {
                context.getSharedPreferences("app_network_block_prefs", 0).edit()
                    .putStringSet("active_packages", succeeded).apply()
                // The blocking flag is set only if at least one package rule succeeded.
                setBlockingEnabled(context, succeeded.isNotEmpty())
            } else {
                // Packages whose rule removal failed stay in the active set.
                val remaining = getActivePackages(context) - succeeded
                if (remaining.isEmpty()) {
                    if (!FirewallStatus.isInactive(context)) {
                        // The chain is turned off only when no active package remains. If that
                        // fails, every package is reported as failed and nothing is stored.
                        if (!(RootExecutor.execute(null, ChainToggleCommand(0, false, null)) as Boolean)) {
                            return PackageSyncResult(emptySet<String>(), packages)
                        }
                    }

                    setBlockingEnabled(context, false)
                }

                context.getSharedPreferences("app_network_block_prefs", 0).edit()
                    .putStringSet("active_packages", remaining).apply()
            }

            return PackageSyncResult(succeeded, failed)
        }

        @JvmStatic
        public fun getActivePackages(context: Context): Set<String> {
            // The stored active set is ignored unless blocking is currently enabled.
            // isBlockingEnabled may also reset it.
            if (isBlockingEnabled(context)) {
                val activePackages = context.getSharedPreferences("app_network_block_prefs", 0)
                    .getStringSet("active_packages", emptySet())
                if (activePackages != null) {
                    return activePackages
                }
            }

            return emptySet()
        }

        @JvmStatic
        public fun getSelectedPackages(context: Context): Set<String> {
            val preferences = context.getSharedPreferences("app_network_block_prefs", 0)
            // Callers receive the stored set directly and must not modify it.
            return preferences.getStringSet("selected_packages", emptySet()) ?: emptySet()
        }

        @JvmStatic
        public fun isBlockingEnabled(context: Context): Boolean {
            val preferences = context.getSharedPreferences("app_network_block_prefs", 0)
            if (!preferences.getBoolean("enabled", false)) {
                return false
            } else {
                // The timestamp is the elapsedRealtime stored by setBlockingEnabled, and -1 means
                // none. Reading this can reset the state, and commit writes synchronously, so
                // later reads see the cleared values.
                val enabledTimestamp = preferences.getLong("enabled_timestamp", -1L)
                if (enabledTimestamp != -1L && SystemClock.elapsedRealtime() >= enabledTimestamp) {
                    return true
                } else {
                    // The stored timestamp is missing or predates the last boot.
                    preferences.edit().putBoolean("enabled", false).putLong("enabled_timestamp", -1L).putStringSet(
                        "active_packages",
                        emptySet()
                    ).commit()
                    return false
                }
            }
        }

        @JvmStatic
        public fun setBlockingEnabled(context: Context, enabled: Boolean) {
            // Storing elapsedRealtime lets isBlockingEnabled detect a reboot, because that clock
            // restarts from zero at boot.
            context.getSharedPreferences("app_network_block_prefs", 0).edit().putBoolean("enabled", enabled)
                .putLong("enabled_timestamp", if (enabled) SystemClock.elapsedRealtime() else -1L).apply()
        }
    }
}
