/*
 * Static wrappers over platform notification, pending-intent, view and bitmap calls, taking the
 * pairing service as the context where one is needed. createChannel and both builder methods share
 * the channel id "toolbox_adb_pairing", while getHighPriorityChannel looks up a different id.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.view.View;

import com.dorvitra.activation.adb.AdbPairingService;

public abstract class NotificationHelper {
    public static void disableBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    public static Notification.Builder createNotificationBuilder(AdbPairingService adbPairingService) {
        return new Notification.Builder(adbPairingService, "toolbox_adb_pairing");
    }

    public static NotificationChannel getHighPriorityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("adb_pairing_channel_high");
    }

    public static NotificationChannel createChannel() {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH; the second argument is the channel
        // name shown to the user.
        return new NotificationChannel("toolbox_adb_pairing", "独立激活与配对", 4);
    }

    public static Notification.Builder newNotificationBuilder(AdbPairingService adbPairingService) {
        return new Notification.Builder(adbPairingService, "toolbox_adb_pairing");
    }

    public static PendingIntent createForegroundServiceIntent(AdbPairingService adbPairingService, Intent intent, int flags) {
        // Request code 101 is fixed, so calls with an equal intent share one PendingIntent, and
        // the flags decide whether it is updated or reused.
        return PendingIntent.getForegroundService(adbPairingService, 101, intent, flags);
    }

    public static void clearSound(NotificationChannel notificationChannel) {
        notificationChannel.setSound(null, null);
    }

    public static void requestForegroundServiceIntent(AdbPairingService adbPairingService, Intent intent, int flags) {
        // Does the same as createForegroundServiceIntent but drops the returned PendingIntent.
        PendingIntent.getForegroundService(adbPairingService, 101, intent, flags);
    }

    public static void enableAutofill(View inputView) {
        // Value 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
        inputView.setImportantForAutofill(1);
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, ColorSpace colorSpace) {
        // Null display metrics mean no display density is applied; the true argument asks for an
        // alpha channel.
        return Bitmap.createBitmap(null, width, height, config, true, colorSpace);
    }

    public static void noOp() {}
}
