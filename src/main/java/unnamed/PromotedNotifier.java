package unnamed;

import android.app.Notification;
import android.app.NotificationManager;

import java.lang.reflect.Method;

/**
 * The promoted-notification calls of Android 16 (API 36) that LiveTextNotificationService makes:
 * Notification.Builder.setShortCriticalText, Notification.hasPromotableCharacteristics and
 * NotificationManager.canPostPromotedNotifications (the same calls as PromotedNotificationHelper).
 * The build compiles against API 35, which lacks them, so they are called by reflection; the
 * service calls them only when SDK_INT >= 36. Written from the service's calls.
 */
public final class PromotedNotifier {
    private PromotedNotifier() {
    }

    public static void setShortCriticalText(Notification.Builder builder, String text) {
        invoke(builder, "setShortCriticalText", new Class<?>[] {String.class}, text);
    }

    public static void markPromoted(Notification notification) {
        invoke(notification, "hasPromotableCharacteristics", new Class<?>[0]);
    }

    public static void registerPromoted(NotificationManager manager) {
        invoke(manager, "canPostPromotedNotifications", new Class<?>[0]);
    }

    private static Object invoke(Object target, String name, Class<?>[] types, Object... args) {
        try {
            Method method = target.getClass().getMethod(name, types);
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new UnsupportedOperationException(name + " is not available on this platform", e);
        }
    }
}
