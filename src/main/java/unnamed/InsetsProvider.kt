package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Build
import android.os.SystemClock
import com.lornera.cjd.security.NativeIntegrity
import java.io.File
import java.security.MessageDigest

/*
 * The integrity gate (F1) and the bottom-bar style (C27) of the first commit's InsetsProvider: its
 * members verifyAppIntegrity, getSigningHashes, resolveBottomBarStyle, cacheLock and KIND_6, as they
 * stand there. The rest of InsetsProvider.kt (window bounds, alignments, APK export, the composable
 * rememberBottomBarStyle) waits under pending/ and joins this class when it builds.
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

        @JvmStatic
        public fun resolveBottomBarStyle(context: Context, preferences: SharedPreferences): BottomBarStyle {
            // The lock makes concurrent first calls compute and store a single default.
            synchronized(KIND_6) {
                val storedStyle = preferences.getString("bottom_bar_style", null)
                if (storedStyle != null) {
                    // An unknown stored key falls back to LIQUID_GLASS without overwriting the
                    // stored value.
                    return BottomBarStyle.entries.firstOrNull { it.key == storedStyle } ?: BottomBarStyle.LIQUID_GLASS
                }

                // If the package info cannot be read, the default becomes LIQUID_GLASS.
                val packageInfo = runCatching {
                    context.packageManager.getPackageInfo(context.packageName, 0)
                }.getOrNull()
                val firstInstallTime = packageInfo?.firstInstallTime
                val lastUpdateTime = packageInfo?.lastUpdateTime
                // A never-updated install gets the standard bar by default.
                val style = if (firstInstallTime != null && firstInstallTime > 0L) {
                    if (lastUpdateTime != null && firstInstallTime == lastUpdateTime) {
                        BottomBarStyle.STANDARD
                    } else {
                        BottomBarStyle.LIQUID_GLASS
                    }
                } else {
                    BottomBarStyle.LIQUID_GLASS
                }

                // The default is stored, so later calls and the listener read a fixed value
                // instead of recomputing it.
                preferences.edit().putString("bottom_bar_style", style.key).apply()
                return style
            }
        }
    }
}
