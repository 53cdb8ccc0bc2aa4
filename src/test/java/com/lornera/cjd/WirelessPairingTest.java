package com.lornera.cjd;

import static com.lornera.cjd.WirelessScreen.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adbd.AdbPairingStandIn;
import android.app.Application;
import android.app.RemoteInput;
import android.content.Intent;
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
import com.dorvitra.activation.ServerBridgeProvider;
import com.dorvitra.activation.adb.AdbPairingService;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ComposeHost;
import unnamed.JobFactory;
import unnamed.PairingObserver;
import unnamed.WirelessDebugTile;

/**
 * The pairing from the "wireless_debug" screen against the adbd pairing stand-in: 开始配对 starts
 * the search, the stand-in's port stands for what mDNS reports, and the code typed into the
 * notification runs AdbPairingClient (TLS 1.3, SPAKE2, PeerInfo) through AdbPairingService.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenApiBypass.class, instrumentedPackages = "org.lsposed.hiddenapibypass")
public class WirelessPairingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Same reset as the other screen tests: the process-wide binders, the connection and pairing
     * states, the notification permission, Compose dispatching and paused vsync.
     */
    @Before
    public void resetStates() {
        ReflectionHelpers.setStaticField(ServerBridgeProvider.class, "managerBinder", null);
        ReflectionHelpers.setStaticField(ServerBridgeProvider.class, "shizukuBinder", null);
        ActivationManager.INSTANCE.notifyDisconnected();
        ActivationManager.INSTANCE.getPairingState().setValue(ActivationManager.PairingState.Idle.INSTANCE);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ComposeDispatcherReset.reset();
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void theCodeAdbdShowsPairsTheDeviceAndAWrongCodeIsRejected() throws Exception {
        // Unpaired, so the screen offers 开始配对 for both attempts.
        ConnectionGuideStore.INSTANCE.clearPaired(app);
        try (AdbPairingStandIn adbd = new AdbPairingStandIn();
             ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup()) {
            View root = show(activity);
            // A six-digit code that never equals the right one: 123456 gives 123457, and 999999
            // wraps to 000000 through the modulo.
            String wrong = String.format("%06d", (Integer.parseInt(adbd.code()) + 1) % 1_000_000);
            pair(root, adbd.port(), wrong);
            waitFor(() -> ActivationManager.INSTANCE.getPairingState().getValue() instanceof ActivationManager.PairingState.Error);
            String rejected = "配对码错误或已经过期，请使用系统当前显示的配对码。";
            // The exact error for a rejected code.
            assertEquals(new ActivationManager.PairingState.Error(rejected), ActivationManager.INSTANCE.getPairingState().getValue());
            List<String> texts = texts(root);
            System.out.println("wireless_debug: after a wrong code: " + texts);
            assertTrue(texts.toString(), texts.containsAll(List.of("配对失败", rejected)));
            assertTrue(adbd.pairedKeys().isEmpty());

            // The retry runs in a new service built from the next click on 开始配对.
            ServiceController<AdbPairingService> service = pair(root, adbd.port(), adbd.code());
            // Success replaces the Error the first attempt left.
            waitFor(() -> ActivationManager.INSTANCE.getPairingState().getValue() == ActivationManager.PairingState.Success.INSTANCE);
            texts = texts(root);
            System.out.println("wireless_debug: after the code: " + texts);
            assertTrue(texts.toString(), texts.containsAll(List.of("已完成配对", "重新配对设备")));
            assertFalse(texts.toString(), texts.contains("配对失败"));
            // A successful pairing leaves a pairing hint in ConnectionGuideStore.
            assertTrue(ConnectionGuideStore.INSTANCE.hasPairingHint(app));
            // adbd got the app's adb public key: `<base64> <name>\0` after the type byte 0
            byte[] info = adbd.pairedKeys().get(0);
            // The first byte is the type, 0.
            assertEquals(0, info[0]);
            // Prints the 40 bytes after the type byte, so the entry must be at least 41 bytes
            // long.
            System.out.println("wireless_debug: adbd paired " + new String(info, 1, 40, StandardCharsets.UTF_8) + "...");
            service.destroy();
        }
    }

    /** 开始配对, the search finds the port, the code goes into the notification's reply. */
    private ServiceController<AdbPairingService> pair(View root, int port, String code) {
        click(root, "开始配对");
        Intent pairing = shadowOf(app).getNextStartedService();
        assertEquals("toolbox.action.START_PAIRING", pairing.getAction());
        ServiceController<AdbPairingService> service = Robolectric.buildService(AdbPairingService.class, pairing);
        // Creates and starts the service, then reports the port as the pairing search's result
        // (1).
        new PairingObserver(service.create().startCommand(0, 1).get(), 1).onChanged(port);
        // The reply intent names the port the code belongs to.
        Intent reply = new Intent(app, AdbPairingService.class).setAction("toolbox.action.REPLY").putExtra("pairing_port", port);
        Bundle results = new Bundle();
        results.putCharSequence("pairing_code", code);
        // The code travels in a RemoteInput result keyed pairing_code, as a notification reply
        // would.
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("pairing_code").build()}, reply, results);
        // No wait for the found-service text comes between the port and this reply; the caller
        // waits on the pairing state instead.
        service.withIntent(reply).startCommand(0, 2);
        return service;
    }
}
