package unnamed

import android.content.Context
import com.lornera.cjd.security.NativeIntegrity
import java.security.MessageDigest
import java.util.zip.ZipFile

/**
 * The last step of verifyAppIntegrity, written from its caller: the probe runs once per APK
 * fingerprint (package, path, size, mtime), so it checks the installed APK itself: the SHA-256 of
 * each classes*.dex in it must be accepted by NativeIntegrity.isTrustedDexHash. An APK without dex
 * or that cannot be read fails.
 */
class IntegrityProbe(val context: Context, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return try {
            ZipFile(context.applicationInfo.sourceDir).use { zip ->
                val dexEntries = zip.entries().toList().filter { it.name.matches(Regex("classes\\d*\\.dex")) }
                dexEntries.isNotEmpty() && dexEntries.all { entry ->
                    val digest = MessageDigest.getInstance("SHA-256")
                    zip.getInputStream(entry).use { input ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            digest.update(buffer, 0, read)
                        }
                    }
                    NativeIntegrity.INSTANCE.isTrustedDexHash(digest.digest().joinToString(":") { String.format("%02X", it) })
                }
            }
        } catch (e: Exception) {
            false
        }
    }
}
