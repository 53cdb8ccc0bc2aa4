/*
 * Runs the shizuku_auth screen against a real PelriZaService. A client package is installed,
 * attaches as CLIENT_UID and asks for permission, and the service's manager binder is handed to
 * the app through ServerBridgeProvider before the activity is built. The test finds the client's
 * switch row by walking Compose's semantics tree and clicks it twice. After each click it checks
 * four things: the host's stored state, the flags the manager reports, the last bindApplication
 * reply and the switch's toggle state. tearDown clears the static binders and the system-bin
 * property so that the next test starts with none.
 */
package com.pelriza.cjd.shizukucompat.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;

import com.dorvitra.activation.ServerBridgeProvider;
import com.lornera.cjd.MainActivity;
import com.lornera.cjd.ShadowHiddenApiBypass;
import com.lornera.cjd.WirelessScreen;
import com.pelriza.cjd.shizukucompat.core.PermissionState;
import com.pelriza.cjd.shizukucompat.internal.IPelriZaManagerService;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import moe.shizuku.api.BinderContainer;
import moe.shizuku.server.IShizukuApplication;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;


/**
 * B11: a client app asks the runtime for Shizuku permission; the shizuku_auth screen, opened from
 * wireless_debug's Shizuku 授权管理, lists it and its switch grants and revokes it in the runtime's store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenApiBypass.class, instrumentedPackages = "org.lsposed.hiddenapibypass")
public class ShizukuAuthScreenTest {
    /**
     * Keys both fake.states and getPermissionFlags, and is the calling uid while the client
     * attaches and requests permission.
     */
    private static final int CLIENT_UID = 10234;
    private static final String CLIENT = "com.example.client";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Holds the permission bit of each bindApplication reply in arrival order; only the last entry
     * is ever read, so the reply given at attach doesn't matter.
     */
    private final List<Boolean> granted = new ArrayList<>();

    @After
    public void tearDown() {
        // Without this, later tests would still look up tools in this test's bin folder, which
        // TemporaryFolder deletes.
        System.clearProperty("pelriza.system.bin");
        // the runtime's binders ServerBridgeProvider keeps are process-wide: the next test's start sees none
        ReflectionHelpers.setStaticField(ServerBridgeProvider.class, "managerBinder", null);
        ReflectionHelpers.setStaticField(ServerBridgeProvider.class, "shizukuBinder", null);
        // Drops the Shizuku API binder for this package, which the sendBinder in connect can leave
        // set.
        rikka.shizuku.Shizuku.onBinderReceived(null, context.getPackageName());
    }

    @Test
    public void screenListsTheRequestingClientAndItsSwitchGrantsAndRevokes() throws Exception {
        // The runtime's own uid in this test, distinct from CLIENT_UID.
        org.robolectric.shadows.ShadowProcess.setUid(10001);
        // An `am` stand-in, so that the runtime can start its permission prompt.
        File bin = temp.newFolder("bin");
        File am = new File(bin, "am");
        // The script prints one line and exits 0, so every run of am succeeds.
        Files.write(am.toPath(), "#!/bin/sh\necho Starting\n".getBytes(StandardCharsets.UTF_8));
        assertTrue(am.setExecutable(true));
        System.setProperty("pelriza.system.bin", bin.getAbsolutePath());
        // The runtime's host: the client is installed and declares Shizuku's API permission.
        PelriZaManagerControllerTest.FakeEnvironment fake = new PelriZaManagerControllerTest.FakeEnvironment();
        PackageInfo client = new PackageInfo();
        client.packageName = CLIENT;
        client.requestedPermissions = new String[]{"moe.shizuku.manager.permission.API_V23"};
        client.applicationInfo = new ApplicationInfo();
        client.applicationInfo.packageName = CLIENT;
        client.applicationInfo.uid = CLIENT_UID;
        client.applicationInfo.nonLocalizedLabel = "示例客户端";
        shadowOf(context.getPackageManager()).installPackage(client);
        // All calls go to fake except installedPackages, which returns only the client, so the
        // runtime sees the client as installed.
        PelriZaRuntimeEnvironment environment = (PelriZaRuntimeEnvironment) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PelriZaRuntimeEnvironment.class}, (proxy, method, args) -> "installedPackages".equals(method.getName())
                        ? Collections.singletonList(client) : method.invoke(fake, args));
        PelriZaService service = PelriZaService.create(environment);

        // The client attaches and asks for permission.
        ShadowBinder.setCallingUid(CLIENT_UID);
        Bundle attach = new Bundle();
        attach.putString("shizuku:attach-package-name", CLIENT);
        // Plays the client's application binder; only bindApplication records anything.
        service.attachApplication(new IShizukuApplication.Stub() {
            @Override public void bindApplication(Bundle data) {
                granted.add(data.getBoolean("shizuku:attach-reply-permission-granted"));
            }
            @Override public void dispatchRequestPermissionResult(int requestCode, Bundle data) { }
            @Override public void showPermissionConfirmation(int uid, int pid, String pkg, int requestCode) { }
        }, attach);
        // Runs while the calling uid is still CLIENT_UID, so the request belongs to the client;
        // connect then switches the calling identity to the app's own.
        service.requestPermission(7);
        connect(service.getManagerBinder());
        // The same binder as an interface, so the flags can be read straight from the runtime
        // after each click.
        IPelriZaManagerService manager = IPelriZaManagerService.Stub.asInterface(service.getManagerBinder());

        // Must run before the activity is built, so that Compose's shared dispatcher posts to this
        // test's Choreographer.
        resetComposeDispatcher();
        ShadowChoreographer.setPaused(true);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            View root = WirelessScreen.show(controller);
            WirelessScreen.click(root, "Shizuku 授权管理");
            // The composition's root view, which exposes the semantics tree that row searches.
            ViewRootForTest owner = (ViewRootForTest) root;
            // The row appears only after some looper turns, because the list loads off the main
            // thread; the assert below then sees the client listed but off.
            idleUntil(() -> row(owner, "示例客户端") != null);
            assertEquals(ToggleableState.Off, row(owner, "示例客户端").getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()));

            // The asserts that follow don't idle first, so a click must reach the host's store,
            // the manager's flags and the client's bindApplication before it returns.
            click(row(owner, "示例客户端"));
            assertEquals(PermissionState.GRANTED, fake.states.get(CLIENT_UID));
            // With mask 6, the flags read 2 once the client is granted and 0 after it is revoked.
            assertEquals(2, manager.getPermissionFlags(CLIENT_UID, 6));
            assertTrue(granted.get(granted.size() - 1));
            // Only the switch's own toggle state waits for the looper, while the screen reads the
            // list again.
            idleUntil(() -> row(owner, "示例客户端").getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()) == ToggleableState.On);

            click(row(owner, "示例客户端"));
            assertEquals(PermissionState.ASK, fake.states.get(CLIENT_UID));
            assertEquals(0, manager.getPermissionFlags(CLIENT_UID, 6));
            assertFalse(granted.get(granted.size() - 1));
            // singletonList also shows that the grant click stopped nothing.
            assertEquals(Collections.singletonList(CLIENT), fake.forceStopped);
            idleUntil(() -> row(owner, "示例客户端").getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()) == ToggleableState.Off);
        }
    }

    /** Hands the runtime's manager binder to the app as the runtime does, through the server bridge. */
    private void connect(android.os.IBinder managerBinder) {
        // Makes the bridge call as the app itself; the identity that the attach left at CLIENT_UID
        // would otherwise still apply.
        ShadowBinder.setCallingUid(Process.myUid());
        ShadowBinder.setCallingPid(Process.myPid());
        // The nonce stored here and the one sent in the extras carry the same value.
        context.getSharedPreferences("toolbox_activation_runtime", Context.MODE_PRIVATE)
                .edit().putString("expectedNonce", "nonce-1").commit();
        Bundle extras = new Bundle();
        // The Shizuku API slot gets an empty Binder; only the manager binder here comes from the
        // service.
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", new BinderContainer(new Binder()));
        extras.putParcelable("com.pelriza.cjd.extra.MANAGER_BINDER", new BinderContainer(managerBinder));
        extras.putString("com.pelriza.cjd.extra.RUNTIME_NONCE", "nonce-1");
        assertTrue(Robolectric.setupContentProvider(ServerBridgeProvider.class, "com.lornera.cjd.server")
                .call("sendBinder", null, extras).getBoolean("ok"));
    }

    /** As com.lornera.cjd.ComposeDispatcherReset: Compose's per-JVM dispatcher gets this test's Choreographer. */
    private static void resetComposeDispatcher() {
        CoroutineContext main = AndroidUiDispatcher.Companion.getMain();
        // AndroidUiDispatcher's Main is created once per JVM and keeps the Choreographer it was
        // first given.
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) main.get(ContinuationInterceptor.Key);
        ReflectionHelpers.setField(dispatcher, "choreographer", Choreographer.getInstance());
        // Clears both scheduled flags so the dispatcher schedules afresh on the new Choreographer.
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false);
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false);
        // The frame clock keeps its own Choreographer reference, which also has to point at this
        // test's Choreographer.
        ReflectionHelpers.setField(main.get(MonotonicFrameClock.Key), "choreographer", Choreographer.getInstance());
    }

    /** The list is read on an IO thread: lets the main looper run until the screen shows the expected state. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 100 rounds, each with 50 ms of looper time and a 20 ms real sleep, so the
        // assert fails after roughly 2 s of waiting.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            // Pushes state written on the IO thread into Compose so that a recomposition can pick
            // it up.
            androidx.compose.runtime.snapshots.Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Invokes the onClick semantics action's lambda directly instead of sending a touch event; the
     * cast is needed because Java sees the action as a raw Kotlin Function0.
     */
    private static void click(SemanticsNode node) {
        ((Function0<?>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
    }

    /** The switch row whose texts hold [label]. */
    private static SemanticsNode row(ViewRootForTest owner, String label) {
        // Uses the unmerged tree so that the Text children stay separate nodes under the
        // toggleable row.
        return find(owner.getSemanticsOwner().getUnmergedRootSemanticsNode(), label);
    }

    /**
     * Searches depth-first. A node matches only if it is toggleable and one of its direct children
     * has a text equal to label; otherwise the children are searched in order, the first match
     * wins, and null means no match.
     */
    private static SemanticsNode find(SemanticsNode node, String label) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) {
            for (SemanticsNode child : node.getChildren()) {
                if (child.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
                    for (AnnotatedString text : child.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                        if (text.getText().equals(label)) return node;
                    }
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, label);
            if (found != null) return found;
        }
        return null;
    }
}
