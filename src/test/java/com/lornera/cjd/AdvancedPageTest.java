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
import unnamed.MainTabPages;

/** The 高级 tab's page (SettingsPageContent) under the tab row, and its switch rows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenApiBypass.class, instrumentedPackages = "org.lsposed.hiddenapibypass")
public class AdvancedPageTest {

    @Test
    public void theAdvancedTabShowsItsSectionsAndASwitchWaitsForTheService() {
        ComposeDispatcherReset.reset();
        ComposeUtils.selectedTab.setValue(0);
        MainTabPages.activationRequired.setValue(false);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            ComposeHost.setContent(controller.get(), ComposeUtils.mainContent);
            shadowOf(Looper.getMainLooper()).idle();
            SemanticsNode root = ((ViewRootForTest) ((ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0))
                    .getSemanticsOwner().getUnmergedRootSemanticsNode();
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            assertTrue(texts.toString(), texts.containsAll(List.of("高级功能需要先激活特权服务", "联网和更新", "主题美化", "系统赋能", "状态栏显示秒", "关闭旋转建议")));

            // not activated: ToggleHandler kind 0 raises the prompt and the toggle does not run
            SemanticsNode seconds = find(root, "状态栏显示秒");
            assertNotNull(seconds);
            ((Function0<?>) seconds.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Boolean.TRUE, MainTabPages.activationRequired.getValue());
            assertFalse(controller.get().getSharedPreferences("advanced_features", 0).contains("status_bar_clock_seconds_enabled"));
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
