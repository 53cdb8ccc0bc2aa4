/*
 * Renders the Compose permission prompt inside a plain ComponentActivity and drives it through
 * Compose semantics instead of view lookups. root walks the latest dialog's view tree to the
 * Compose root node, texts gathers every text label below a node, and click fires the click action
 * of a matching enabled node. The callback keeps each decision in order, so the tests can tell
 * which clicks reached it.
 */
package com.dorvitra.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import kotlin.jvm.functions.Function0;

import unnamed.FloatCallback;
import unnamed.PermissionUiRenderer;
import unnamed.ResultBox;
import unnamed.ResultUtils;

/** The prompt LorneraApplication registers (PermissionUiRenderer kind 19): the user's choice goes to the callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionUiRendererTest {
    /**
     * The display name Client differs from the package name, so the asserted message shows that
     * the prompt uses the label.
     */
    private final PermissionRequestInfo request = new PermissionRequestInfo("com.example.client", "Client", null, 10123, 0, 4321, 7, "tok-42");
    /**
     * Decisions in the order the callback received them. A click on a disabled button adds
     * nothing.
     */
    private final List<Object> decisions = new ArrayList<>();

    @Before
    public void reset() throws ClassNotFoundException {
        // The class is looked up by name when each test starts, so if it is absent, setup fails
        // with ClassNotFoundException.
        ReflectionHelpers.callStaticMethod(Class.forName("com.lornera.cjd.ComposeDispatcherReset"), "reset");
    }

    /** Shows the prompt in an activity; the callback replies with the given result. */
    private SemanticsNode prompt(Object reply) {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // Records the choice, then returns the given reply boxed as a Result: null for success, or
        // a failure whose message the prompt then shows.
        FloatCallback<Object, Object> callback = decision -> {
            decisions.add(decision);
            return ResultBox.boxResult(reply);
        };
        // Shows the prompt in a dialog. root() then idles the looper so the prompt composes before
        // its nodes are read.
        new PermissionUiRenderer(19).invoke(activity, request, callback);
        return root();
    }

    @Test
    public void thePromptHandsTheUsersChoiceToTheCallback() {
        SemanticsNode root = prompt(null);
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("Shizuku 授权请求", "允许「Client」使用由星耀工具箱接管的 Shizuku 特权服务吗？", "拒绝", "始终允许")));
        // After a successful deny, the allow click that follows never reaches the callback, so
        // only FALSE is recorded.
        click(root, "拒绝");
        click(root(), "始终允许");

        assertEquals(List.of(Boolean.FALSE), decisions);
    }

    @Test
    public void aFailedDecisionShowsItsReasonAndTheButtonsComeBack() {
        // A failed Result puts its message, runtime gone, into the prompt and enables the buttons
        // again. The later deny is then recorded too, giving TRUE then FALSE.
        click(prompt(ResultUtils.createFailure(new IllegalStateException("runtime gone"))), "始终允许");
        assertTrue(texts(root()).contains("runtime gone"));
        click(root(), "拒绝");

        assertEquals(List.of(Boolean.TRUE, Boolean.FALSE), decisions);
    }

    private static SemanticsNode root() {
        // Advancing 200 ms of main-looper time lets pending composition run before the tree is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The prompt is hosted in a dialog, not the activity content, so the search starts from
        // the dialog window's decor view.
        return find(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the first ViewRootForTest, the Compose host view, or null if
     * the tree has none.
     */
    private static SemanticsNode find(View view) {
        if (view instanceof ViewRootForTest) {
            // In the unmerged tree a button's label sits on a child node, which is why click
            // checks texts(node) with its children.
            return ((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Gathers every Text value of this node and then of each descendant, depth first with parents
     * before children.
     */
    private static List<String> texts(SemanticsNode node) {
        List<String> texts = new ArrayList<>();
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                texts.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            texts.addAll(texts(child));
        }
        return texts;
    }

    /** Clicks the button labelled so, when it is enabled (a disabled button has no click action). */
    private static void click(SemanticsNode node, String label) {
        // A clickable node whose subtree holds the label is a match. The method returns there even
        // when the node is disabled, so nothing inside it is searched, but siblings higher up
        // still are.
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && texts(node).contains(label)) {
            if (!node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) {
                ((Function0<?>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
            }
            return;
        }
        // No match here, so each child is searched; every matching button in the tree would be
        // clicked.
        for (SemanticsNode child : node.getChildren()) {
            click(child, label);
        }
    }
}
