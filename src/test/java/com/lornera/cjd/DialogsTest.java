/*
 * Drives the password dialog built by Dialogs.PasswordDialog inside a Robolectric
 * ComponentActivity and checks that text typed into its field reaches the verify callback once the
 * 核对口令 button is clicked. The test composes the dialog through ComposeHost and advances the main
 * looper with idle. It then finds the dialog's Compose view under the dialog window's decor view
 * with root, and walks the semantics tree with texts, withAction and clickable to find labels, the
 * text field and the button. Actions are fired by calling their semantics action lambdas directly
 * rather than by touch. Each call is followed by idle, so recomposition and callbacks run before
 * the next lookup.
 */
package com.lornera.cjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import unnamed.ComposeHost;
import unnamed.Dialogs;

/** The dialog kit (Dialogs.java): the join-beta dialog (jobs.md C24). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {
    /**
     * Runs before each test so the process-wide Compose dispatcher works with this test's
     * Choreographer; the set-text and click steps below rely on recomposition running.
     */
    @Before
    public void reset() {
        ComposeDispatcherReset.reset();
    }

    /** "加入内测体验": the entered password goes to the verify callback through 核对口令. */
    @Test
    public void joinBetaDialogHandsTheEnteredPasswordToVerify() {
        // Holds whatever onVerify receives. It stays null if the callback never fires, so the
        // final assertEquals fails rather than passing by default.
        AtomicReference<Object> verified = new AtomicReference<>();
        // A no-op callback: this test follows only the verify path.
        Function0<Unit> onView = () -> Unit.INSTANCE;
        Function1<Object, Unit> onVerify = text -> {
            verified.set(text);
            return Unit.INSTANCE;
        };
        // setup() takes the activity through create, start and resume; try-with-resources closes
        // the controller when the test ends.
        try (ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).setup()) {
            Function2<Composer, Integer, Unit> content = (composer, changed) -> {
                // The third argument is passed as false, and 0 is the changed-flags mask, so no
                // parameter is marked as changed.
                Dialogs.PasswordDialog(onView, onVerify, false, composer, 0);
                return Unit.INSTANCE;
            };
            // Wraps the Java lambda as a tracked composable with key 1 so ComposeHost can compose
            // it.
            ComposeHost.setContent(controller.get(), ComposableLambdaKt.composableLambdaInstance(1, true, content));
            // Lets the first composition run and the dialog window appear; without it
            // getLatestDialog can return null.
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            // The dialog has its own window, so its semantics root is searched under that window's
            // decor view, not the activity's.
            SemanticsNode root = root(dialog.getWindow().getDecorView());
            // The failure message prints every text found, so a missing label can be seen
            // directly.
            assertTrue(texts(root).toString(), texts(root).containsAll(List.of("加入内测体验", "查看口令", "核对口令")));
            // The field is the first node, in depth-first pre-order, that offers the SetText
            // action.
            SemanticsNode field = withAction(root, SemanticsActions.INSTANCE.getSetText());
            ((Function1<AnnotatedString, Boolean>) field.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction())
                    .invoke(new AnnotatedString("beta-123", List.of(), List.of()));
            // Recomposes with the new text. The root is then fetched again so the button lookup
            // sees the updated tree.
            idle();
            // The label test covers the node's whole subtree, so a button whose label sits in a
            // child Text node still matches.
            SemanticsNode verify = clickable(root(dialog.getWindow().getDecorView()), "核对口令");
            ((Function0<?>) verify.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
            idle();
            assertEquals("beta-123", verified.get());
        }
    }

    /**
     * Advances the Robolectric main looper by 200 ms of virtual time, running queued tasks and any
     * delayed tasks that fall due in that span.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Depth-first search of the view tree for the first view that implements ViewRootForTest,
     * which is the Compose host. It returns that view's unmerged semantics root, or null when no
     * such view exists.
     */
    private static SemanticsNode root(View view) {
        if (view instanceof ViewRootForTest) {
            return ((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode found = root(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects the Text property of the node and of all its descendants in pre-order; a node with
     * several text entries adds each one.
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

    /**
     * Returns the first node, in depth-first pre-order, whose config has the key, or null when
     * none does.
     */
    private static SemanticsNode withAction(SemanticsNode node, androidx.compose.ui.semantics.SemanticsPropertyKey<AccessibilityAction<Function1<AnnotatedString, Boolean>>> key) {
        if (node.getConfig().contains(key)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = withAction(child, key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Because texts covers the whole subtree, an outer clickable container that holds the label is
     * returned before its inner children are reached.
     */
    private static SemanticsNode clickable(SemanticsNode node, String label) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && texts(node).contains(label)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = clickable(child, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
