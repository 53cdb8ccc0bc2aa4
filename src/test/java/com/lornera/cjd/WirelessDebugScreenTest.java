package com.lornera.cjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adbd.AdbdStandIn;
import android.app.Application;
import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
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
 * The "wireless_debug" route (WirelessDebugTile's screen: WirelessActivationScreen with
 * WirelessActivationContent and ComposableContent) in a plain activity: its rows start the service
 * and the pairing search, and it shows what AdbPairingService reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WirelessDebugScreenTest {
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
    public void startServiceRunsTheStartAgainstAdbdAndTheScreenReportsTheConnection() throws Exception {
        ConnectionGuideStore.INSTANCE.markPaired(app);
        try (AdbdStandIn adbd = new AdbdStandIn();
             ActivityController<ComponentActivity> activity = Robolectric.buildActivity(ComponentActivity.class).setup()) {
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
            waitFor(() -> ConnectionGuideStore.INSTANCE.load(app).getPhase() == ConnectionPhase.VERIFYING_RUNTIME);
            texts = texts(root);
            System.out.println("wireless_debug: verifying the runtime: " + texts + " adbd: " + adbd.services());
            // the start on the applied port announces no Connecting state: the screen still offers 恢复连接
            assertTrue(texts.toString(), texts.containsAll(List.of("特权服务未连接", "恢复连接")));
            assertTrue(adbd.services().get(1).contains("--manager='" + app.getPackageName() + "'"));

            // the runtime never answers here (no libruntime_starter): after its 10 s wait the start
            // falls back to the mDNS connect search (正在连接), which finds no adbd and fails
            String error = "未找到无线调试服务。请确认 Wi\u2011Fi 未断开、无线调试已开启。";
            waitFor(() -> ActivationManager.INSTANCE.getConnectionState().getValue() instanceof ActivationManager.ConnectionState.Error);
            assertEquals(new ActivationManager.ConnectionState.Error(error), ActivationManager.INSTANCE.getConnectionState().getValue());
            texts = texts(root);
            System.out.println("wireless_debug: after the start: " + texts);
            assertEquals(List.of(error, "打开无线调试", "启动服务", "恢复连接", "独立激活已开启，点击立即重试", "重新配对设备",
                    "如已在系统无线调试中取消配对，点击此处重新展开配对引导", error), texts.subList(0, 8));
            service.destroy();
        }
    }

    @Test
    public void aShortCodeRepliedToThePairingNotificationShowsTheCodeError() throws Exception {
        ConnectionGuideStore.INSTANCE.clearPaired(app);
        try (ActivityController<ComponentActivity> activity = Robolectric.buildActivity(ComponentActivity.class).setup()) {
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
            service.destroy();
        }
    }

    private static View show(ActivityController<ComponentActivity> activity) {
        Function2<Composer, Integer, Unit> content = (composer, changed) -> {
            MaterialThemeKt.MaterialTheme(JobFactory.lightColorScheme(), null, null,
                    (Function2) ComposableLambdaKt.composableLambdaInstance(2, true, (Function2<Composer, Integer, Unit>) (c, ch) ->
                            new WirelessDebugTile(null, 0).invoke(null, null, c, 0)), composer, 3072, 6);
            return Unit.INSTANCE;
        };
        ComposeHost.setContent(activity.get(), ComposableLambdaKt.composableLambdaInstance(1, true, content));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return ((ViewGroup) ((ViewGroup) activity.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 90_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static List<String> texts(View root) {
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> texts = new ArrayList<>();
        collect(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        return texts;
    }

    private static void click(View root, String label) {
        SemanticsNode node = find(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), label);
        assertNotNull("no row " + label, node);
        ((Function0<?>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void collect(SemanticsNode node, List<String> texts) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                texts.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, texts);
        }
    }

    private static SemanticsNode find(SemanticsNode node, String label) {
        List<String> texts = new ArrayList<>();
        collect(node, texts);
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && texts.contains(label)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
