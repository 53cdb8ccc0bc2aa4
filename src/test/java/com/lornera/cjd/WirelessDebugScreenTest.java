package com.lornera.cjd;

import static com.lornera.cjd.WirelessScreen.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.dorvitra.activation.ServiceSettingsStore;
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
 * The "wireless_debug" route (WirelessDebugTile's screen: WirelessActivationScreen with
 * WirelessActivationContent and ComposableContent) reached from the start: its rows start the service
 * and the pairing search, and it shows what AdbPairingService reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenApiBypass.class, instrumentedPackages = "org.lsposed.hiddenapibypass")
public class WirelessDebugScreenTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetStates() {
        // no runtime from an earlier test: the binders ServerBridgeProvider keeps are process-wide
        ReflectionHelpers.setStaticField(ServerBridgeProvider.class, "managerBinder", null);
        ReflectionHelpers.setStaticField(ServerBridgeProvider.class, "shizukuBinder", null);
        ActivationManager.INSTANCE.notifyDisconnected();
        ActivationManager.INSTANCE.getPairingState().setValue(ActivationManager.PairingState.Idle.INSTANCE);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ComposeDispatcherReset.reset();
        // vsyncs only as the test moves the clock: the screen's spinners are infinite animations,
        // and a vsync answered at once would keep the looper from ever going idle
        ShadowChoreographer.setPaused(true);
    }

    @Test
    @Config(shadows = ShadowProviderActivityManager.class)
    public void startServiceStartsTheRuntimeThroughAdbdAndTheScreenShowsItConnected() throws Exception {
        ConnectionGuideStore.INSTANCE.markPaired(app);
        setUpRuntime(app, folder);
        try (AdbdStandIn adbd = new AdbdStandIn();
             ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup()) {
            ServiceSettingsStore.INSTANCE.setAppliedTcpPort(app, adbd.port());
            View root = show(activity);
            List<String> texts = texts(root);
            System.out.println("wireless_debug: on screen: " + texts);
            assertTrue(texts.toString(), texts.containsAll(List.of("特权服务未连接", "启动服务", "恢复连接", "重新配对设备", "Shizuku 授权管理", "高级设置")));

            click(root, "恢复连接");
            Intent start = shadowOf(app).getNextStartedService();
            assertEquals("toolbox.action.START", start.getAction());
            ServiceController<AdbPairingService> service = Robolectric.buildService(AdbPairingService.class, start);
            service.create().startCommand(0, 1);
            waitFor(() -> ActivationManager.INSTANCE.getConnectionState().getValue() == ActivationManager.ConnectionState.Connected.INSTANCE);
            System.out.println("wireless_debug: adbd: " + adbd.services());
            assertTrue(adbd.services().get(1).contains("libruntime_starter.so' --apk="));
            // the runtime's binders reached the app's provider through its own hand-off
            assertTrue(ActivationManager.INSTANCE.isConnected());
            assertNotNull(ServerBridgeProvider.Companion.getShizukuBinder());
            assertEquals(ConnectionPhase.CONNECTED, ConnectionGuideStore.INSTANCE.load(app).getPhase());
            // running: the start card leaves (WirelessActivationPresentation: showStartServiceCard = !running)
            waitFor(() -> !texts(root).contains("启动服务"));
            texts = texts(root);
            System.out.println("wireless_debug: after the start: " + texts);
            assertEquals("服务已启动", texts.get(0));
            assertTrue(texts.toString(), texts.contains("停止服务"));
            service.destroy();
        }
    }

    @After
    public void stopRuntime() {
        WirelessScreen.stopRuntime(app);
    }

    @Test
    public void aShortCodeRepliedToThePairingNotificationShowsTheCodeError() throws Exception {
        ConnectionGuideStore.INSTANCE.clearPaired(app);
        try (ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup()) {
            View root = show(activity);
            assertTrue(texts(root).containsAll(List.of("第一步：配对设备", "开始配对", "第二步：启动服务")));

            click(root, "开始配对");
            Intent pairing = shadowOf(app).getNextStartedService();
            assertEquals("toolbox.action.START_PAIRING", pairing.getAction());
            ServiceController<AdbPairingService> service = Robolectric.buildService(AdbPairingService.class, pairing);
            new PairingObserver(service.create().startCommand(0, 1).get(), 1).onChanged(37000);
            List<String> searching = texts(root);
            System.out.println("wireless_debug: pairing service found: " + searching);
            assertTrue(searching.toString(), searching.contains("正在查找无线调试服务"));
            // the code goes into the search's notification, as PairingObserverTest replies it
            Intent reply = new Intent(app, AdbPairingService.class).setAction("toolbox.action.REPLY").putExtra("pairing_port", 37000);
            Bundle code = new Bundle();
            code.putCharSequence("pairing_code", "12345");
            RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("pairing_code").build()}, reply, code);
            service.withIntent(reply).startCommand(0, 2);
            waitFor(() -> ActivationManager.INSTANCE.getPairingState().getValue() instanceof ActivationManager.PairingState.Error);
            List<String> texts = texts(root);
            System.out.println("wireless_debug: after a short code: " + texts);
            assertTrue(texts.toString(), texts.containsAll(List.of("配对失败", "配对码应为六位数字。")));
            // the failure ends the connecting that the reply began: 启动服务 can be used again
            assertEquals(ActivationManager.ConnectionState.Disconnected.INSTANCE, ActivationManager.INSTANCE.getConnectionState().getValue());
            assertFalse(find(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), "启动服务").getConfig()
                    .contains(SemanticsProperties.INSTANCE.getDisabled()));
            service.destroy();
        }
    }
}
