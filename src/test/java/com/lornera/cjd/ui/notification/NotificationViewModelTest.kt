/*
 * Exercises NotificationViewModel with NotificationHiderService under Robolectric. Once the
 * listener connects, the model must list both notifications newest first and report access
 * granted. Switching to system apps only must filter the list and save that choice, and hiding
 * must snooze the notification. Clearing notification access must turn the permission status into
 * LISTENER_NOT_ENABLED after a fresh check. The model is created before the listener connects, and
 * the test waits for the published list to reach it.
 */
package com.lornera.cjd.ui.notification

import android.app.Application
import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import androidx.test.core.app.ApplicationProvider
import com.lornera.cjd.notification.NotificationHiderService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNotificationListenerService
import unnamed.GetNotificationDisplayPreferenceUseCase
import unnamed.GetNotificationsUseCase
import unnamed.HiddenNotificationUseCase
import unnamed.NotificationInfo
import unnamed.NotificationPreferenceUseCase
import unnamed.NotificationRepository
import unnamed.NotificationRepository2
import unnamed.NotificationUseCase
import unnamed.PermissionStatus
import unnamed.Success

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Polls for up to 5 s of wall-clock time, idling the main looper between checks so the model's
     * main-thread work can run, and throws AssertionError on timeout.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(10)
        }
    }

    /**
     * Returns null unless notificationsState is a Success holding a list, so waits on it keep
     * polling through any other state.
     */
    private fun shownPackages(model: NotificationViewModel): List<String>? =
        ((model.notificationsState.value as? Success<*>)?.data as? List<*>)
            ?.map { (it as NotificationInfo).packageName }

    @Test
    fun listsFiltersHidesAndChecksPermission() {
        val controller = Robolectric.buildService(NotificationHiderService::class.java).create()
        val service = controller.get()
        val shadow = Shadow.extract<ShadowNotificationListenerService>(service)
        val system = StatusBarNotification("com.android.systemui", "com.android.systemui", 1, null, 10001, 0,
            Notification.Builder(context, "c").setContentTitle("USB").build(), Process.myUserHandle(), null, 1000L)
        val other = StatusBarNotification("com.example.chat", "com.example.chat", 2, null, 10002, 0,
            Notification.Builder(context, "c").setContentTitle("新消息").build(), Process.myUserHandle(), null, 2000L)
        // Both notifications are in the active list before the listener connects, so the
        // connection's scan finds them without posted callbacks.
        shadow.addActiveNotification(system)
        shadow.addActiveNotification(other)
        // Notification access granted to the listener.
        Settings.Secure.putString(context.contentResolver, "enabled_notification_listeners",
            ComponentName(context, NotificationHiderService::class.java).flattenToString())

        val repository = NotificationRepository(NotificationRepository2(context), context)
        val model = NotificationViewModel(context, GetNotificationsUseCase(repository),
            HiddenNotificationUseCase(repository), NotificationUseCase(repository),
            GetNotificationDisplayPreferenceUseCase(repository), NotificationPreferenceUseCase(repository))
        service.onListenerConnected()
        // chat, posted at 2000, comes before systemui, posted at 1000.
        awaitUntil { shownPackages(model) == listOf("com.example.chat", "com.android.systemui") }
        // permissionStatus is read only after isCheckingPermission turns false, so no value from
        // an unfinished check is asserted.
        awaitUntil { model.isCheckingPermission.value == false }
        assertEquals(PermissionStatus.GRANTED, model.permissionStatus.value)

        // "显示系统应用": only com.android.*, com.google.android.* and android.* stay; the choice is saved.
        model.toggleShowOnlySystemApps()
        awaitUntil { shownPackages(model) == listOf("com.android.systemui") }
        // The choice is stored under show_only_system_apps in the same notification_hidden_state
        // file that holds hidden keys.
        assertTrue(context.getSharedPreferences("notification_hidden_state", Context.MODE_PRIVATE)
            .getBoolean("show_only_system_apps", false))

        model.setNotificationHidden(system.key, true)
        // operationResult has been null until now in this test, so any non-null value is this
        // hide's result.
        awaitUntil { model.operationResult.value != null }
        assertEquals("已隐藏", (model.operationResult.value as Success<*>).data)
        assertTrue(NotificationRepository.published.value.single { it.key == system.key }.snoozed)

        // Without notification access the listener row is what is missing.
        Settings.Secure.putString(context.contentResolver, "enabled_notification_listeners", "")
        // The empty setting lists no listener, and checkPermissionStatus is called so the model
        // reads the setting again.
        model.checkPermissionStatus()
        awaitUntil { model.permissionStatus.value == PermissionStatus.LISTENER_NOT_ENABLED }
        controller.destroy()
    }
}
