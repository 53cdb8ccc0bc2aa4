/*
 * Drives MainActivity's wireless debugging screen under Robolectric and checks what
 * ActivationManager, ConnectionGuideStore and the rendered texts report as the user's steps play
 * out. Each test clicks a row through Compose semantics, takes the intent that click started from
 * the shadow application, and builds and starts AdbPairingService by hand, since Robolectric does
 * not run a started service on its own. PairingObserver.onChanged hands the service the port a
 * search would report. Notification actions and replies reach the same service as later
 * startCommand calls. ActivationManager and ServerBridgeProvider's binders live for the whole
 * process, so resetStates clears them before each test and stopRuntime runs after each one.
 */
package com.lornera.cjd;

import static com.lornera.cjd.WirelessScreen.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adbd.AdbdStandIn;
import android.app.Application;
import android.app.Notification;
import android.app.RemoteInput;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.IPackageManager;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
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
import com.pelriza.cjd.shizukucompat.server.PelriZaService;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import moe.shizuku.api.BinderContainer;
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
    /**
     * A fresh directory for each test, handed to setUpRuntime in the test that starts the runtime;
     * JUnit deletes it when the test ends.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit builds a new test instance per test, so this field picks up the application
     * Robolectric created for the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test and touches only process-wide singletons and shadows, so each test
     * starts from the same state whatever ran before it.
     */
    @Before
    public void resetStates() {
        // no runtime from an earlier test: the binders ServerBridgeProvider keeps are process-wide
        ReflectionHelpers.setStaticField(ServerBridgeProvider.class, "managerBinder", null);
        ReflectionHelpers.setStaticField(ServerBridgeProvider.class, "shizukuBinder", null);
        // The singleton outlives each test; without this, the waits on Connected below could pass
        // at once on a state an earlier test left.
        ActivationManager.INSTANCE.notifyDisconnected();
        // Back to Idle, so the waits on Error or Success see only this test's result.
        ActivationManager.INSTANCE.getPairingState().setValue(ActivationManager.PairingState.Idle.INSTANCE);
        // The tests read the service's foreground notification and reply to it, so notification
        // posting must be allowed.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ComposeDispatcherReset.reset();
        // vsyncs only as the test moves the clock: the screen's spinners are infinite animations,
        // and a vsync answered at once would keep the looper from ever going idle
        ShadowChoreographer.setPaused(true);
    }

    /**
     * ShadowProviderActivityManager is installed only for this test, the one in this class that
     * brings the runtime up.
     */
    @Test
    @Config(shadows = ShadowProviderActivityManager.class)
    public void startServiceStartsTheRuntimeThroughAdbdAndTheScreenShowsItConnected() throws Exception {
        // Marked as paired, so the screen opens on the start step with 恢复连接 and 重新配对设备 instead of
        // 开始配对.
        ConnectionGuideStore.INSTANCE.markPaired(app);
        // Prepares what the runtime needs inside the temporary folder, before anything starts it.
        setUpRuntime(app, folder);
        // Try-with-resources closes the activity and then AdbdStandIn at the end, even when an
        // assertion fails.
        try (AdbdStandIn adbd = new AdbdStandIn();
             ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup()) {
            // The start is pointed at this AdbdStandIn through the applied TCP port, set before
            // any click.
            ServiceSettingsStore.INSTANCE.setAppliedTcpPort(app, adbd.port());
            View root = show(activity);
            List<String> texts = texts(root);
            System.out.println("wireless_debug: on screen: " + texts);
            // Before any start: not connected, with both the start rows and the rows for an
            // already paired device.
            assertTrue(texts.toString(), texts.containsAll(List.of("特权服务未连接", "启动服务", "恢复连接", "重新配对设备", "Shizuku 授权管理", "高级设置")));

            // The click only starts AdbPairingService through an intent; nothing runs until the
            // test builds the service from it.
            click(root, "恢复连接");
            // Takes the next service start the application recorded, which is the one this click
            // made.
            Intent start = shadowOf(app).getNextStartedService();
            assertEquals("toolbox.action.START", start.getAction());
            // Binds that exact intent to a new service instance, so onStartCommand sees what the
            // screen sent.
            ServiceController<AdbPairingService> service = Robolectric.buildService(AdbPairingService.class, start);
            // Flags 0 and start id 1; later commands to the same service use id 2.
            service.create().startCommand(0, 1);
            // Polls until ActivationManager reports Connected, so the checks below see the
            // finished start.
            waitFor(() -> ActivationManager.INSTANCE.getConnectionState().getValue() == ActivationManager.ConnectionState.Connected.INSTANCE);
            System.out.println("wireless_debug: adbd: " + adbd.services());
            // The second request adbd received carries the starter's launch command with an --apk
            // argument.
            assertTrue(adbd.services().get(1).contains("libruntime_starter.so' --apk="));
            // the runtime's binders reached the app's provider through its own hand-off
            assertTrue(ActivationManager.INSTANCE.isConnected());
            // A non-null Shizuku binder shows ServerBridgeProvider received the runtime's binders.
            assertNotNull(ServerBridgeProvider.Companion.getShizukuBinder());
            // the service sees the runtime on its next poll, after the binders arrive
            waitFor(() -> ConnectionGuideStore.INSTANCE.load(app).getPhase() != ConnectionPhase.VERIFYING_RUNTIME);
            // Once out of VERIFYING_RUNTIME, the phase must be CONNECTED and not some other phase.
            assertEquals(ConnectionPhase.CONNECTED, ConnectionGuideStore.INSTANCE.load(app).getPhase());
            // running: the start card leaves (WirelessActivationPresentation: showStartServiceCard = !running)
            waitFor(() -> !texts(root).contains("启动服务"));
            texts = texts(root);
            System.out.println("wireless_debug: after the start: " + texts);
            // The status line is the first text on the screen.
            assertEquals("服务已启动", texts.get(0));
            assertTrue(texts.toString(), texts.contains("停止服务"));
            // Destroyed before the runtime dies below, so the restart runs in a new service
            // instance.
            service.destroy();

            // the runtime dies: the system calls the death recipients of its manager binder
            for (IBinder.DeathRecipient recipient : shadowOf((Binder) ServerBridgeProvider.Companion.getManagerBinder()).getDeathRecipients()) {
                // Calls every recipient registered on the manager binder, as the system would on
                // its death; the cast needs that binder to be a Binder in this process.
                recipient.binderDied();
            }
            // The death brings the disconnected rows back.
            waitFor(() -> texts(root).contains("恢复连接"));
            assertEquals("特权服务未连接", texts(root).get(0));
            click(root, "恢复连接");
            // A new service instance built from the intent this second click started.
            ServiceController<AdbPairingService> again = Robolectric.buildService(AdbPairingService.class, shadowOf(app).getNextStartedService());
            again.create().startCommand(0, 1);
            // the start went back to USB (usb:): mDNS finds adbd's connect port
            waitFor(() -> ReflectionHelpers.getField(again.get(), "operationState") == AdbPairingService.OperationState.SEARCHING_CONNECT);
            // Hands adbd's port to the connect search; in these tests 0 marks the connect search
            // and 1 the pairing search.
            new PairingObserver(again.get(), 0).onChanged(adbd.port());
            // Back to started: the restart over the found port brought the runtime up again.
            waitFor(() -> "服务已启动".equals(texts(root).get(0)));
            assertTrue(ActivationManager.INSTANCE.isConnected());
            again.destroy();
        }
    }

    @Test
    public void stopSearchInTheNotificationBringsThePairingStepBackToIdle() throws Exception {
        // Unpaired, so the screen shows the pairing step with 开始配对.
        ConnectionGuideStore.INSTANCE.clearPaired(app);
        try (ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup()) {
            View root = show(activity);
            click(root, "开始配对");
            ServiceController<AdbPairingService> service = Robolectric.buildService(AdbPairingService.class, shadowOf(app).getNextStartedService());
            service.create().startCommand(0, 1);
            // The searching text is on screen once the service has started its search.
            assertTrue(texts(root).contains("正在查找无线调试服务"));
            // 停止搜索, the search notification's action
            Notification searching = shadowOf(service.get()).getLastForegroundNotification();
            // The stop is the first action of the foreground notification.
            assertEquals("停止搜索", searching.actions[0].title);
            // Delivers the intent held in the action's PendingIntent as a second command, as a tap
            // on the action would; start id 2 follows id 1.
            service.withIntent(shadowOf(searching.actions[0].actionIntent).getSavedIntent()).startCommand(0, 2);
            List<String> texts = texts(root);
            System.out.println("wireless_debug: after 停止搜索: " + texts);
            // Back to the idle pairing step: the unpaired texts and the 开始配对 row return.
            assertTrue(texts.toString(), texts.containsAll(List.of("尚未配对", "开始配对")));
            assertFalse(texts.toString(), texts.contains("正在查找无线调试服务"));
            service.destroy();
        }
    }

    @Test
    public void theShizukuRowFollowsItsLastTry() throws Exception {
        try (ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup()) {
            View root = show(activity);
            // First try, before any Shizuku server exists: the row must report Shizuku未运行.
            click(root, "改用 Shizuku 激活");
            waitFor(() -> texts(root).contains("Shizuku未运行"));
            // Shizuku starts, with this app granted: a runtime service whose manager this app is
            Class<?> environment = Class.forName("com.pelriza.cjd.shizukucompat.server.PelriZaRuntimeEnvironment");
            // The environment class is loaded by name and PelriZaService.create is called through
            // reflection, with a dynamic proxy answering each environment method by name.
            Object shizuku = PelriZaService.class.getMethod("create", environment).invoke(null, Proxy.newProxyInstance(environment.getClassLoader(),
                    new Class<?>[] {environment}, (proxy, method, args) -> switch (method.getName()) {
                        // Any package counts as belonging to any uid.
                        case "packageBelongsToUid" -> true;
                        // Every uid maps to this app's package alone.
                        case "packagesForUid" -> List.of(app.getPackageName());
                        // This app is the manager, and its package name is also returned for the
                        // native library directory.
                        case "managerPackage", "managerNativeLibraryDir" -> app.getPackageName();
                        // A single user, id 0.
                        case "userIds" -> new int[] {0};
                        case "installedPackages" -> List.of();
                        // Methods not listed above answer false when they return boolean and null
                        // otherwise.
                        default -> method.getReturnType() == boolean.class ? false : null;
                    }));
            // Shizuku's server hands its binder to the app's Shizuku provider, as the manifest declares it
            ProviderInfo info = app.getPackageManager().resolveContentProvider(app.getPackageName() + ".shizuku", 0);
            // A bundle in the shape the Shizuku provider reads: the server's binder in a
            // BinderContainer under the library's extra key.
            Bundle binder = new Bundle();
            binder.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", new BinderContainer(((PelriZaService) shizuku).asBinder()));
            // Builds the provider class the manifest declares for the .shizuku authority and calls
            // sendBinder on it, as the server would.
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info).get().call("sendBinder", null, binder);
            // Second try, now that the provider holds the server's binder.
            click(root, "改用 Shizuku 激活");
            // The toast confirms the switch, after which the row no longer shows Shizuku未运行.
            waitFor(() -> "已改用 Shizuku 激活".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(texts(root).contains("Shizuku未运行"));
        }
    }

    /**
     * Runs after every test, failed ones included, so no runtime from one test carries into the
     * next.
     */
    @After
    public void stopRuntime() {
        WirelessScreen.stopRuntime(app);
    }

    @Test
    public void aShortCodeRepliedToThePairingNotificationShowsTheCodeError() throws Exception {
        // Unpaired, so the first step offers 开始配对.
        ConnectionGuideStore.INSTANCE.clearPaired(app);
        try (ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup()) {
            View root = show(activity);
            assertTrue(texts(root).containsAll(List.of("第一步：配对设备", "开始配对", "第二步：启动服务")));

            click(root, "开始配对");
            Intent pairing = shadowOf(app).getNextStartedService();
            // The pairing row starts the service with START_PAIRING, not START.
            assertEquals("toolbox.action.START_PAIRING", pairing.getAction());
            ServiceController<AdbPairingService> service = Robolectric.buildService(AdbPairingService.class, pairing);
            new PairingObserver(service.create().startCommand(0, 1).get(), 1).onChanged(37000);
            // the pairing step says the service was found (PairingObserverAction), as the notification asks for the code
            waitFor(() -> texts(root).contains("已找到配对服务，请输入 6 位配对码"));
            System.out.println("wireless_debug: pairing service found: " + texts(root));
            // The stored phase follows the screen: it is waiting for the code.
            assertEquals(ConnectionPhase.WAITING_FOR_PAIRING_CODE, ConnectionGuideStore.INSTANCE.load(app).getPhase());
            // the code goes into the search's notification, as PairingObserverTest replies it
            Intent reply = new Intent(app, AdbPairingService.class).setAction("toolbox.action.REPLY").putExtra("pairing_port", 37000);
            Bundle code = new Bundle();
            // Five digits, one short of the six the screen asks for.
            code.putCharSequence("pairing_code", "12345");
            // Stores the code as a notification's RemoteInput reply does, under the pairing_code
            // key the service reads back.
            RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("pairing_code").build()}, reply, code);
            // The reply reaches the running service as its second command.
            service.withIntent(reply).startCommand(0, 2);
            // Waits on the pairing state before reading the texts.
            waitFor(() -> ActivationManager.INSTANCE.getPairingState().getValue() instanceof ActivationManager.PairingState.Error);
            List<String> texts = texts(root);
            System.out.println("wireless_debug: after a short code: " + texts);
            assertTrue(texts.toString(), texts.containsAll(List.of("配对失败", "配对码应为六位数字。")));
            // the failure ends the connecting that the reply began: 启动服务 can be used again
            assertEquals(ActivationManager.ConnectionState.Disconnected.INSTANCE, ActivationManager.INSTANCE.getConnectionState().getValue());
            // The node found for 启动服务 carries no Disabled property, so the row can be used after
            // the failure.
            assertFalse(find(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), "启动服务").getConfig()
                    .contains(SemanticsProperties.INSTANCE.getDisabled()));
            service.destroy();
        }
    }
}
