/*
 * Boots the app under Robolectric with native graphics and launches MainActivity from the
 * package's launch intent. It checks that the activity shows the environment toast and is
 * finishing, yet its Hilt view models still resolve. It then composes ComposeUtils.mainContent
 * into that same activity, optionally clicks the tab named by the start.open system property,
 * gathers every semantics text, and renders the decor view to a PNG. The second test toggles the
 * terminal entry switch twice and counts the 终端 labels. Both tests set the static
 * ComposeUtils.selectedTab before composing, and find and collect walk the unmerged semantics
 * tree.
 */
package com.lornera.cjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.lifecycle.ViewModelProvider;

import com.lornera.cjd.ui.notification.NotificationViewModel;
import com.lornera.cjd.ui.update.UpdateLogViewModel;
import com.lornera.cjd.ui.update.UpdateViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.ComposeHost;
import unnamed.ComposeUtils;

/**
 * The program's start, as Android makes it: LorneraApplication (Hilt's root) and MainActivity from
 * the launcher intent, which stops at the integrity gate. Behind the gate, the root content that
 * MainActivity sets is shown in the activity the gate refused; -Dstart.open=<tab label> clicks a tab.
 * Prints the gate's outcome and the texts on screen, and writes target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowHiddenApiBypass.class, instrumentedPackages = "org.lsposed.hiddenapibypass")
public class ProgramStartTest {

    @Test
    public void startStopsAtTheGateAndTheRootContentShowsTheTabs() throws Exception {
        // The cast fails with ClassCastException unless Robolectric built the manifest's
        // LorneraApplication; a non-null generated component shows Hilt's root component exists.
        LorneraApplication app = (LorneraApplication) RuntimeEnvironment.getApplication();
        assertNotNull(((GeneratedComponentManagerHolder) app).generatedComponent());

        // Resolving the launcher intent through the package manager, rather than naming the class,
        // checks that the manifest's launcher entry points at MainActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume; the try-with-resources closes the controller even
        // when an assertion fails.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup()) {
            // Idling the main looper runs what the activity posted during setup, so the toast and
            // the finish call have happened before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            // String.valueOf turns a missing toast into the text "null", so the assertEquals below
            // reports a mismatch instead of a NullPointerException.
            String toast = String.valueOf(ShadowToast.getTextOfLatestToast());
            System.out.println("start: MainActivity gate: toast \"" + toast + "\", finishing=" + controller.get().isFinishing());
            assertEquals("应用环境异常，请使用官方安装包", toast);
            // Finishing is not destroyed: the activity still has its window and view-model store,
            // which is why the rest of the test can use it.
            assertTrue(controller.get().isFinishing());
            // Hilt's components, made from the application down, hand the activity its view models
            assertNotNull(new ViewModelProvider(controller.get()).get(NotificationViewModel.class));
            assertNotNull(new ViewModelProvider(controller.get()).get(UpdateLogViewModel.class));
            assertNotNull(new ViewModelProvider(controller.get()).get(UpdateViewModel.class));

            // behind the gate: the root content in the activity the gate refused, its Hilt view models at hand
            String open = System.getProperty("start.open", "");
            // the terminal tab shows once 显示终端入口 (作者 page) is on
            app.getSharedPreferences("advanced_settings", 0).edit().putBoolean("show_terminal_entry", open.equals("终端")).commit();
            // Both tests start composition from tab 0 by resetting selectedTab, because that
            // static state otherwise carries over from whatever ran before.
            ComposeDispatcherReset.reset();
            ComposeUtils.selectedTab.setValue(0);
            ComposeHost.setContent(controller.get(), ComposeUtils.mainContent);
            // Idling after setContent lets the first composition and layout run, so the semantics
            // tree below is populated.
            shadowOf(Looper.getMainLooper()).idle();
            // The casts assume android.R.id.content holds the view added by setContent, whose
            // first child is the Compose view implementing ViewRootForTest.
            View root = ((ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
            // With the property unset, the default empty string skips the click and the screen
            // stays on tab 0.
            if (!open.isEmpty()) {
                // find returns the first clickable node in depth-first order whose subtree holds
                // the label, so a clickable container holding the tab text would win over the tab
                // itself.
                SemanticsNode tab = find(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), open);
                assertNotNull("no tab " + open, tab);
                ((Function0<?>) tab.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
                // Publishing the snapshot's pending state writes lets the recomposer see the
                // click's change before the looper is idled.
                androidx.compose.runtime.snapshots.Snapshot.Companion.sendApplyNotifications();
                shadowOf(Looper.getMainLooper()).idle();
                // a draw pass measures the row, whose indicator then slides over the next frames
                root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
                // Advancing the looper clock one second lets the sliding indicator run its frames
                // before the index is printed.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                System.out.println("start: opened tab " + open + " (index " + ComposeUtils.selectedTab.getValue() + ")");
            }
            List<String> texts = new ArrayList<>();
            // Texts are gathered after any click, so they reflect the tab actually opened.
            collect(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
            System.out.println("start: on screen: " + texts);
            // Only the three tab labels are required; they show whichever tab is open, so the
            // check holds with or without start.open.
            assertTrue(texts.toString(), texts.containsAll(List.of("高级", "工具", "作者")));

            // The decor view includes the window background around the content, so the PNG shows
            // the whole screen.
            View screen = controller.get().getWindow().getDecorView();
            root.invalidate();
            // Invalidating and then idling 100 ms lets a fresh frame be prepared before the
            // software draw into the bitmap.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/screens/start.png");
            // mkdirs creates target/screens when missing; its false result for an existing folder
            // is ignored.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("start: wrote " + png.getAbsolutePath());
        }
    }

    @Test
    public void theTerminalTabComesAndGoesWithItsEntrySwitch() {
        // Tab index 2 is composed first because the switch clicked below must be on that page for
        // find to reach it.
        ComposeUtils.selectedTab.setValue(2);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            ComposeHost.setContent(controller.get(), ComposeUtils.mainContent);
            shadowOf(Looper.getMainLooper()).idle();
            View root = ((ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
            SemanticsNode rootNode = ((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode();
            // The expected counts of 2 then 0 hold only if show_terminal_entry starts off, so the
            // first click turns it on and the second off.
            for (boolean on : new boolean[] {true, false}) {
                // 显示终端入口 on the 作者 page: the tab row and the bottom bar follow at once
                ((Function0<?>) find(rootNode, "显示终端入口").getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
                androidx.compose.runtime.snapshots.Snapshot.Companion.sendApplyNotifications();
                shadowOf(Looper.getMainLooper()).idle();
                // the row and the bar are subcomposed at measure; the activity the gate finishes lays out on request only
                root.forceLayout();
                root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
                List<String> texts = new ArrayList<>();
                collect(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
                // frequency counts exact matches, so with the switch on both the tab row and the
                // bottom bar must carry 终端, and neither may when it is off.
                assertEquals(texts.toString(), on ? 2 : 0, java.util.Collections.frequency(texts, "终端"));
            }
        } finally {
            // The finally resets the static tab even after a failed assertion, so later tests do
            // not start on tab 2.
            ComposeUtils.selectedTab.setValue(0);
        }
    }

    /**
     * Appends this node's texts, each entry of a multi-text node separately, then recurses into
     * the children in order, giving a depth-first, parent-first list.
     */
    private static void collect(SemanticsNode node, List<String> texts) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) {
                texts.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, texts);
        }
    }

    /**
     * Collects the whole subtree's texts at every node visited, so a label anywhere below a
     * clickable ancestor matches that ancestor; the search returns the first hit in depth-first
     * order, or null.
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
