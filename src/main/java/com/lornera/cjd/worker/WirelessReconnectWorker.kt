package com.lornera.cjd.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.dorvitra.activation.AutoRecoveryCoordinator
import com.dorvitra.activation.AutoRecoveryTrigger
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The boot/update reconnect that BootReceiver schedules (missing from the first commit; written
 * from its caller). It hands the work to AutoRecoveryCoordinator with the BOOT_COMPLETED trigger,
 * which checks the start-on-boot setting, the manual stop and the cooldown, records the outcome
 * and starts AdbPairingService's automatic start; the worker waits until the coordinator is done.
 */
class WirelessReconnectWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        suspendCancellableCoroutine { continuation ->
            AutoRecoveryCoordinator.request(applicationContext, AutoRecoveryTrigger.BOOT_COMPLETED) {
                if (continuation.isActive) continuation.resume(Unit)
            }
        }
        return Result.success()
    }

    /** Expedited work runs as a foreground service below Android 12, which needs this notification. */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val manager = applicationContext.getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "特权服务连接", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentTitle("正在恢复服务")
            .setOngoing(true)
            .build()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE)
        } else {
            ForegroundInfo(NOTIFICATION_ID, notification)
        }
    }

    private companion object {
        const val CHANNEL_ID = "toolbox_adb_pairing"
        const val NOTIFICATION_ID = 2002
    }
}
