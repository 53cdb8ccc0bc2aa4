/*
 * Checks how LorneraApplication reacts to activity starts. A switched-off activation intent takes
 * effect only on the first start after every activity has stopped. When auto reload is on, that
 * same start sends AdbPairingService an automatic-start intent that brings the runtime back. The
 * first test changes the stored intent and watches ConnectionHelper.enabled. The second builds a
 * runtime in a temporary folder and points the applied TCP port at an AdbdStandIn. It then runs
 * the recorded service intent and waits for ActivationManager to report Connected. The @After step
 * stops the runtime so its state does not carry into other tests.
 */
package com.lornera.cjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adbd.AdbdStandIn;
import android.content.Intent;
import androidx.activity.ComponentActivity;

import com.dorvitra.activation.ActivationManager;
import com.dorvitra.activation.AutoRecoveryCoordinator;
import com.dorvitra.activation.ConnectionGuideStore;
import com.dorvitra.activation.ServiceSettingsStore;
import com.dorvitra.activation.adb.AdbPairingService;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ConnectionHelper;

/**
 * D2: LorneraApplication looks at the connection again when its first activity starts after a
 * background period, not on a start while another activity is in the foreground. The user's stop
 * of the runtime (activation intent off) is what the look picks up. With 自动重载服务 on, that start
 * also restarts a runtime that went away (D3).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenApiBypass.class, instrumentedPackages = "org.lsposed.hiddenapibypass")
public class ForegroundReconnectTest {
    /**
     * Supplies a fresh directory for WirelessScreen.setUpRuntime; JUnit deletes it after each
     * test.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @After
    public void stopRuntime() {
        // Runs after each test, including a failed one.
        WirelessScreen.stopRuntime(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstStartAfterTheBackgroundRebindsAndAForegroundStartDoesNot() {
        // The cast relies on Robolectric creating the manifest's application class; this class
        // sets no application in @Config.
        LorneraApplication app = (LorneraApplication) RuntimeEnvironment.getApplication();
        assertTrue(ConnectionHelper.enabled.getValue());
        ActivityController<ComponentActivity> first = Robolectric.buildActivity(ComponentActivity.class).setup();
        // commit() writes synchronously, so the false intent is already stored when the next
        // activity starts.
        app.getSharedPreferences("toolbox_activation_state", 0).edit().putBoolean("activation_intent", false).commit();

        // This start happens while first is still resumed, which is a foreground start, so enabled
        // stays true despite the stored false.
        ActivityController<ComponentActivity> second = Robolectric.buildActivity(ComponentActivity.class).setup();
        assertTrue(ConnectionHelper.enabled.getValue());

        // Stopping both activities leaves none started. The next setup is therefore the first
        // start after the background and picks up the false intent.
        second.pause().stop();
        first.pause().stop();
        Robolectric.buildActivity(ComponentActivity.class).setup();
        assertFalse(ConnectionHelper.enabled.getValue());
    }

    @Test
    @Config(shadows = ShadowProviderActivityManager.class)
    public void withAutoReloadOnTheFirstStartAfterTheBackgroundRestartsTheRuntime() throws Exception {
        LorneraApplication app = (LorneraApplication) RuntimeEnvironment.getApplication();
        // Starts from a stopped, disconnected runtime, so any connection seen later must come from
        // the restart path under test.
        WirelessScreen.stopRuntime(app);
        ActivationManager.INSTANCE.notifyDisconnected();
        WirelessScreen.setUpRuntime(app, folder);
        ConnectionGuideStore.INSTANCE.markPaired(app);
        // Zeroing lastAttemptElapsed and then advancing the virtual clock puts at least 30 s
        // between the coordinator's recorded attempt and the starts below.
        ReflectionHelpers.setStaticField(AutoRecoveryCoordinator.class, "lastAttemptElapsed", 0L);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        try (AdbdStandIn adbd = new AdbdStandIn()) {
            // The runtime is pointed at the local port the AdbdStandIn listens on.
            ServiceSettingsStore.INSTANCE.setAppliedTcpPort(app, adbd.port());
            ServiceSettingsStore.INSTANCE.setAutoReloadEnabled(app, false);
            // Two full background cycles with auto reload off; each start follows a fully stopped
            // state.
            Robolectric.buildActivity(ComponentActivity.class).setup().pause().stop();
            Robolectric.buildActivity(ComponentActivity.class).setup().pause().stop();
            // getNextStartedService consumes the recorded intent; null shows that neither start
            // launched a service.
            assertNull(shadowOf(app).getNextStartedService());

            ServiceSettingsStore.INSTANCE.setAutoReloadEnabled(app, true);
            Robolectric.buildActivity(ComponentActivity.class).setup();
            // Polls until a service start is recorded, because the start may not be recorded by
            // the time setup() returns.
            WirelessScreen.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
            Intent start = shadowOf(app).getNextStartedService();
            assertEquals("toolbox.action.AUTOMATIC_START", start.getAction());
            // Robolectric records the intent but does not run the service, so the test builds it
            // from that intent and calls create and startCommand itself.
            ServiceController<AdbPairingService> service = Robolectric.buildService(AdbPairingService.class, start);
            service.create().startCommand(0, 1);
            // Waits until ActivationManager's connection-state flow holds Connected, the sign that
            // the restarted runtime reached the AdbdStandIn.
            WirelessScreen.waitFor(() -> ActivationManager.INSTANCE.getConnectionState().getValue() == ActivationManager.ConnectionState.Connected.INSTANCE);
            assertTrue(ActivationManager.INSTANCE.isConnected());
            service.destroy();
        }
    }
}
