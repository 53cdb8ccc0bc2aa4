/*
 * Drives LiveTextNotificationService under Robolectric. A start intent must produce a foreground
 * notification with a trimmed title and body, a close action and the live_text_notification
 * channel, and ACTION_STOP must stop the service. A null intent, as on a restart, must fall back
 * to default texts and route the click to MainActivity with the package saved in preferences.
 */
package com.lornera.cjd.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import java.util.Arrays;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowService;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveTextNotificationServiceTest {
    @Test
    public void postsTheTrimmedTextAndStopsOnActionStop() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The title has 26 characters, two more than the 24 the notification keeps, so 五六 is
        // dropped. The body has two spaces on each side.
        Intent start = new Intent(context, LiveTextNotificationService.class)
                .putExtra("extra_title", "一二三四五六七八九十一二三四五六七八九十一二三四五六")
                .putExtra("extra_body", "  正文内容  ")
                .putExtra("extra_show_close_action", true);
        ServiceController<LiveTextNotificationService> controller =
                Robolectric.buildService(LiveTextNotificationService.class, start).create();
        LiveTextNotificationService service = controller.get();
        // 1 is Service.START_STICKY; the stop intent below returns 2, START_NOT_STICKY.
        assertEquals(1, service.onStartCommand(start, 0, 1));
        // target SDK 34: startForeground needs the manifest's type and that type's permission
        ServiceInfo info = context.getPackageManager().getServiceInfo(new ComponentName(context, LiveTextNotificationService.class), 0);
        // The type and the permission are both read from the package manager, so this checks the
        // manifest rather than the service.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE, info.getForegroundServiceType());
        assertTrue(Arrays.asList(context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains(Manifest.permission.FOREGROUND_SERVICE_SPECIAL_USE));

        ShadowService shadow = shadowOf(service);
        Notification notification = shadow.getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(16030, shadow.getLastForegroundNotificationId());
        // The title is cut to 24 characters, the body trimmed.
        assertEquals("一二三四五六七八九十一二三四五六七八九十一二三四",
                notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("正文内容", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // extra_show_close_action was true, and the close action is expected as the first action.
        assertEquals("关闭", notification.actions[0].title.toString());
        assertEquals("live_text_notification", notification.getChannelId());

        Intent stop = new Intent(context, LiveTextNotificationService.class)
                .setAction("com.lornera.cjd.live.ACTION_STOP");
        assertEquals(2, service.onStartCommand(stop, 0, 2));
        // After the stop intent, the service must have called stopSelf and also left the
        // foreground state.
        assertTrue(shadow.isStoppedBySelf());
        assertTrue(shadow.isForegroundStopped());
    }
    @Test
    public void aRestartWithoutIntentUsesDefaultsAndTheSavedClickTarget() {
        Context context = ApplicationProvider.getApplicationContext();
        // commit writes synchronously, so the value is stored before the service is created. The
        // spaces around it are expected to be trimmed in the extra checked below.
        context.getSharedPreferences("live_text_notification", Context.MODE_PRIVATE).edit()
                .putString("click_target_package", " com.example.target ").commit();
        LiveTextNotificationService service =
                Robolectric.buildService(LiveTextNotificationService.class).create().get();
        // Android passes a null intent when it restarts a sticky service, so no extras are
        // available here.
        service.onStartCommand(null, 0, 1);

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("示例应用", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("灵动胶囊、锁屏岛常驻", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent reads, through the Robolectric shadow, the intent wrapped by the content
        // PendingIntent.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.lornera.cjd.MainActivity", open.getComponent().getClassName());
        assertEquals("com.example.target", open.getStringExtra("extra_click_target_package"));
    }
}
