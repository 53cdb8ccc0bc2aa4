package unnamed

/**
 * What the notification manager still lacks, written from its callers (NotificationViewModel,
 * NotificationSettingsContent, NotificationPermissionContent).
 */
enum class PermissionStatus {
    GRANTED,
    NOTIFICATION_DISABLED,
    LISTENER_NOT_ENABLED,
}
