package com.dorvitra.activation.adb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adbd.AdbdStandIn;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.dorvitra.activation.ConnectionGuideStore;
import com.dorvitra.activation.ConnectionPhase;
import com.dorvitra.activation.ServiceSettingsStore;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdbPairingServiceTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void startOnTheAppliedTcpPortGrantsAndLaunchesTheStarterWithTheStoredNonce() throws Exception {
        try (AdbdStandIn adbd = new AdbdStandIn()) {
            ServiceSettingsStore.INSTANCE.setAppliedTcpPort(app, adbd.port());
            String session = ConnectionGuideStore.INSTANCE.begin(app);
            ServiceController<AdbPairingService> service = Robolectric.buildService(
                    AdbPairingService.class, AdbPairingService.Companion.startIntent(app, session));
            service.create().startCommand(0, 1);
            // The loop polls every 50 ms for up to 20 seconds. It ends as soon as the stored phase
            // is VERIFYING_RUNTIME or CONNECTED.
            long deadline = System.currentTimeMillis() + 20_000;
            // the stand-in starts the runtime in this JVM: where services an earlier test registered let it
            // run, it connects and the phase goes on to CONNECTED
            List<ConnectionPhase> launched = List.of(ConnectionPhase.VERIFYING_RUNTIME, ConnectionPhase.CONNECTED);
            while (!launched.contains(ConnectionGuideStore.INSTANCE.load(app).getPhase())
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
            }
            // The service is destroyed before the asserts, so it is torn down even when the phase
            // never arrived; the following assert still reports that case.
            service.destroy();

            assertTrue(launched.contains(ConnectionGuideStore.INSTANCE.load(app).getPhase()));
            // services() lists the requested adb service strings in order. Index 0 must be the pm
            // grant of WRITE_SECURE_SETTINGS, and index 1 the starter launch.
            List<String> services = adbd.services();
            assertEquals("shell:pm grant " + app.getPackageName()
                    + " android.permission.WRITE_SECURE_SETTINGS 2>/dev/null", services.get(0));
            // The nonce is read after the launch, so the check ties the launch command to whatever
            // nonce the service stored for this start.
            String nonce = app.getSharedPreferences("toolbox_activation_runtime", Context.MODE_PRIVATE)
                    .getString("expectedNonce", null);
            // Only the shell:' prefix and the quoted --manager and --nonce suffix are fixed; the
            // command between them is not checked. Passing the string as the message shows the
            // actual command on failure.
            assertTrue(services.get(1), services.get(1).startsWith("shell:'")
                    && services.get(1).endsWith(" --manager='" + app.getPackageName() + "' --nonce='" + nonce + "'"));
        }
    }

    @Test
    public void aStartOnALockedScreenShowsTheWaitForUnlockNotice() {
        // The keyguard is locked before the start. The title of the last foreground notification
        // must then be the wait-for-unlock notice.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        ServiceController<AdbPairingService> service = Robolectric.buildService(
                AdbPairingService.class, AdbPairingService.Companion.startIntent(app, ConnectionGuideStore.INSTANCE.begin(app)));
        service.create().startCommand(0, 1);
        assertEquals("正在等待设备解锁", shadowOf(shadowOf(service.get()).getLastForegroundNotification()).getContentTitle());
        service.destroy();
    }

    @Test
    public void turningTcpOffWithNoAppliedPortLeavesTheClosedNotice() {
        ServiceController<AdbPairingService> service = Robolectric.buildService(
                AdbPairingService.class, AdbPairingService.Companion.disableTcpIntent(app, ConnectionGuideStore.INSTANCE.begin(app)));
        service.create().startCommand(0, 1);
        // Idling runs any work the service posted to the main looper before notification 2001 is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已关闭 TCP 无线调试模式",
                shadowOf(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2001)).getContentTitle());
        // With no applied port there is nothing left to do, so the service is expected to have
        // stopped itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }
}
