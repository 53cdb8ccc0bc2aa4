/*
 * Suspending helpers for the notification screen: pass a timer tag to a holder's state, flip the
 * system-apps-only preference, and scroll a pager to an index.
 */
package unnamed

import com.lornera.cjd.ui.notification.NotificationViewModel
import androidx.compose.foundation.pager.PagerState

internal suspend fun runTimerCase(holder: ViewModelHolder, tag: Int) {
    holder.state.update(tag)
}

internal suspend fun NotificationViewModel.refreshShowOnlySystemApps() {
    val current = (_showOnlySystemApps.value as Boolean)
    val next = !current
    // The flag changes only when the use case returns Success; on any other result it keeps its
    // old value.
    when (val result = setNotificationDisplayPreferenceUseCase.execute(next)) {
        is Success -> _showOnlySystemApps.value = next
        else -> result.exceptionOrNull()
    }
}

internal suspend fun resetAndScrollNotification(scroller: PagerState, index: Int) {
    scroller.awaitReady()
    scroller.moveTo(scroller.positionOf(index), 0f, true)
}
