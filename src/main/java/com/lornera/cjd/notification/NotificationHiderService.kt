package com.lornera.cjd.notification

import android.app.Notification
import android.content.Context
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import unnamed.NotificationHiderSuspendLambda
import unnamed.ErrorResult
import unnamed.NotificationHider
import unnamed.NotificationInfo
import unnamed.NotificationRepository
import unnamed.Result2
import unnamed.Success

/**
 * The notification listener that hides other apps' notifications, written from its callers
 * (NotificationHider, NotificationRepository, NotificationHiderSuspendLambda, CoroutineTask).
 * Hiding snoozes the notification for a long time; showing it again snoozes it for 1 ms, which
 * makes the system repost it at once. records holds every notification the listener knows,
 * hidden the ones this app hid.
 */
class NotificationHiderService : NotificationListenerService() {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val records = ConcurrentHashMap<String, NotificationInfo>()
    val hidden = ConcurrentHashMap<String, NotificationInfo>()

    override fun onListenerConnected() {
        super.onListenerConnected()
        NotificationHider.setService(this)
        // The first scan waits 100 ms (NotificationHiderSuspendLambda mode 0).
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = NotificationHiderSuspendLambda(this, null, 0) as suspend CoroutineScope.() -> Unit)
    }

    override fun onListenerDisconnected() {
        NotificationHider.setService(null)
        super.onListenerDisconnected()
    }

    override fun onDestroy() {
        NotificationHider.setService(null)
        scope.cancel()
        super.onDestroy()
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        processNotification(sbn)
        publish()
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification, rankingMap: RankingMap?, reason: Int) {
        val key = sbn.key
        if (reason == REASON_SNOOZED || hidden.containsKey(key)) {
            // Snoozed by this app: it stays listed as hidden.
            val record = buildRecord(this, sbn, true)
            records[key] = record
            if (hidden.containsKey(key)) hidden[key] = record
        } else {
            records.remove(key)
        }
        publish()
    }

    /** Records a posted notification; one this app hid that comes back is hidden again. */
    fun processNotification(sbn: StatusBarNotification) {
        val key = sbn.key
        if (hidden.containsKey(key)) {
            val record = buildRecord(this, sbn, true)
            records[key] = record
            hidden[key] = record
            snoozeNotification(key, HIDE_DURATION_MS)
        } else {
            records[key] = buildRecord(this, sbn, false)
        }
    }

    fun hideNotification(key: String): Result2<Unit> {
        val record = records[key] ?: return ErrorResult(Exception("找不到通知: $key"))
        val hiddenRecord = record.copy(snoozed = true, lastSeenTime = System.currentTimeMillis())
        hidden[key] = hiddenRecord
        records[key] = hiddenRecord
        snoozeNotification(key, HIDE_DURATION_MS)
        publish()
        return Success(Unit)
    }

    fun showNotification(key: String): Result2<Unit> {
        val record = hidden.remove(key) ?: records[key]
            ?: return ErrorResult(Exception("找不到通知: $key"))
        records[key] = record.copy(snoozed = false, lastSeenTime = System.currentTimeMillis())
        // A snooze of 1 ms reposts the snoozed notification at once.
        snoozeNotification(key, 1L)
        publish()
        return Success(Unit)
    }

    /** Hides again the notifications stored as hidden (prefs notification_hidden_state). */
    suspend fun restoreHiddenNotifications() {
        val prefs = getSharedPreferences("notification_hidden_state", Context.MODE_PRIVATE)
        for ((key, value) in prefs.all) {
            if (value == true && records.containsKey(key) && !hidden.containsKey(key)) {
                hideNotification(key)
            }
        }
    }

    /** rescanRecords, started with the caller's continuation (NotificationHiderSuspendLambda). */
    @Suppress("UNCHECKED_CAST")
    fun rescan(continuation: Continuation<*>): Any? =
        (suspend { rescanRecords() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    /** Rebuilds the records from the system's active and snoozed lists, then publishes them. */
    suspend fun rescanRecords() {
        val active = activeNotifications
        val snoozed = snoozedNotifications
        if (active != null || snoozed != null) {
            records.clear()
            // An active one this app hid is hidden again.
            active?.forEach { processNotification(it) }
            snoozed?.forEach {
                val record = buildRecord(this, it, true)
                records[it.key] = record
                if (hidden.containsKey(it.key)) hidden[it.key] = record
            }
            if (snoozed != null) {
                // Hidden ones the system no longer holds were cancelled by their app.
                hidden.keys.retainAll(records.keys)
            } else {
                for ((key, record) in hidden) records.putIfAbsent(key, record)
            }
        }
        NotificationRepository.update(sortedRecords())
    }

    fun sortedRecords(): List<NotificationInfo> =
        records.values.sortedByDescending { it.postTime }

    private fun publish() {
        NotificationRepository.publish(sortedRecords())
    }

    companion object {
        /** About ten years: the snooze that hides a notification. */
        const val HIDE_DURATION_MS = 10L * 365 * 24 * 60 * 60 * 1000

        /** The first scan after connecting: records, then the stored hidden ones hidden again. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun initialScan(service: NotificationHiderService, continuation: Continuation<*>): Any? =
            (suspend {
                service.rescanRecords()
                service.restoreHiddenNotifications()
            }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

        @JvmStatic
        fun buildRecord(service: NotificationHiderService, sbn: StatusBarNotification, snoozed: Boolean): NotificationInfo {
            val extras = sbn.notification?.extras
            return NotificationInfo(
                key = sbn.key,
                packageName = sbn.packageName,
                title = extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString(),
                text = extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString(),
                postTime = sbn.postTime,
                snoozed = snoozed,
                lastSeenTime = System.currentTimeMillis(),
            )
        }
    }
}
