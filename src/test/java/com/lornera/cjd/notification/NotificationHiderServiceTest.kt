/*
 * Runs NotificationHiderService against NotificationRepository and its use cases under
 * Robolectric. The first test lists two posted notifications and hides one through the snooze
 * path, storing that in preferences. It keeps that one listed when the system reports the snooze
 * as a removal, shows it again, and drops the other on an app cancel. With no listener bound, both
 * before creation and after destroy, the use cases fail. The second test stores a key as hidden
 * before connecting and expects the connection to hide it again. NotificationRepository.published
 * is read through the class, as shared state.
 */
package com.lornera.cjd.notification

import android.app.Application
import android.app.Notification
import android.content.Context
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNotificationListenerService
import unnamed.ErrorResult
import unnamed.GetNotificationsUseCase
import unnamed.HiddenNotificationUseCase
import unnamed.NotificationRepository
import unnamed.NotificationRepository2
import unnamed.NotificationUseCase
import unnamed.Success

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationHiderServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Builds a notification posted by pkg with uid 10000 + id and the given post time. Its key has
     * the form userId|pkg|id|tag|uid, so id 2 from com.example.chat under user 0 gives
     * 0|com.example.chat|2|null|10002.
     */
    private fun posted(pkg: String, id: Int, title: String, postTime: Long): StatusBarNotification {
        val notification = Notification.Builder(context, "c").setContentTitle(title).build()
        return StatusBarNotification(pkg, pkg, id, null, 10000 + id, 0, notification,
            Process.myUserHandle(), null, postTime)
    }

    @Test
    fun listsOtherAppsNotificationsAndHidesAndShowsOne() = runBlocking {
        val repository = NotificationRepository(NotificationRepository2(context), context)
        val getNotifications = GetNotificationsUseCase(repository)
        // No listener bound: listing and hiding fail.
        assertTrue(getNotifications() is ErrorResult)
        assertTrue(HiddenNotificationUseCase(repository).sendHiddenNotification("none") is ErrorResult)

        val controller = Robolectric.buildService(NotificationHiderService::class.java).create()
        val service = controller.get()
        service.onListenerConnected()
        // Lets the scan that the connection starts finish first.
        kotlinx.coroutines.delay(300)
        val system = posted("com.android.systemui", 1, "USB 调试已连接", 1000L)
        val other = posted("com.example.chat", 2, "新消息", 2000L)
        val shadow = Shadow.extract<ShadowNotificationListenerService>(service)
        for (sbn in listOf(system, other)) {
            // Each notification is both added to the shadow's active list and delivered through
            // the posted callback.
            shadow.addActiveNotification(sbn)
            service.onNotificationPosted(sbn)
        }

        val listed = (getNotifications() as Success).data
        // Newest first: the chat notification posted at 2000 comes before the system one posted at
        // 1000.
        assertEquals(listOf("com.example.chat", "com.android.systemui"), listed.map { it.packageName })
        assertEquals("USB 调试已连接", listed[1].title)

        assertTrue(HiddenNotificationUseCase(repository).sendHiddenNotification(system.key) is Success)
        val prefs = context.getSharedPreferences("notification_hidden_state", Context.MODE_PRIVATE)
        // Hiding writes true under the notification's key in notification_hidden_state.
        assertTrue(prefs.getBoolean(system.key, false))
        assertTrue(NotificationRepository.published.value.single { it.key == system.key }.snoozed)
        // The system reports the snooze as a removal; the notification stays listed as hidden.
        service.onNotificationRemoved(system, null, android.service.notification.NotificationListenerService.REASON_SNOOZED)
        // Both entries stay published after the snooze removal.
        assertEquals(2, NotificationRepository.published.value.size)
        assertEquals(listOf(system.key), (repository.restoreHiddenNotifications() as Success).data
            .map { (it as unnamed.NotificationInfo).key })

        assertTrue(NotificationUseCase(repository).showNotification(system.key) is Success)
        // Showing again removes the key rather than storing false.
        assertFalse(prefs.contains(system.key))
        assertFalse(NotificationRepository.published.value.single { it.key == system.key }.snoozed)
        // Removal by its app takes it off the list.
        service.onNotificationRemoved(other, null, android.service.notification.NotificationListenerService.REASON_APP_CANCEL)
        assertEquals(listOf(system.key), NotificationRepository.published.value.map { it.key })
        controller.destroy()
        // After destroy no listener is bound, so listing fails again as it did at the start.
        assertTrue(getNotifications() is ErrorResult)
    }

    @Test
    fun onConnectingHidesAgainTheOnesStoredAsHidden() = runBlocking {
        val chat = posted("com.example.chat", 3, "旧消息", 3000L)
        // commit is synchronous, so the hidden flag is stored before the service starts.
        context.getSharedPreferences("notification_hidden_state", Context.MODE_PRIVATE).edit()
            .putBoolean(chat.key, true).commit()
        val controller = Robolectric.buildService(NotificationHiderService::class.java).create()
        val service = controller.get()
        Shadow.extract<ShadowNotificationListenerService>(service).addActiveNotification(chat)
        service.onListenerConnected()
        // Polls every 20 ms until the published entry is marked snoozed; withTimeout throws if
        // that takes longer than 5 s.
        kotlinx.coroutines.withTimeout(5000) {
            while (NotificationRepository.published.value.singleOrNull { it.key == chat.key }?.snoozed != true) {
                kotlinx.coroutines.delay(20)
            }
        }
        // The service's hidden map also holds the key.
        assertTrue(service.hidden.containsKey(chat.key))
        controller.destroy()
        // runBlocking returns its last expression, and destroy returns the controller. Ending with
        // Unit keeps the test method's return type Unit, which JUnit needs.
        Unit
    }
}
