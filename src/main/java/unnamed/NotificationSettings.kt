package unnamed

/**
 * What the live capsule screen shows in its notification, collected by TimerHelper.collect from
 * the screen's eight states. The keep-alive compares two of these to see whether anything changed,
 * so it is a data class (equals over all fields). Written from its callers
 * (LiveTextNotificationController, NotificationPermissionSyncJob).
 */
data class NotificationSettings(
    @JvmField val title: String,
    @JvmField val body: String,
    @JvmField val shortText: String,
    @JvmField val showClose: Boolean,
    @JvmField val showIcon: Boolean,
    @JvmField val dynamicIsland: Boolean,
    @JvmField val shortTextFollowTitle: Boolean,
    @JvmField val clickTargetPackage: String,
)
