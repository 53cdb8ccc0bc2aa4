package com.lornera.cjd.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import adbd.AdbdStandIn;
import android.app.Application;
import android.content.Intent;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;
import com.dorvitra.activation.ActivationManager;
import com.dorvitra.activation.AutoRecoveryCoordinator;
import com.dorvitra.activation.ConnectionGuideStore;
import com.dorvitra.activation.ServerBridgeProvider;
import com.dorvitra.activation.ServiceSettingsStore;
import com.dorvitra.activation.adb.AdbPairingService;
import com.lornera.cjd.WirelessScreen;
import com.pelriza.cjd.shizukucompat.server.ShadowProviderActivityManager;
import java.time.Duration;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/**
 * D1: the boot broadcast, with WorkManager started as the manifest starts it, runs
 * WirelessReconnectWorker, whose automatic start reconnects to adbd (the stand-in) and starts the
 * runtime.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowProviderActivityManager.class)
public class BootReceiverTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopRuntime() {
        WirelessScreen.stopRuntime(app);
    }

    @Test
    public void bootReconnectsThroughOneReconnectWork() throws Exception {
        WirelessScreen.stopRuntime(app);
        ActivationManager.INSTANCE.notifyDisconnected();
        // Android creates the manifest's providers as the process starts: androidx.startup's starts WorkManager
        Robolectric.setupContentProvider(InitializationProvider.class, "com.lornera.cjd.androidx-startup");
        WirelessScreen.setUpRuntime(app, folder);
        ConnectionGuideStore.INSTANCE.markPaired(app);
        // the coordinator's 10 s cooldown counts from its last attempt in this JVM
        ReflectionHelpers.setStaticField(AutoRecoveryCoordinator.class, "lastAttemptElapsed", 0L);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        try (AdbdStandIn adbd = new AdbdStandIn()) {
            // TCP mode on the applied port: the work needs no network, the start goes straight to adbd
            ServiceSettingsStore.INSTANCE.setTcpModeEnabled(app, true);
            ServiceSettingsStore.INSTANCE.setTcpPort(app, adbd.port());
            ServiceSettingsStore.INSTANCE.setAppliedTcpPort(app, adbd.port());
            BootReceiver receiver = new BootReceiver();
            receiver.onReceive(app, new Intent("android.intent.action.BOOT_COMPLETED"));
            receiver.onReceive(app, new Intent("android.intent.action.MY_PACKAGE_REPLACED"));
            receiver.onReceive(app, new Intent("android.intent.action.SCREEN_ON"));
            // REPLACE: the second broadcast's work takes the first one's place under the name
            assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("wireless_reconnect_work").get().size());

            WirelessScreen.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
            Intent start = shadowOf(app).getNextStartedService();
            assertEquals("toolbox.action.AUTOMATIC_START", start.getAction());
            ServiceController<AdbPairingService> service = Robolectric.buildService(AdbPairingService.class, start);
            service.create().startCommand(0, 1);
            WirelessScreen.waitFor(() -> ActivationManager.INSTANCE.getConnectionState().getValue() == ActivationManager.ConnectionState.Connected.INSTANCE);
            assertNotNull(ServerBridgeProvider.Companion.getShizukuBinder());
            service.destroy();
        }
    }
}
