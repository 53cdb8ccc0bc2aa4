/*
 * A started foreground service that keeps one ongoing notification up, built from the start
 * intent's extras. Missing extras get defaults, and the title and body are length-capped. onCreate
 * registers the channel on API 26 and later. Each onStartCommand rebuilds the notification with a
 * tap intent to MainActivity and a stop intent aimed back at this service, then reposts it under
 * the same foreground id. The stop action removes the notification, clears the active flag in
 * ServiceStateController and ends the service. The app icon bitmap is cached in a field and reused
 * across starts.
 */
package com.lornera.cjd.live;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.lornera.cjd.R;

import unnamed.ChannelBuilder;
import unnamed.PromotedNotifier;
import unnamed.ServiceStateController;
import unnamed.StringTrimmer;

public final class LiveTextNotificationService extends Service {
    public static final int defaultFlags = 0;

    public Bitmap cachedAppIcon;

    /**
     * Reuses the drawable's own bitmap when it has one; otherwise it draws into a new ARGB_8888
     * bitmap. A side without a positive intrinsic size becomes 96 px, so a drawable reporting -1
     * by -1 yields a 96x96 bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if ((drawable instanceof BitmapDrawable) && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Some drawables have no intrinsic width/height
            int width = drawable.getIntrinsicWidth();
            int width2 = width > 0 ? width
                    : 96;
            int height = drawable.getIntrinsicHeight();
            int height2 = height > 0 ? height : 96;

            Bitmap bitmap = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            // Stretches the drawable over the whole bitmap; with its previous bounds it could draw
            // nothing or only part of it.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        int sdkInt = Build.VERSION.SDK_INT;
        // Notification channels only exist from API 26, so older devices skip channel setup.
        if (sdkInt < 26) return;

        NotificationChannel channel = ChannelBuilder.createLiveChannel();
        ChannelBuilder.applyDefaults(channel);
        channel.setShowBadge(false);
        ChannelBuilder.setImportance(channel);
        ChannelBuilder.setGroupId(channel);
        // A null sound and null audio attributes make posts on this channel silent.
        channel.setSound(null, null);
        ChannelBuilder.setLockScreen(channel);

        NotificationManager nm = getSystemService(NotificationManager.class);
        nm.createNotificationChannel(channel);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts the service after onStartCommand returned
        // START_STICKY, so every extra read below is null-guarded.
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            switch (action) {
                case "com.lornera.cjd.live.ACTION_STOP":
                    ServiceStateController.setActive(this, false);
                    // Removes the notification along with foreground state. START_NOT_STICKY keeps
                    // the system from recreating the stopped service.
                    stopForeground(STOP_FOREGROUND_REMOVE);
                    stopSelf();
                    return START_NOT_STICKY;
            }
        }

        // 标题：作为 contentTitle
        String title = intent != null ? intent.getStringExtra("extra_title") : null;
        if (title == null) {
            title = "示例应用";
        } else {
            title = StringTrimmer.truncate(24, title);
            // If truncation leaves nothing, a single space is used instead, so the title is never
            // empty.
            if (title.length() == 0) title = " ";
        }

        // 正文：作为 contentText & BigTextStyle 内容
        String body = intent != null ? intent.getStringExtra("extra_body") : null;
        if (body != null) {
            String trimmed = StringTrimmer.trim(body).toString();
            body = trimmed != null ? StringTrimmer.truncate(80, trimmed) : null;
        }
        if (body == null) {
            body = "灵动胶囊、锁屏岛常驻";
        }

        // 灵动岛短文案
        String shortText = intent != null ? intent.getStringExtra("extra_short_text") : null;
        if (shortText != null) {
            String trimmed = StringTrimmer.trim(shortText).toString();
            // A blank or missing short text becomes one space.
            shortText = (trimmed == null || trimmed.length() == 0) ? " " : trimmed;
        } else {
            shortText = " ";
        }

        // Without an intent, the close action is shown and the app icon is not.
        boolean showCloseAction = intent != null ? intent.getBooleanExtra("extra_show_close_action", true)
                : true;
        boolean showIcon = intent != null ? intent.getBooleanExtra("extra_show_notification_icon", false)
                : false;

        // 点击跳转目标
        String clickTarget = intent != null ? intent.getStringExtra("extra_click_target_package") : null;
        // With no click target in the intent, the package saved in the "live_text_notification"
        // preferences is used; a blank saved value counts as none.
        if (clickTarget == null) {
            String saved = getSharedPreferences("live_text_notification", Context.MODE_PRIVATE)
                    .getString("click_target_package", null);
            if (saved != null) {
                String trimmed = StringTrimmer.trim(saved).toString();
                clickTarget = trimmed == null || trimmed.length() == 0 ? null : trimmed;
            } else {
                clickTarget = null;
            }
        }
        String target = clickTarget != null ? StringTrimmer.trim(clickTarget).toString() : null;
        // Normalised to a non-null string, so the hashCode and length checks below need no null
        // handling.
        if (target == null) target = "";

        Intent openIntent = new Intent().setClassName(this, "com.lornera.cjd.MainActivity");
        openIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (target.length() > 0) {
            openIntent.putExtra("extra_click_target_package", target);
        }

        // The target's hash is the request code. Extras don't count when PendingIntents are
        // matched, so without it FLAG_UPDATE_CURRENT would swap the extras of one shared intent
        // for every target.
        PendingIntent contentIntent = PendingIntent.getActivity(
                this,
                target.hashCode(),
                openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        PendingIntent stopPendingIntent = PendingIntent.getService(
                this,
                1,
                new Intent(this, LiveTextNotificationService.class).setAction("com.lornera.cjd.live.ACTION_STOP"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        Notification.Builder builder = ChannelBuilder.newBuilder(this)
                .setSmallIcon(showIcon ? R.mipmap.ic_launcher : R.drawable.ic_live_text_dot)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new Notification.BigTextStyle().bigText(body))
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setContentIntent(contentIntent);

        if (showIcon) {
            // The icon is loaded once. A failure leaves cachedAppIcon null, so the next start
            // tries again and this one posts without a large icon.
            Bitmap icon = cachedAppIcon;
            if (icon == null) {
                try {
                    PackageManager pm = getPackageManager();
                    Drawable d = pm.getApplicationIcon(getApplicationInfo());
                    icon = drawableToBitmap(d);
                    cachedAppIcon = icon;
                } catch (Exception ignored) {
                    icon = null;
                }
            }
            if (icon != null) builder.setLargeIcon(icon);
        }

        if (showCloseAction) {
            Notification.Action action2 = new Notification.Action.Builder(
                    0, // iconRes unused
                    "关闭",
                    stopPendingIntent
            ).build();
            builder.addAction(action2);
        }

        // On API 36 and later, the notification also asks to be shown as a promoted ongoing
        // notification carrying the short text.
        if (Build.VERSION.SDK_INT >= 36) {
            PromotedNotifier.setShortCriticalText(builder, shortText);
            Bundle extras = new Bundle();
            extras.putBoolean("android.requestPromotedOngoing", true);
            builder.addExtras(extras);
        }

        Notification notification = builder.build();

        if (Build.VERSION.SDK_INT >= 36) {
            // Runs after build() because it works on the built Notification, not on the builder.
            PromotedNotifier.markPromoted(notification);
            NotificationManager nm = getSystemService(NotificationManager.class);
            PromotedNotifier.registerPromoted(nm);
        }

        // The fixed id 16030 makes every start replace the same notification. The return value 1
        // is START_STICKY, which is why a null intent is handled above.
        startForeground(16030, notification);
        ServiceStateController.setActive(this, true);
        return 1;
    }
}
