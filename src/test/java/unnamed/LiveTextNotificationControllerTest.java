/*
 * Exercises the capsule screen's two callbacks against Robolectric's notification manager and
 * service records. LiveTextNotificationController is invoked with the switch's new value, and
 * NotificationPermissionSyncJob is run once as a blocking coroutine. Eleven MutableState holders
 * play the screen's fields; both classes read and write them along with the live_text_notification
 * preferences. Turning the switch on trims and saves the title and starts the service with the
 * short text cut down; without notifications nothing starts; turning it off sends ACTION_STOP and
 * clears the shown info. The keep-alive posts again only when the fields differ from what is
 * shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.test.core.app.ApplicationProvider;

import com.lornera.cjd.live.LiveTextNotificationService;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveTextNotificationControllerTest {
    private Application app;
    private NotificationManager nm;
    private SharedPreferences prefs;
    /**
     * One live channel, passed to both the controller and the keep-alive job.
     */
    private final NotificationChannel channel = ChannelBuilder.createLiveChannel();
    // The screen's states: title, body, short text, show close, show icon, dynamic island, short
    // text follows title, click target package, click target name, shown info, switch.
    private MutableState<Object> title, body, shortText, showClose, showIcon, island, follow, target, targetName, shown, on;

    /**
     * With structural equality, setting a value equal to the current one does not count as a
     * change.
     */
    private static MutableState<Object> state(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        nm = app.getSystemService(NotificationManager.class);
        prefs = app.getSharedPreferences("live_text_notification", Context.MODE_PRIVATE);
        // Permission is granted for every test; the no-permission cases turn notifications off on
        // the shadow manager instead.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The padding around the title and the target is there so the tests can check that both
        // come out trimmed.
        title = state("  胶囊标题  ");
        body = state("正文");
        shortText = state("短文案一二三四五");
        showClose = state(true);
        showIcon = state(false);
        island = state(false);
        follow = state(false);
        target = state(" com.example.target ");
        targetName = state("Target");
        // Null means nothing is shown yet, so the first keep-alive run posts.
        shown = state(null);
        on = state(false);
    }

    /** Mode 0, in the argument order the capsule screen builds it. */
    private LiveTextNotificationController onOffSwitch() {
        // The arguments are positional and must follow the constructor order, with targetName,
        // shown and on after prefs.
        return new LiveTextNotificationController(app, title, body, shortText, showClose, showIcon, island, follow, target, nm, channel, prefs, targetName, shown, on);
    }

    @Test
    public void turningTheCapsuleOnStartsTheServiceWithTheScreensText() {
        onOffSwitch().invoke(true);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LiveTextNotificationService.class.getName(), started.getComponent().getClassName());
        // The short text has 8 characters and comes out as its first 7.
        assertEquals("短文案一二三四", started.getStringExtra("extra_short_text"));
        assertEquals(Boolean.TRUE, on.getValue());
        // The title is trimmed both in the screen state and in the saved preferences.
        assertEquals("胶囊标题", title.getValue());
        assertEquals("胶囊标题", prefs.getString("title", null));

        // Builds the service from the same intent and runs onStartCommand so the foreground
        // notification can be read back.
        LiveTextNotificationService service = Robolectric.buildService(LiveTextNotificationService.class, started).create().get();
        service.onStartCommand(started, 0, 1);
        ShadowService shadow = shadowOf(service);
        Notification notification = shadow.getLastForegroundNotification();
        assertEquals(16030, shadow.getLastForegroundNotificationId());
        assertEquals("胶囊标题", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("正文", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The click intent carries the target package trimmed of its spaces.
        assertEquals("com.example.target", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("extra_click_target_package"));
    }

    @Test
    public void withoutPermissionTheSwitchStaysOffAndNothingStarts() {
        // With notifications disabled, the switch stays false and nothing is saved.
        shadowOf(nm).setNotificationsEnabled(false);
        onOffSwitch().invoke(true);

        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(Boolean.FALSE, on.getValue());
        assertFalse(prefs.contains("title"));
    }

    @Test
    public void turningItOffSendsTheStopAction() {
        onOffSwitch().invoke(false);

        // Turning it off starts the service with the stop action rather than stopping it directly.
        assertEquals("com.lornera.cjd.live.ACTION_STOP", shadowOf(app).getNextStartedService().getAction());
        assertEquals(Boolean.FALSE, on.getValue());
        assertNull(shown.getValue());
    }

    /** The keep-alive, run as a coroutine the way the screen launches it. */
    private void runKeepAlive() throws InterruptedException {
        // The job is passed its fields positionally, with null as the last argument; the raw
        // Function2 cast lets runBlocking run it as the coroutine body.
        NotificationPermissionSyncJob job = new NotificationPermissionSyncJob(app, on, title, body, shortText, showClose, showIcon, island, follow, target, nm, channel, shown, prefs, targetName, null);
        // runBlocking returns only when the job's body finishes, so each call is one complete
        // pass.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) job);
    }

    @Test
    public void keepAliveTurnsTheSwitchOffWhenPermissionIsLost() throws InterruptedException {
        on.setValue(true);
        shadowOf(nm).setNotificationsEnabled(false);

        runKeepAlive();

        // When permission is lost, the switch goes off and no service is started.
        assertEquals(Boolean.FALSE, on.getValue());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void keepAliveRepostsOnlyWhenTheTextChanged() throws InterruptedException {
        on.setValue(true);
        // On the first pass shown was null, so the job posts and records the shown settings with
        // the trimmed title.
        runKeepAlive();
        assertNotNull(shadowOf(app).getNextStartedService());
        assertEquals("胶囊标题", ((NotificationSettings) shown.getValue()).title);

        // A second pass with unchanged fields starts nothing, and the switch stays on.
        runKeepAlive();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(Boolean.TRUE, on.getValue());
    }
}
