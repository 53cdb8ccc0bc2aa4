package unnamed

import javax.inject.Inject

/**
 * Reads the "show only system apps" setting (prefs notification_hidden_state, key
 * show_only_system_apps), written from its caller NotificationViewModel.
 */
class GetNotificationDisplayPreferenceUseCase @Inject constructor(
    private val repository: NotificationRepository,
) {
    suspend operator fun invoke(): Boolean =
        repository.notificationStore.getShowOnlySystemApps().data() ?: false
}
