package com.lornera.cjd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.lornera.cjd.MainActivity;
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

/** The 工具 tab's page (UpdateScreenContent2) under the tab row. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenApiBypass.class, instrumentedPackages = "org.lsposed.hiddenapibypass")
public class ToolsPageTest {

    @Test
    public void clickingTheToolsTabShowsItsSections() {
        ComposeDispatcherReset.reset();
        ComposeUtils.selectedTab.setValue(0);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            ComposeHost.setContent(controller.get(), ComposeUtils.mainContent);
            shadowOf(Looper.getMainLooper()).idle();
            ViewRootForTest view = (ViewRootForTest) ((ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
            SemanticsNode tab = find(view.getSemanticsOwner().getUnmergedRootSemanticsNode(), "工具");
            ((Function0<?>) tab.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
            androidx.compose.runtime.snapshots.Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idle();
            List<String> texts = new ArrayList<>();
            collect(view.getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
            assertTrue(texts.toString(), texts.containsAll(List.of("增强功能", "灵动胶囊常驻", "自定义胶囊和锁屏岛内容", "系统工具", "版本 1.0.0")));
            assertFalse(texts.toString(), texts.contains("主题美化"));
        } finally {
            ComposeUtils.selectedTab.setValue(0);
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
