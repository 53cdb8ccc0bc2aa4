package unnamed

import android.content.Context
import com.lornera.cjd.security.NativeIntegrity
import java.util.zip.ZipFile

/**
 * The last step of verifyAppIntegrity, written from its caller: the probe runs once per APK
 * fingerprint (package, path, size, mtime), so it checks the installed APK itself: the SHA-256 of
 * each classes*.dex in it (the first commit's SwitchFunction kind 14 picks the entries,
 * PackageInfoMapper kind 10 hashes one) must be accepted by NativeIntegrity.isTrustedDexHash. An APK
 * without dex or that cannot be read fails.
 */
class IntegrityProbe(val context: Context, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return try {
            ZipFile(context.applicationInfo.sourceDir).use { zip ->
                val dexEntries = zip.entries().toList().filter { SwitchFunction(14).invoke(it) as Boolean }
                dexEntries.isNotEmpty() && dexEntries.all { entry ->
                    NativeIntegrity.INSTANCE.isTrustedDexHash(PackageInfoMapper(10, zip).invoke(entry) as String)
                }
            }
        } catch (e: Exception) {
            false
        }
    }
}
