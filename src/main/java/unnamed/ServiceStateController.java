package unnamed;

import android.content.Context;

/**
 * Records whether com.lornera.cjd.live.LiveTextNotificationService is running, in the service's
 * own preferences file. Written from the service's calls (the first commit lacks it).
 */
public final class ServiceStateController {
    public static final String PREFS = "live_text_notification";
    public static final String KEY_ACTIVE = "service_active";

    private ServiceStateController() {
    }

    public static void setActive(Context context, boolean active) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ACTIVE, active).apply();
    }
}
