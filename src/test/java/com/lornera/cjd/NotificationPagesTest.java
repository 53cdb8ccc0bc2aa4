/*
 * Exercises the notification pages from NotificationPages: the manager page, backed by a
 * NotificationViewModel wired with real repositories and use cases, and the live text page. Each
 * test resets the Compose dispatcher, hosts a page in a ComponentActivity through show, and polls
 * the semantics tree with awaitUntil. awaitUntil combines looper idling with short real-time
 * sleeps, because some results arrive only later. Lookups go through texts, node, row, toggle and
 * dialogRoot, and actions are fired by calling semantics action lambdas directly. Results are
 * checked against shared preferences, toasts, recorded activity and service starts, and the posted
 * foreground notification.
 */
package com.lornera.cjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.Manifest;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.test.core.app.ApplicationProvider;

import com.lornera.cjd.live.LiveTextNotificationService;
import com.lornera.cjd.notification.NotificationHiderService;
import com.lornera.cjd.ui.notification.NotificationViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowToast;

import unnamed.ClickHandler;
import unnamed.ComposeHost;
import unnamed.GetNotificationDisplayPreferenceUseCase;
import unnamed.GetNotificationsUseCase;
import unnamed.HiddenNotificationUseCase;
import unnamed.NotificationPages;
import unnamed.NotificationPreferenceUseCase;
import unnamed.NotificationRepository;
import unnamed.NotificationRepository2;
import unnamed.NotificationUseCase;

/** The notification pages as their routes show them (C12, C13, C14). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationPagesTest {
    /**
     * The application context, shared by the view model, the shadows and the preference checks.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Builds a fresh model per call over one NotificationRepository, which all five use cases
     * share.
     */
    private NotificationViewModel viewModel() {
        NotificationRepository repository = new NotificationRepository(new NotificationRepository2(context), context);
        return new NotificationViewModel(context, new GetNotificationsUseCase(repository), new HiddenNotificationUseCase(repository),
                new NotificationUseCase(repository), new GetNotificationDisplayPreferenceUseCase(repository), new NotificationPreferenceUseCase(repository));
    }

    /**
     * The overload that hosts the manager page for the given model.
     */
    private static View show(ActivityController<ComponentActivity> controller, NotificationViewModel model) {
        return show(controller, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            NotificationPages.NotificationManagerPage(model, composer, 0);
            return Unit.INSTANCE;
        });
    }

    /**
     * Returns the Compose root, taken as the first child of the content view's first child;
     * callers cast it to ViewRootForTest.
     */
    private static View show(ActivityController<ComponentActivity> controller, Function2<Composer, Integer, Unit> page) {
        ComposeHost.setContent(controller.get(), ComposableLambdaKt.composableLambdaInstance(-1, true, page));
        return ((ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    /**
     * Returns at once if the condition already holds. Otherwise each round idles 50 ms of looper
     * time, fails once 5 s of wall-clock time have passed, and sleeps 10 ms of real time so work
     * on other threads can progress.
     */
    private static void awaitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Collects texts in pre-order, appending to out.
     */
    private static void texts(SemanticsNode node, List<String> out) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                out.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            texts(child, out);
        }
    }

    /**
     * Reads the whole Compose tree's texts afresh on every call, so polling sees each
     * recomposition.
     */
    private static List<String> screen(View root) {
        List<String> out = new ArrayList<>();
        texts(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        return out;
    }

    /** The first clickable node whose texts hold the label. */
    private static SemanticsNode row(SemanticsNode node, String label) {
        return node(node, label, SemanticsActions.INSTANCE.getOnClick());
    }

    /** The first node with the action whose texts hold the label. */
    private static SemanticsNode node(SemanticsNode node, String label, SemanticsPropertyKey<?> action) {
        // The label test covers the node's whole subtree, so the outermost node that has the
        // action and holds the label is returned first.
        List<String> out = new ArrayList<>();
        texts(node, out);
        if (node.getConfig().contains(action) && out.contains(label)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = node(child, label, action);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Fails with "no row" plus the label when nothing matches; it does not idle afterward, so
     * callers wait for the effect themselves.
     */
    private static void click(View root, String label) {
        SemanticsNode node = row(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), label);
        assertNotNull("no row " + label, node);
        ((Function0<?>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
    }

    @Test
    public void managerListsAnotherAppsNotificationAndHidesIt() {
        ComposeDispatcherReset.reset();
        ServiceController<NotificationHiderService> service = Robolectric.buildService(NotificationHiderService.class).create();
        StatusBarNotification chat = new StatusBarNotification("com.example.chat", "com.example.chat", 2, null, 10002, 0,
                new Notification.Builder(context, "c").setContentTitle("新消息").setContentText("你好").build(), Process.myUserHandle(), null, 2000L);
        ((ShadowNotificationListenerService) Shadow.extract(service.get())).addActiveNotification(chat);
        // Names this app's listener as enabled, so the page treats notification access as granted.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(context, NotificationHiderService.class).flattenToString());
        NotificationViewModel model = viewModel();
        // Robolectric does not connect a listener itself, so the test calls onListenerConnected by
        // hand.
        service.get().onListenerConnected();
        try (ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).setup()) {
            View root = show(controller, model);
            awaitUntil(() -> screen(root).contains("新消息"));
            List<String> shown = screen(root);
            // The row's combined text is the content text, a newline, then the package name.
            assertTrue(shown.toString(), shown.containsAll(List.of("系统通知管理", "你好\ncom.example.chat")));

            // Clicking the row holding 新消息 asks for that notification to be hidden.
            click(root, "新消息");
            // the outcome is toasted, then cleared
            awaitUntil(() -> "已隐藏".equals(ShadowToast.getTextOfLatestToast()) && model.getOperationResult().getValue() == null);
            // The hidden flag is stored under the notification's key in notification_hidden_state.
            assertTrue(context.getSharedPreferences("notification_hidden_state", Context.MODE_PRIVATE).getBoolean(chat.getKey(), false));

            // the system-app filter switch shows what it is set to, the list following
            clickSwitch(root);
            // Each wait checks both the switch's reported state and the list: turning the filter
            // on removes the row, and turning it off brings it back.
            awaitUntil(() -> switchState(root) == ToggleableState.On && !screen(root).contains("新消息"));
            clickSwitch(root);
            awaitUntil(() -> switchState(root) == ToggleableState.Off && screen(root).contains("新消息"));
        }
        // Destroyed after the activity has closed.
        service.destroy();
    }

    /** The first node with a toggle state: the manager page's one switch, the system-app filter. */
    private static SemanticsNode toggle(SemanticsNode node) {
        // Returns the first node, depth-first, that carries a ToggleableState, or null.
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = toggle(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Throws NullPointerException when the page has no toggle node; inside awaitUntil the
     * exception ends the wait.
     */
    private static ToggleableState switchState(View root) {
        return toggle(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode()).getConfig().get(SemanticsProperties.INSTANCE.getToggleableState());
    }

    private static void clickSwitch(View root) {
        SemanticsNode node = toggle(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode());
        assertNotNull("no switch", node);
        ((Function0<?>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
    }

    @Test
    public void withoutAccessThePermissionRowOpensTheAccessSettings() {
        ComposeDispatcherReset.reset();
        // An empty listener list means this app's listener is not enabled.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", "");
        NotificationViewModel model = viewModel();
        try (ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).setup()) {
            View root = show(controller, model);
            awaitUntil(() -> screen(root).contains("点击此处授权通知访问权限"));
            assertTrue(screen(root).containsAll(List.of("权限设置", "应用通知权限已开启")));
            click(root, "通知访问权限");
            // The settings screen is started from the application context, so the start is read
            // from the Application's shadow.
            assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                    shadowOf((Application) context).getNextStartedActivity().getAction());
        }
    }

    @Test
    public void withTheAppsNotificationsOffThePermissionRowSaysSoAtOnceAndOpensTheirSettings() {
        ComposeDispatcherReset.reset();
        // Turns off this app's notifications through the shadow NotificationManager.
        shadowOf(context.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
        NotificationViewModel model = viewModel();
        try (ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).setup()) {
            View root = show(controller, model);
            awaitUntil(() -> screen(root).contains("点击此处开启应用通知权限"));
            assertTrue(screen(root).toString(), screen(root).contains("需要先开启应用通知权限"));
            click(root, "应用通知权限");
            Intent opened = shadowOf((Application) context).getNextStartedActivity();
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.getAction());
            assertEquals(context.getPackageName(), opened.getStringExtra(Settings.EXTRA_APP_PACKAGE));
            // allowed in the settings: back on the page, the row follows (frames paused: the list's loading indicator never ends)
            ShadowChoreographer.setPaused(true);
            // The pause and resume cycle is the only trigger here; the row updates without any
            // click once notifications are back on.
            controller.pause();
            shadowOf(context.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(true);
            controller.resume();
            awaitUntil(() -> !screen(root).contains("点击此处开启应用通知权限"));
        }
    }

    /**
     * Fills the first node that offers SetText and holds the label in its subtree, then idles so
     * the change is applied before returning.
     */
    private static void type(View root, String label, String text) {
        SemanticsNode field = node(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), label, SemanticsActions.INSTANCE.getSetText());
        assertNotNull("no field " + label, field);
        ((Function1<AnnotatedString, Boolean>) field.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction()).invoke(new AnnotatedString(text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void capsulePageSavesItsFieldsAndItsSwitchPostsTheOngoingNotification() {
        ComposeDispatcherReset.reset();
        // Granting POST_NOTIFICATIONS keeps the permission from blocking the page's switch.
        shadowOf((Application) context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        try (ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).setup()) {
            View root = show(controller, (composer, changed) -> {
                NotificationPages.LiveTextNotificationPage(null, composer, 0);
                return Unit.INSTANCE;
            });
            shadowOf(Looper.getMainLooper()).idle();
            // The preference assertions below show that each field is saved as it is typed, with
            // no save action.
            type(root, "标题", "胶囊标题");
            type(root, "内容", "正文");
            type(root, "短文本", "短文案");
            SharedPreferences prefs = context.getSharedPreferences("live_text_notification", Context.MODE_PRIVATE);
            assertEquals("胶囊标题", prefs.getString("title", null));
            assertEquals("正文", prefs.getString("body", null));
            assertEquals("短文案", prefs.getString("short_text", null));

            // The switch row starts LiveTextNotificationService. Robolectric only records the
            // intent, so the service is built and run from it by hand.
            click(root, "灵动胶囊常驻");
            Intent started = shadowOf((Application) context).getNextStartedService();
            assertNotNull(started);
            LiveTextNotificationService service = Robolectric.buildService(LiveTextNotificationService.class, started).create().get();
            // Called directly with flags 0 and start id 1, after which the service's last
            // foreground notification carries the typed title and body.
            service.onStartCommand(started, 0, 1);
            Notification notification = shadowOf(service).getLastForegroundNotification();
            assertEquals("胶囊标题", notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("正文", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
            // The short text travels only as the extra_short_text extra of the start intent.
            assertEquals("短文案", started.getStringExtra("extra_short_text"));

            // an edit while the capsule is on posts it again with the new text
            type(root, "标题", "新标题");
            // While the switch is on, the title edit records a new service start that carries the
            // new text.
            started = shadowOf((Application) context).getNextStartedService();
            assertNotNull(started);
            assertEquals("新标题", started.getStringExtra("extra_title"));

            // 点击跳转 lists the installed apps; the one picked is saved and the capsule's tap opens it
            android.content.pm.PackageInfo chat = new android.content.pm.PackageInfo();
            chat.packageName = "com.example.chat";
            chat.applicationInfo = new android.content.pm.ApplicationInfo();
            chat.applicationInfo.packageName = chat.packageName;
            chat.applicationInfo.nonLocalizedLabel = "聊天";
            shadowOf(context.getPackageManager()).installPackage(chat);
            click(root, "点击跳转");
            // Waits for the picker dialog to show and list the entry, since it appears
            // asynchronously.
            awaitUntil(() -> dialogRoot() != null && row(dialogRoot(), "聊天") != null);
            ((Function0<?>) row(dialogRoot(), "聊天").getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
            shadowOf(Looper.getMainLooper()).idle();
            // Picking the entry saves its package under click_target_package, shows its label on
            // the page and reposts the capsule with that package as its click target.
            assertEquals("com.example.chat", prefs.getString("click_target_package", null));
            assertTrue(screen(root).contains("聊天"));
            started = shadowOf((Application) context).getNextStartedService();
            assertNotNull(started);
            assertEquals("com.example.chat", started.getStringExtra("extra_click_target_package"));
        }
    }

    /** The compose root of the dialog shown, if any. */
    private static SemanticsNode dialogRoot() {
        // Only dialogs still showing are considered. For each, the first-child chain is followed
        // until a ViewRootForTest is found, and null is returned when none is.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View view = dialog.getWindow().getDecorView();
                while (!(view instanceof ViewRootForTest) && view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
                    view = ((ViewGroup) view).getChildAt(0);
                }
                if (view instanceof ViewRootForTest) return ((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode();
            }
        }
        return null;
    }

    @Test
    public void capsulePagesDownloadLinkOpensTheDownloadPageWhenNoLinkIsFound() {
        ComposeDispatcherReset.reset();
        shadowOf((Application) context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        try (ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).setup()) {
            View root = show(controller, (composer, changed) -> {
                NotificationPages.LiveTextNotificationPage(null, composer, 0);
                return Unit.INSTANCE;
            });
            shadowOf(Looper.getMainLooper()).idle();
            // the hint as the page lays it out; Robolectric's text metrics place no tap on its
            // 点击这里, so the page's click handler (UpdateDialogContent's) is run at that word
            String hintText = "如需体验第三方通知上岛、时间显示秒上岛、充电上岛等完整功能可以下载灵动蓝盒体验，点击这里就可以跳转。";
            // Finds the node offering GetTextLayoutResult whose subtree holds the full hint text.
            SemanticsNode hint = node(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), hintText, SemanticsActions.INSTANCE.getGetTextLayoutResult());
            List<TextLayoutResult> layouts = new ArrayList<>();
            ((Function1<List<TextLayoutResult>, Boolean>) hint.getConfig().get(SemanticsActions.INSTANCE.getGetTextLayoutResult()).getAction()).invoke(layouts);
            // Builds ClickHandler from the laid-out text, the activity's lifecycle scope, null and
            // the activity, then invokes it at the character offset where 点击这里 begins.
            new ClickHandler(layouts.get(0).getLayoutInput().getText(), LifecycleOwnerKt.getLifecycleScope(controller.get()), null, controller.get())
                    .invoke(hintText.indexOf("点击这里"));
            // Waits because the handler's work finishes later, not within the invoke call.
            awaitUntil(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
            Intent opened = shadowOf(controller.get()).getNextStartedActivity();
            // The started activity is an ACTION_VIEW intent whose data must equal this exact
            // string.
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("https://pan.xunlei.com/s/EXAMPLE_SHARE_ID?pwd=PLACEHOLDER#", opened.getDataString());
        }
    }
}
