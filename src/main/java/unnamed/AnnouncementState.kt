package unnamed

import com.lornera.cjd.data.UpdateInfo
import java.security.MessageDigest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The home announcement (jobs.md C23) of UpdateViewModel: the remote config's homeAnnouncement,
 * trimmed, unless its fingerprint is the one stored as dismissed. Written from its callers
 * (UpdateViewModel and the UpdateInfo collector in MultiTaskCoroutine's last case).
 */
class AnnouncementState(
    @JvmField val dismissedWrapped: () -> String?,
    @JvmField val setDismissedWrapped: (String?) -> Unit,
) {
    @JvmField
    val currentAnnouncement = MutableStateFlow<String?>(null)

    val homeAnnouncement: StateFlow<String?> = currentAnnouncement.asStateFlow()

    /** A null update leaves the announcement unchanged; a blank one clears it. */
    fun onUpdateStateChanged(info: UpdateInfo?) {
        if (info == null) return
        synchronized(this) {
            val content = info.appConfig?.homeAnnouncement?.trim()?.takeIf { it.isNotBlank() }
            currentAnnouncement.value = if (content != null && wrap(content) != dismissedWrapped()) content else null
        }
    }

    companion object {
        /** The fingerprint stored for a dismissed announcement: SHA-256 of its text, in hex. */
        @JvmStatic
        fun wrap(announcement: String): String =
            MessageDigest.getInstance("SHA-256").digest(announcement.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
