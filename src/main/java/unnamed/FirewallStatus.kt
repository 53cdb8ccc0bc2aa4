package unnamed

import android.content.Context
import java.util.concurrent.CancellationException

/** The firewall chain's state, written from its callers in InsetsProvider (the first commit lacks it). */
object FirewallStatus {
    /** True when the chain reads back as off; an unreadable chain does not count as off. */
    suspend fun isInactive(context: Context): Boolean {
        return try {
            !ActivationShell.withWriteVerification(context) { ActivationShell.isChain3Enabled() }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            false
        }
    }
}
