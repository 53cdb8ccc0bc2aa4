/*
 * Tests the 高级 tab of MainActivity's main content through its Compose semantics tree. The static
 * helpers show, root, click and waitFor are shared for this. With the choreographer paused, frames
 * come only as the looper clock moves. Each root call therefore flushes snapshot changes and
 * advances 300 ms before reading the tree. The tests check the tab's rows, that a toggle with no
 * activation leads to wireless_debug without storing the setting, and the Shizuku fallback there
 * when no Shizuku answers.
 */
package com.lornera.cjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lornera.cjd.MainActivity;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import unnamed.ComposeHost;
import unnamed.ComposeUtils;
import unnamed.MainTabPages;

/** The 高级 tab's page (SettingsPageContent) under the tab row: its rows, and the way to wireless_debug. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenApiBypass.class, instrumentedPackages = "org.lsposed.hiddenapibypass")
public class AdvancedPageTest {

    /** The root content behind the gate, as MainActivity sets it; the screen's spinners get frames only as the clock moves. */
    static SemanticsNode show(ActivityController<MainActivity> controller) {
        ComposeHost.setContent(controller.get(), ComposeUtils.mainContent);
        // 500 ms of looper time for the first composition before the tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return root(controller);
    }

    static SemanticsNode root(ActivityController<MainActivity> controller) {
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The Compose view is the first child of the first child of the content frame.
        return ((ViewRootForTest) ((ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0))
                .getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    static List<String> texts(SemanticsNode root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /**
     * Unlike AboutPageTest's click, this one does not idle; the next root call advances the clock.
     */
    static void click(ActivityController<MainActivity> controller, String label) {
        SemanticsNode node = find(root(controller), label);
        assertNotNull("no row " + label, node);
        ((Function0<?>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
    }

    /**
     * Up to 100 rounds: each root call advances 300 ms of looper time, and each sleep gives 50 ms
     * of wall time to other threads. It ends by asserting, with the collected texts as the
     * message.
     */
    static void waitFor(ActivityController<MainActivity> controller, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !texts(root(controller)).contains(text); i++) {
            Thread.sleep(50);
        }
        assertTrue(texts(root(controller)).toString(), texts(root(controller)).contains(text));
    }

    @Test
    public void theAdvancedTabShowsItsSectionsAndASwitchOpensWirelessDebugging() throws Exception {
        // The dispatcher reset and the paused choreographer come first. selectedTab and
        // activationRequired are set before the activity is built, because both keep their values
        // across tests.
        ComposeDispatcherReset.reset();
        ShadowChoreographer.setPaused(true);
        ComposeUtils.selectedTab.setValue(0);
        MainTabPages.activationRequired.setValue(false);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            List<String> texts = texts(show(controller));
            assertTrue(texts.toString(), texts.containsAll(List.of("高级功能需要先激活特权服务", "激活特权服务", "联网和更新", "主题美化", "系统赋能", "状态栏显示秒", "关闭旋转建议")));

            // not activated: ToggleHandler kind 0 raises activationRequired, the toggle does not run and wireless_debug opens
            click(controller, "状态栏显示秒");
            waitFor(controller, "Shizuku 授权管理");
            // After wireless_debug shows, activationRequired must read false again.
            assertEquals(Boolean.FALSE, MainTabPages.activationRequired.getValue());
            // contains checks that the key is absent, so even a stored false would fail this
            // assert.
            assertFalse(controller.get().getSharedPreferences("advanced_features", 0).contains("status_bar_clock_seconds_enabled"));
        }
    }

    /** B7 from the start: 激活特权服务 → wireless_debug, whose 改用 Shizuku 激活 says so when no Shizuku answers. */
    @Test
    public void wirelessDebuggingOffersTheShizukuFallback() throws Exception {
        ComposeDispatcherReset.reset();
        ShadowChoreographer.setPaused(true);
        ComposeUtils.selectedTab.setValue(0);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            show(controller);
            click(controller, "激活特权服务");
            waitFor(controller, "改用 Shizuku 激活");
            click(controller, "改用 Shizuku 激活");
            waitFor(controller, "Shizuku未运行");
        }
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

    /**
     * The node is checked before its children, so the outermost clickable node whose subtree holds
     * the label is returned. AboutPageTest.find uses the opposite order.
     */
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
