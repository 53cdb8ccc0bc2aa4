package com.lornera.cjd;

import static com.lornera.cjd.WirelessScreen.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adbd.AdbPairingStandIn;
import adbd.AdbdStandIn;
import android.app.Application;
import android.app.RemoteInput;
import android.content.Intent;
import android.content.pm.IPackageManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.dorvitra.activation.ActivationManager;
import com.dorvitra.activation.ConnectionGuideStore;
import com.dorvitra.activation.ConnectionPhase;
import com.dorvitra.activation.ServerBridgeProvider;
import com.dorvitra.activation.adb.AdbPairingService;
import com.pelriza.cjd.shizukucompat.server.ShadowProviderActivityManager;

import java.io.File;
import java.lang.reflect.Proxy;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.junit.After;
import org.junit.Before;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import rikka.shizuku.Shizuku;
import unnamed.ComposeHost;
import unnamed.JobFactory;
import unnamed.PairingObserver;
import unnamed.WirelessDebugTile;

/**
 * Wireless debugging as a user runs it from the "wireless_debug" screen: 开始配对, the code adbd's
 * pairing service shows (AdbPairingStandIn), then the connect search finds adbd's connect port
 * (AdbdStandIn in its TLS mode, knowing the keys the pairing stand-in took): AdbClient answers STLS
 * with the app's certificate, and the starter's launch command brings the runtime up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenApiBypass.class, instrumentedPackages = "org.lsposed.hiddenapibypass")
public class WirelessPairAndStartTest {
    /**
     * Directory for setUpRuntime in the test that starts the runtime.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clears the process-wide binders and ActivationManager states an earlier test could leave,
     * and grants the notification permission the pairing reply goes through.
     */
    @Before
    public void resetStates() {
        ReflectionHelpers.setStaticField(ServerBridgeProvider.class, "managerBinder", null);
        ReflectionHelpers.setStaticField(ServerBridgeProvider.class, "shizukuBinder", null);
        ActivationManager.INSTANCE.notifyDisconnected();
        ActivationManager.INSTANCE.getPairingState().setValue(ActivationManager.PairingState.Idle.INSTANCE);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ComposeDispatcherReset.reset();
        // Vsyncs come only as the test moves the clock, so the looper can go idle while the
        // screen's spinners run.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Stops the runtime after every test, failed ones included.
     */
    @After
    public void stopRuntime() {
        WirelessScreen.stopRuntime(app);
    }

    /**
     * Only this test brings the runtime up, so only it installs ShadowProviderActivityManager.
     */
    @Test
    @Config(shadows = ShadowProviderActivityManager.class)
    public void pairingWithTheCodeThenTheConnectSearchStartsTheRuntimeOverTls() throws Exception {
        // Unpaired, so the screen offers 开始配对.
        ConnectionGuideStore.INSTANCE.clearPaired(app);
        setUpRuntime(app, folder);
        // AdbdStandIn is handed the same list object the pairing fills later in this test; all
        // three resources close at the end, even on failure.
        try (AdbPairingStandIn pairing = new AdbPairingStandIn();
             AdbdStandIn adbd = new AdbdStandIn(pairing.pairedKeys());
             ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup()) {
            View root = show(activity);
            ServiceController<AdbPairingService> service = pair(root, "开始配对", pairing.port(), pairing.code());
            // paired: the service moves on into the search for adbd's connect port
            waitFor(() -> ReflectionHelpers.getField(service.get(), "operationState") == AdbPairingService.OperationState.SEARCHING_CONNECT);
            assertEquals(1, pairing.pairedKeys().size());
            // 0 marks adbd's connect port, where 1 marked the pairing port inside pair.
            new PairingObserver(service.get(), 0).onChanged(adbd.port());
            // Connected means both the connection to adbd and the start went through.
            waitFor(() -> ActivationManager.INSTANCE.getConnectionState().getValue() == ActivationManager.ConnectionState.Connected.INSTANCE);
            System.out.println("wireless_debug: adbd over TLS: " + adbd.services());
            // The second request adbd received is the starter's launch command.
            assertTrue(adbd.services().toString(), adbd.services().get(1).contains("libruntime_starter.so' --apk="));
            assertNotNull(ServerBridgeProvider.Companion.getShizukuBinder());
            assertEquals(ConnectionPhase.CONNECTED, ConnectionGuideStore.INSTANCE.load(app).getPhase());
            // running: the start card leaves (WirelessActivationPresentation: showStartServiceCard = !running)
            waitFor(() -> !texts(root).contains("启动服务"));
            List<String> texts = texts(root);
            assertEquals("服务已启动", texts.get(0));
            assertTrue(texts.toString(), texts.contains("停止服务"));
            System.out.println("wireless_debug: after pairing and the start: " + texts);
            // Destroyed before 停止服务, so the next pairing runs in a new service.
            service.destroy();

            // 停止服务, then 重新配对设备 with the code: pairing again starts the service again
            click(root, "停止服务");
            waitFor(() -> texts(root).contains("重新配对设备"));
            ServiceController<AdbPairingService> again = pair(root, "重新配对设备", pairing.port(), pairing.code());
            waitFor(() -> ReflectionHelpers.getField(again.get(), "operationState") == AdbPairingService.OperationState.SEARCHING_CONNECT);
            new PairingObserver(again.get(), 0).onChanged(adbd.port());
            waitFor(() -> "服务已启动".equals(texts(root).get(0)));
            assertEquals(2, pairing.pairedKeys().size());
            again.destroy();
        }
    }

    @Test
    public void adbdRefusesAKeyThatWasNeverPaired() throws Exception {
        ConnectionGuideStore.INSTANCE.clearPaired(app);
        // AdbdStandIn gets an empty key list, so no pairing in this test adds a key it knows.
        try (AdbPairingStandIn pairing = new AdbPairingStandIn();
             AdbdStandIn adbd = new AdbdStandIn(List.of());
             ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup()) {
            View root = show(activity);
            ServiceController<AdbPairingService> service = pair(root, "开始配对", pairing.port(), pairing.code());
            waitFor(() -> ReflectionHelpers.getField(service.get(), "operationState") == AdbPairingService.OperationState.SEARCHING_CONNECT);
            // another phone's adbd: this app's key was paired with the pairing stand-in, not with it
            new PairingObserver(service.get(), 0).onChanged(adbd.port());
            // The connection ends in an Error state instead of Connected.
            waitFor(() -> ActivationManager.INSTANCE.getConnectionState().getValue() instanceof ActivationManager.ConnectionState.Error);
            // The exact message ActivationManager must hold and the screen must show.
            String refused = "连接过程中出现异常，请确认无线调试仍开启后重试。";
            assertEquals(new ActivationManager.ConnectionState.Error(refused), ActivationManager.INSTANCE.getConnectionState().getValue());
            List<String> texts = texts(root);
            System.out.println("wireless_debug: refused by adbd: " + texts);
            assertTrue(texts.toString(), texts.contains(refused));
            // adbd received no service request, so the starter never ran.
            assertTrue(adbd.services().isEmpty());
            service.destroy();
        }
    }

    /** 开始配对 (or 重新配对设备), the search finds the port, the code goes into the notification's reply. */
    private ServiceController<AdbPairingService> pair(View root, String row, int port, String code) throws InterruptedException {
        // The row must start the service with the START_PAIRING action.
        click(root, row);
        Intent pairing = shadowOf(app).getNextStartedService();
        assertEquals("toolbox.action.START_PAIRING", pairing.getAction());
        ServiceController<AdbPairingService> service = Robolectric.buildService(AdbPairingService.class, pairing);
        // Creates and starts the service, then reports the port as found by the pairing search
        // (1).
        new PairingObserver(service.create().startCommand(0, 1).get(), 1).onChanged(port);
        // the screen follows the pairing, on a first pairing and on pairing again
        waitFor(() -> texts(root).contains("已找到配对服务，请输入 6 位配对码"));
        // The reply intent names the port the code belongs to.
        Intent reply = new Intent(app, AdbPairingService.class).setAction("toolbox.action.REPLY").putExtra("pairing_port", port);
        Bundle results = new Bundle();
        results.putCharSequence("pairing_code", code);
        // Puts the code into a RemoteInput result keyed pairing_code, as a notification reply
        // would.
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("pairing_code").build()}, reply, results);
        // Delivered to the same service as its second command; the caller waits for what follows.
        service.withIntent(reply).startCommand(0, 2);
        return service;
    }
}
