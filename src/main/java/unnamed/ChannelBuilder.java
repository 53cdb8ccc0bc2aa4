package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Builds the notification channel of com.lornera.cjd.live.LiveTextNotificationService and the
 * builders that post to it. Written from the service's calls (the first commit lacks it).
 */
public final class ChannelBuilder {
    /** Channel of the live text ("灵动胶囊常驻") notification. */
    public static final String CHANNEL_ID = "live_text_notification";

    private ChannelBuilder() {
    }

    public static NotificationChannel createLiveChannel() {
        return new NotificationChannel(CHANNEL_ID, "灵动胶囊常驻", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void applyDefaults(NotificationChannel channel) {
        channel.setDescription("自定义胶囊和锁屏岛内容");
        channel.enableVibration(false);
        channel.enableLights(false);
    }

    public static void setImportance(NotificationChannel channel) {
        // Promoted (capsule / lock-screen island) notifications need at least default importance;
        // the sound is cleared separately, so the notification stays silent.
        channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void setGroupId(NotificationChannel channel) {
        // The service creates no channel group, so the channel is kept outside any group
        // (createNotificationChannel rejects a group that does not exist).
        channel.setGroup(null);
    }

    public static void setLockScreen(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static Notification.Builder newBuilder(Context context) {
        return new Notification.Builder(context, CHANNEL_ID);
    }
}
