package unnamed

import android.annotation.SuppressLint
import android.content.Context

/** Reads device facts without the privileged shell. */
object DeviceInfo {
    /**
     * The vendor's marketing name (system property ro.config.marketing_name), read through the
     * hidden android.os.SystemProperties; null when absent or unreadable.
     */
    @SuppressLint("PrivateApi")
    fun readMarketingName(context: Context): String? = try {
        val get = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
        (get.invoke(null, "ro.config.marketing_name") as? String)?.trim()?.takeIf { it.isNotEmpty() }
    } catch (e: Exception) {
        null
    }
}
