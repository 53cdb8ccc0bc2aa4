/*
 * Tests the per-notification hide/show switch. DispatchAction2 with case 0 hides a listed
 * notification through NotificationViewModel. setNotificationHidden shows it again and releases
 * its key. NotificationToggleLambda leaves a key alone while that key is already in the operating
 * set. Each test builds its own repository and a view model with all five use cases.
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
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNotificationListenerService
import unnamed.DispatchAction2
import unnamed.GetNotificationDisplayPreferenceUseCase
import unnamed.GetNotificationsUseCase
import unnamed.HiddenNotificationUseCase
import unnamed.NotificationPreferenceUseCase
import unnamed.NotificationRepository
import unnamed.NotificationRepository2
import unnamed.NotificationToggleLambda
import unnamed.NotificationUseCase
import unnamed.Success

/** C12: the hide/show switch of one notification (DispatchAction2 case 0, NotificationToggleLambda through the view model). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationToggleLambdaTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Polls condition for up to 5 s of wall-clock time, idling the main looper each round so work
     * posted to the main thread runs, with 10 ms sleeps between checks. Throws AssertionError once
     * the deadline passes with the condition still false.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(10)
        }
    }

    private fun model(): NotificationViewModel {
        val repository = NotificationRepository(NotificationRepository2(context), context)
        return NotificationViewModel(context, GetNotificationsUseCase(repository),
            HiddenNotificationUseCase(repository), NotificationUseCase(repository),
            GetNotificationDisplayPreferenceUseCase(repository), NotificationPreferenceUseCase(repository))
    }

    @Test
    fun hiddenNotificationIsShownAgain() {
        val controller = Robolectric.buildService(NotificationHiderService::class.java).create()
        val service = controller.get()
        val sbn = StatusBarNotification("com.example.chat", "com.example.chat", 2, null, 10002, 0,
            Notification.Builder(context, "c").setContentTitle("新消息").build(), Process.myUserHandle(), null, 2000L)
        Shadow.extract<ShadowNotificationListenerService>(service).addActiveNotification(sbn)
        // enabled_notification_listeners holds the service's flattened component name, which is
        // how Android records that this app has notification access.
        Settings.Secure.putString(context.contentResolver, "enabled_notification_listeners",
            ComponentName(context, NotificationHiderService::class.java).flattenToString())
        val model = model()
        service.onListenerConnected()
        // Waits for the scan started by the connection to publish the notification.
        awaitUntil { NotificationRepository.published.value.any { it.key == sbn.key } }

        // The page's switch (DispatchAction2 case 0) means visible: switching it off hides.
        DispatchAction2(0, model, NotificationRepository.published.value.single { it.key == sbn.key }).invoke(false)
        // invoke(false) switches visibility off, so the result to wait for is the hide message.
        awaitUntil { (model.operationResult.value as? Success<*>)?.data == "已隐藏" }
        assertTrue(NotificationRepository.published.value.single { it.key == sbn.key }.snoozed)
        // Resetting the result to null lets the next wait, which only checks for a non-null value,
        // see the show result rather than the earlier hide result.
        model.clearOperationResult()

        model.setNotificationHidden(sbn.key, false)
        awaitUntil { model.operationResult.value != null }
        assertEquals("已恢复", (model.operationResult.value as Success<*>).data)
        assertFalse(NotificationRepository.published.value.single { it.key == sbn.key }.snoozed)
        // The key leaves the operating set once the change ends, so the set is empty again.
        assertTrue(model.operatingNotificationKeys.value.let { it as Set<*> }.isEmpty())
        controller.destroy()
    }

    /** A key whose change is still running is not changed a second time. */
    @Test
    fun keyAlreadyBeingChangedIsSkipped() {
        val model = model()
        // The key follows the StatusBarNotification form userId|pkg|id|tag|uid for id 2 and uid
        // 10002.
        model._operatingNotificationKeys.value = setOf("0|com.example.chat|2|null|10002")
        runBlocking {
            // runBlocking's own scope is passed in, so any work the lambda launches finishes
            // before runBlocking returns.
            NotificationToggleLambda().invokeForNotification(this, model, "0|com.example.chat|2|null|10002", true)
        }
        // A skipped key sets no operation result and leaves the operating set exactly as seeded.
        assertNull(model.operationResult.value)
        assertEquals(setOf("0|com.example.chat|2|null|10002"), model._operatingNotificationKeys.value)
    }
}
