/*
 * Hosts MainActivity's main content through ComposeHost and checks its bottom bar. Its items are
 * found as semantics nodes carrying the Selected property and must be labeled in tree order.
 * Invoking an item's OnClick must change ComposeUtils.selectedTab and the page shown, and a real
 * touch down and up at an item's center must switch tabs too. selectedTab is static shared state,
 * so the test sets it to 0 first and restores it in finally. view and root reach the Compose view
 * under android.R.id.content, and barItems, text and collect walk the semantics tree depth-first.
 */
package com.lornera.cjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.ComposeHost;
import unnamed.ComposeUtils;

/** The bottom bar (NavBarRenderer) under the main screen: its items are the tabs, and a click or a tap switches the page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenApiBypass.class, instrumentedPackages = "org.lsposed.hiddenapibypass")
public class NavBarTest {

    @Test
    public void theBarShowsTheTabsAndAClickSwitchesThePage() {
        // The clicks below need recomposition to run on this test's Choreographer.
        ComposeDispatcherReset.reset();
        // selectedTab is static, so it is forced to tab 0 whatever an earlier test left behind.
        ComposeUtils.selectedTab.setValue(0);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            ComposeHost.setContent(controller.get(), ComposeUtils.mainContent);
            shadowOf(Looper.getMainLooper()).idle();
            List<SemanticsNode> items = new ArrayList<>();
            // barItems collects in depth-first order, so the expected list pins the order in which
            // the tabs appear in the tree.
            barItems(root(controller), items);
            List<String> labels = new ArrayList<>();
            for (SemanticsNode item : items) {
                labels.add(text(item));
            }
            assertEquals(List.of("高级", "工具", "作者"), labels);
            // Tab 0 starts selected, matching the value set above.
            assertTrue(items.get(0).getConfig().get(SemanticsProperties.INSTANCE.getSelected()));

            ((Function0<?>) items.get(1).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
            shadowOf(Looper.getMainLooper()).idle();
            // The click writes index 1 into the shared selectedTab state.
            assertEquals(1, (int) ComposeUtils.selectedTab.getValue());
            List<String> texts = new ArrayList<>();
            collect(root(controller), texts);
            // The page content confirms the switch: one text expected on the new page is present
            // and another is absent.
            assertTrue(texts.toString(), texts.contains("灵动胶囊常驻"));
            assertFalse(texts.toString(), texts.contains("主题美化"));
            // the bar is subcomposed at measure (BoxWithConstraints); the activity the gate finishes lays out on request only
            View composeView = view(controller).getView();
            // forceLayout makes the following measure run again at the view's current size, which
            // subcomposes the bar with the new selection.
            composeView.forceLayout();
            composeView.measure(MeasureSpec.makeMeasureSpec(composeView.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(composeView.getHeight(), MeasureSpec.EXACTLY));
            items.clear();
            // Items are collected again after the remeasure so their Selected values reflect the
            // bar's new state.
            barItems(root(controller), items);
            assertTrue(items.get(1).getConfig().get(SemanticsProperties.INSTANCE.getSelected()));

            // a tap on 作者 reaches the touch row over the items (ItemPointerHandler)
            Rect bounds = items.get(2).getBoundsInRoot();
            // The center of item 2's bounds is used as the touch point for both events.
            float x = (bounds.getLeft() + bounds.getRight()) / 2, y = (bounds.getTop() + bounds.getBottom()) / 2;
            // Both events share the same down time; the UP comes 50 ms later, which keeps the
            // gesture a short tap.
            long now = SystemClock.uptimeMillis();
            composeView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            composeView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
            // The message prints the bounds, so a tap that missed the item can be diagnosed.
            assertEquals(bounds.toString(), 2, (int) ComposeUtils.selectedTab.getValue());
        } finally {
            // Restores tab 0 even after a failed assertion, so the shared state doesn't carry into
            // other tests.
            ComposeUtils.selectedTab.setValue(0);
        }
    }

    /**
     * Expects the content view's first child to be a container whose first child is the Compose
     * root; any other shape fails with ClassCastException.
     */
    private static ViewRootForTest view(ActivityController<MainActivity> controller) {
        return (ViewRootForTest) ((ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    private static SemanticsNode root(ActivityController<MainActivity> controller) {
        return view(controller).getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    /** The bar's items: the nodes that say whether they are selected. */
    private static void barItems(SemanticsNode node, List<SemanticsNode> items) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getSelected())) {
            items.add(node);
        }
        for (SemanticsNode child : node.getChildren()) {
            barItems(child, items);
        }
    }

    /**
     * Joins every text under the node with no separator; an item with the single text 工具 yields
     * 工具.
     */
    private static String text(SemanticsNode node) {
        List<String> texts = new ArrayList<>();
        collect(node, texts);
        return String.join("", texts);
    }

    /**
     * Appends in pre-order into the caller's list, so results from several calls can accumulate in
     * one list.
     */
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
}
