/*
 * Drives the 工具 tab of MainActivity through AdvancedPageTest's static helpers. Each test builds
 * the activity with the choreographer paused and opens the tab by clicking its label and waiting
 * for 增强功能. It then clicks entries and checks semantics texts, a toast, a permission request or
 * the clipboard. The static ComposeUtils.selectedTab is reset to 0 before and after every test, so
 * tab state does not leak between tests. One test points the cjd.update.server property at a local
 * update server and restores it; another records a failed action's report through LabeledLaunch
 * before opening the notification page.
 */
package com.lornera.cjd;

import static com.lornera.cjd.AdvancedPageTest.click;
import static com.lornera.cjd.AdvancedPageTest.root;
import static com.lornera.cjd.AdvancedPageTest.show;
import static com.lornera.cjd.AdvancedPageTest.texts;
import static com.lornera.cjd.AdvancedPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.google.gson.Gson;
import com.lornera.cjd.data.UpdateConfig;
import com.lornera.cjd.notification.NotificationHiderService;

import java.nio.file.Paths;
import java.util.List;

import kotlinx.coroutines.GlobalScope;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import unnamed.ComposeUtils;
import unnamed.LabeledLaunch;
import unnamed.UpdateStore;
import updateserver.UpdateServerStandIn;

/** The 工具 tab's page (UpdateScreenContent2) under the tab row, and its entries clicked from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenApiBypass.class, instrumentedPackages = "org.lsposed.hiddenapibypass")
public class ToolsPageTest {
    /**
     * Built fresh for each test in start and closed in close, so no activity outlives its test.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void start() {
        ComposeDispatcherReset.reset();
        // Pausing the choreographer ties frame callbacks to the looper clock, so frames run when
        // the helpers advance it, not at once.
        ShadowChoreographer.setPaused(true);
        ComposeUtils.selectedTab.setValue(0);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void close() {
        // Closing the controller tears the activity down before the next test builds its own.
        controller.close();
        ComposeUtils.selectedTab.setValue(0);
    }

    /**
     * Waiting for 增强功能 after the click shows the tools page has composed before a test reads or
     * clicks anything on it.
     */
    private void openTools() throws InterruptedException {
        show(controller);
        click(controller, "工具");
        waitFor(controller, "增强功能");
    }

    @Test
    public void theToolsTabShowsItsSectionsAndItsDialerCodesOpenDialSecret() throws Exception {
        openTools();
        List<String> texts = texts(root(controller));
        // Besides the section and entry labels, the version line must read 版本 1.0.0, and 主题美化 must
        // be absent from this page.
        assertTrue(texts.toString(), texts.containsAll(List.of("增强功能", "灵动胶囊常驻", "自定义胶囊和锁屏岛内容", "系统工具", "拨号暗码", "版本 1.0.0")));
        assertFalse(texts.toString(), texts.contains("主题美化"));
        // Clicking 拨号暗码 must lead to a screen offering 查看 IMEI 和序列号, which waitFor then expects.
        click(controller, "拨号暗码");
        waitFor(controller, "查看 IMEI 和序列号");
    }

    /** C23: the announcement the update server stand-in serves heads 工具 at start, until closed. */
    @Test
    public void theServedAnnouncementHeadsToolsUntilClosed() throws Exception {
        // The prior value is kept so the finally can restore it; null means it was unset.
        String offline = System.getProperty("cjd.update.server");
        try (UpdateServerStandIn server = new UpdateServerStandIn(Paths.get("stubs/update-server"), 0)) {
            // The property is set before the activity opens the page, so the page's fetch goes to
            // this server.
            System.setProperty("cjd.update.server", server.url());
            // A default UpdateConfig is stored as JSON under update_config before the tab opens.
            new UpdateStore(controller.get()).preferences.prefs.edit().putString("update_config", new Gson().toJson(new UpdateConfig())).commit();
            openTools();
            waitFor(controller, "Announcement from the update server stand-in");
            click(controller, "关闭");
            // Polls at most 20 times at 50 ms, about a second, for the announcement to leave; the
            // assertion after it fails if it is still there.
            for (int i = 0; i < 20 && texts(root(controller)).contains("Announcement from the update server stand-in"); i++) {
                Thread.sleep(50);
            }
            assertFalse(texts(root(controller)).contains("Announcement from the update server stand-in"));
        } finally {
            // System.setProperty rejects a null value, so an originally unset property is cleared
            // instead.
            if (offline == null) System.clearProperty("cjd.update.server"); else System.setProperty("cjd.update.server", offline);
        }
    }

    /** C13/C14: the capsule page asks for the notification permission; refused, it says why (SettingsAction kind 0). */
    @Test
    public void theCapsulePageAsksForTheNotificationPermissionAndSaysWhyWhenRefused() throws Exception {
        openTools();
        click(controller, "灵动胶囊常驻");
        // root(controller) is called here only to let the click's pending work run before the last
        // permission request is read.
        root(controller);
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        assertEquals("android.permission.POST_NOTIFICATIONS", request.requestedPermissions[0]);
        // Robolectric shows no permission dialog, so the denial is delivered by calling
        // onRequestPermissionsResult with the recorded request code.
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        root(controller);
        assertEquals("请先允许通知权限", ShadowToast.getTextOfLatestToast());
    }

    /** C29: after a failed action, the notification page's connection-failure panel (ComposeContentLambda, the listener lost) copies its report (ActionRunner2 kind 4). */
    @Test
    public void theNotificationPagesDiagnosticsRowCopiesTheFailedActionsReport() throws Exception {
        // Lists NotificationHiderService in the secure setting of enabled notification listeners,
        // as the system does once access is granted.
        Settings.Secure.putString(controller.get().getContentResolver(), "enabled_notification_listeners",
                new ComponentName(controller.get(), NotificationHiderService.class).flattenToString());
        // Clearing the last report first makes the loop below wait for this launch's failure, not
        // an earlier one.
        LabeledLaunch.setLastReport(null);
        // The suspend block throws at once, so the launch ends in failure and leaves a report; the
        // loop below polls every 10 ms with no time limit.
        LabeledLaunch.launch(GlobalScope.INSTANCE, controller.get(), "手机改名", (scope, continuation) -> {
            throw new IllegalStateException("boom");
        });
        while (LabeledLaunch.getLastReport() == null) {
            Thread.sleep(10);
        }
        // The service is created and told it is connected so the notification page first lists,
        // showing 暂无通知 when there are none.
        ServiceController<NotificationHiderService> service = Robolectric.buildService(NotificationHiderService.class).create();
        service.get().onListenerConnected();
        openTools();
        click(controller, "系统通知管理");
        waitFor(controller, "暂无通知");
        // the listener goes away: the listing fails and the error card shows
        service.get().onListenerDisconnected();
        waitFor(controller, "💡 查看详细诊断信息");
        click(controller, "💡 查看详细诊断信息");
        // The first clip item must hold the report header line and the failing exception's class
        // name.
        String copied = controller.get().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("高级功能诊断 v2\n") && copied.contains("异常=IllegalStateException"));
        // Destroying the service ends its lifecycle, since the controller's close does not cover
        // it.
        service.destroy();
    }
}
