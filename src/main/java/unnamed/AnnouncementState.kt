package unnamed

import java.security.MessageDigest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The home announcement of UpdateViewModel: the remote config's homeAnnouncement,
 * trimmed, unless its fingerprint is the one stored as dismissed. Written from its callers
 * (UpdateViewModel and the UpdateInfo collector in MultiTaskCoroutine's last case, which
 * observeUpdateState runs).
 */
class AnnouncementState(
    @JvmField val dismissedWrapped: () -> String?,
    @JvmField val setDismissedWrapped: (String?) -> Unit,
) {
    @JvmField
    val currentAnnouncement = MutableStateFlow<String?>(null)

    val homeAnnouncement: StateFlow<String?> = currentAnnouncement.asStateFlow()

    companion object {
        /** The fingerprint stored for a dismissed announcement: SHA-256 of its text, in hex. */
        @JvmStatic
        fun wrap(announcement: String): String =
            MessageDigest.getInstance("SHA-256").digest(announcement.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
