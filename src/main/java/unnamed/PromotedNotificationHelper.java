/*
 * Static wrappers over Android promoted-notification calls: checking a notification's promotable
 * traits, asking whether the manager may post promoted notifications, and setting short critical
 * text.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;

public abstract class PromotedNotificationHelper {

    public static void checkPromotable(Notification notification) {
        PromotedNotifier.markPromoted(notification);
    }

    public static void canPostPromoted(NotificationManager manager) {
        PromotedNotifier.registerPromoted(manager);
    }

    public static void applyShortCriticalText(Notification.Builder builder, String text) {
        PromotedNotifier.setShortCriticalText(builder, text);
    }
}
