package com.lornera.cjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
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
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;

import com.lornera.cjd.notification.NotificationHiderService;
import com.lornera.cjd.ui.notification.NotificationViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;

import unnamed.ComposeHost;
import unnamed.GetNotificationDisplayPreferenceUseCase;
import unnamed.GetNotificationsUseCase;
import unnamed.HiddenNotificationUseCase;
import unnamed.NotificationPages;
import unnamed.NotificationPreferenceUseCase;
import unnamed.NotificationRepository;
import unnamed.NotificationRepository2;
import unnamed.NotificationUseCase;
import unnamed.Success;

/** The notification pages as their routes show them (C12, C14). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationPagesTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private NotificationViewModel viewModel() {
        NotificationRepository repository = new NotificationRepository(new NotificationRepository2(context), context);
        return new NotificationViewModel(context, new GetNotificationsUseCase(repository), new HiddenNotificationUseCase(repository),
                new NotificationUseCase(repository), new GetNotificationDisplayPreferenceUseCase(repository), new NotificationPreferenceUseCase(repository));
    }

    private static View show(ActivityController<ComponentActivity> controller, NotificationViewModel model) {
        ComposeHost.setContent(controller.get(), ComposableLambdaKt.composableLambdaInstance(-1, true, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            NotificationPages.NotificationManagerPage(model, composer, 0);
            return Unit.INSTANCE;
        }));
        return ((ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    private static void awaitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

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

    private static List<String> screen(View root) {
        List<String> out = new ArrayList<>();
        texts(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        return out;
    }

    /** The first clickable node whose texts hold the label. */
    private static SemanticsNode row(SemanticsNode node, String label) {
        List<String> out = new ArrayList<>();
        texts(node, out);
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && out.contains(label)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = row(child, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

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
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(context, NotificationHiderService.class).flattenToString());
        NotificationViewModel model = viewModel();
        service.get().onListenerConnected();
        try (ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).setup()) {
            View root = show(controller, model);
            awaitUntil(() -> screen(root).contains("新消息"));
            List<String> shown = screen(root);
            assertTrue(shown.toString(), shown.containsAll(List.of("系统通知管理", "显示系统应用", "你好\ncom.example.chat")));

            click(root, "新消息");
            awaitUntil(() -> model.getOperationResult().getValue() != null);
            assertEquals("已隐藏", ((Success<?>) model.getOperationResult().getValue()).data);
            assertTrue(context.getSharedPreferences("notification_hidden_state", Context.MODE_PRIVATE).getBoolean(chat.getKey(), false));
        }
        service.destroy();
    }

    @Test
    public void withoutAccessThePermissionRowOpensTheAccessSettings() {
        ComposeDispatcherReset.reset();
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", "");
        NotificationViewModel model = viewModel();
        try (ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).setup()) {
            View root = show(controller, model);
            awaitUntil(() -> screen(root).contains("点击此处授权通知访问权限"));
            assertTrue(screen(root).containsAll(List.of("权限设置", "应用通知权限已开启")));
            click(root, "通知访问权限");
            assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                    shadowOf((Application) context).getNextStartedActivity().getAction());
        }
    }
}
