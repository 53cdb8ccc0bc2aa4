package unnamed

/**
 * One notification of another app as the listener service sees it, written from its callers
 * (NotificationHiderService's records, NotificationRepository's hidden list, the view model's
 * system-app filter). snoozed is true while the app keeps it hidden.
 */
data class NotificationInfo(
    @JvmField val key: String,
    @JvmField val packageName: String,
    @JvmField val title: String?,
    @JvmField val text: String?,
    @JvmField val postTime: Long,
    @JvmField val snoozed: Boolean,
    @JvmField val lastSeenTime: Long,
)
