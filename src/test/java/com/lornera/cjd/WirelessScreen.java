/*
 * Shared helpers for the Robolectric tests that drive the wireless-debugging screen and the
 * on-device runtime. setUpRuntime prepares what a start looks for: the server bridge provider, a
 * native library folder, a "package" binder answered from the shadow package manager, two system
 * properties and a security manager. stopRuntime undoes these. show renders the main content,
 * clicks through to the screen and waits for it. texts, click, find and collect then read and act
 * on the unmerged Compose semantics tree of the root view that show returns.
 */
package com.lornera.cjd;

import static org.junit.Assert.assertEquals;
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
import unnamed.ComposeUtils;
import unnamed.JobFactory;
import unnamed.PairingObserver;
import unnamed.WirelessDebugTile;

/**
 * The wireless_debug screen reached from the start, reading and clicking its semantics, and what the
 * runtime finds on the phone (the wireless, boot and foreground tests share these).
 */
public final class WirelessScreen {
    /**
     * Holds no state; every member is static.
     */
    private WirelessScreen() {
    }

    /** What the runtime finds on the phone: the app's provider, the package service, its tools. */
    public static void setUpRuntime(Application app, TemporaryFolder folder) throws Exception {
        Robolectric.setupContentProvider(ServerBridgeProvider.class, "com.lornera.cjd.server");
        PackageManager packages = app.getPackageManager();
        // The native library directory points at a fresh "lib" folder inside the temporary folder,
        // so each test starts with an empty directory that the rule deletes afterwards.
        shadowOf(packages).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.nativeLibraryDir =
                folder.newFolder("lib").getAbsolutePath();
        // A dynamic proxy stands in for the "package" system service. getPackagesForUid and
        // getPackageInfo are answered by the shadow PackageManager, with the flags forced to 0,
        // and every other method returns null.
        ShadowServiceManager.addBinderService("package", IPackageManager.class, (IPackageManager) Proxy.newProxyInstance(
                IPackageManager.class.getClassLoader(), new Class<?>[] {IPackageManager.class}, (proxy, method, args) ->
                        method.getName().equals("getPackagesForUid") ? packages.getPackagesForUid((Integer) args[0])
                                : method.getName().equals("getPackageInfo") ? packages.getPackageInfo((String) args[0], 0) : null));
        // Absolute paths are stored: stubs/phone-tools resolves against the JVM's working
        // directory, and the runtime directory is the temporary folder's root.
        System.setProperty("pelriza.system.bin", new File("stubs/phone-tools").getAbsolutePath());
        System.setProperty("pelriza.runtime.dir", folder.getRoot().getAbsolutePath());
        // checkPermission is empty, so permission checks pass. checkExit throws, so a System.exit
        // call turns into a SecurityException carrying the status instead of ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("runtime exits " + status);
            }
        });
    }

    /** The runtime's binders ServerBridgeProvider keeps are process-wide: the next test's start sees none. */
    public static void stopRuntime(Application app) {
        // The fields are cleared by name through reflection, so renaming either field in
        // ServerBridgeProvider makes this throw at run time.
        ReflectionHelpers.setStaticField(ServerBridgeProvider.class, "managerBinder", null);
        ReflectionHelpers.setStaticField(ServerBridgeProvider.class, "shizukuBinder", null);
        Shizuku.onBinderReceived(null, app.getPackageName());
        // Removing the manager restores normal exit handling, and clearing the properties means a
        // later setUpRuntime starts from unset values.
        System.setSecurityManager(null);
        System.clearProperty("pelriza.system.bin");
        System.clearProperty("pelriza.runtime.dir");
    }

    /** The root content behind the gate, as MainActivity sets it; 高级's 激活特权服务 opens wireless_debug. */
    public static View show(ActivityController<MainActivity> activity) throws InterruptedException {
        // selectedTab is static, so tab 0 is set explicitly rather than assumed.
        ComposeUtils.selectedTab.setValue(0);
        ComposeHost.setContent(activity.get(), ComposeUtils.mainContent);
        // 500 ms of looper time lets the first composition and layout run before the view tree is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The root sits two levels below android.R.id.content. The semantics helpers cast it to
        // ViewRootForTest, so it must be the Compose root view.
        View root = ((ViewGroup) ((ViewGroup) activity.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        click(root, "激活特权服务");
        // The screen counts as open only when its own title shows and the start page's text is
        // gone, so the wait cannot end while both are still composed.
        waitFor(() -> texts(root).contains("Shizuku 授权管理") && !texts(root).contains("系统赋能"));
        // what the start itself started is not the screen's
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
        }
        return root;
    }

    /**
     * Polls condition against a 90 s wall-clock deadline. Each round advances the main looper by
     * 500 ms of virtual time, then sleeps 50 ms of real time so background threads can progress.
     * The final assert re-evaluates the condition, so a timeout fails the test instead of
     * returning quietly.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 90_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns every text in the tree in depth-first, parent-before-child order.
     * sendApplyNotifications pushes pending snapshot writes to Compose before the looper idles, so
     * state changed outside composition is recomposed before this read.
     */
    static List<String> texts(View root) {
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> texts = new ArrayList<>();
        // The unmerged tree keeps each node's own text, so a label inside a clickable row appears
        // as its own entry.
        collect(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        return texts;
    }

    /**
     * Clicks the node that find returns, failing with "no row <label>" when none matches. It then
     * idles 100 ms so the click's effects are composed.
     */
    public static void click(View root, String label) {
        SemanticsNode node = find(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), label);
        assertNotNull("no row " + label, node);
        ((Function0<?>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * A node's text property is a list, so all of its entries are added before descending into the
     * children.
     */
    static void collect(SemanticsNode node, List<String> texts) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                texts.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, texts);
        }
    }

    /**
     * Returns the first node in pre-order that has an onClick action and whose subtree contains
     * label exactly. A parent is tested before its children, so an outer clickable container wins
     * over a clickable child inside it. For example, a clickable card wrapping a clickable row
     * labelled 激活特权服务 returns the card.
     */
    static SemanticsNode find(SemanticsNode node, String label) {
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
        // null when no clickable node in this subtree carries the label.
        return null;
    }
}
