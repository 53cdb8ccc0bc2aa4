package unnamed;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.compose.runtime.MutableState;

import com.lornera.cjd.live.LiveTextNotificationService;

/**
 * The live capsule screen's helpers (the minified build merged them into one class with many
 * others). Only the members LiveTextNotificationController and NotificationPermissionSyncJob call
 * are written, from those callers. The eight states are, in order: title, body, short text, show
 * close action, show notification icon, dynamic island mode, short text follows title, click
 * target package.
 */
public final class TimerHelper {
    private TimerHelper() {
    }

    /**
     * Snapshot of the screen's states as the notification shows them: strings trimmed, title cut
     * to 24, body to 80 and the short text to 7 characters (the limits the screen's editors use);
     * the short text is taken from the title when it follows the title, and the app icon is off in
     * dynamic island mode.
     */
    public static NotificationSettings collect(MutableState title, MutableState body, MutableState shortText, MutableState showClose, MutableState showIcon, MutableState dynamicIsland, MutableState followTitle, MutableState clickTarget) {
        String titleValue = StringTrimmer.truncate(24, StringTrimmer.trim((String) title.getValue()).toString());
        String bodyValue = StringTrimmer.truncate(80, StringTrimmer.trim((String) body.getValue()).toString());
        boolean follow = (Boolean) followTitle.getValue();
        String shortValue = StringTrimmer.truncate(7, follow ? titleValue : StringTrimmer.trim((String) shortText.getValue()).toString());
        boolean island = (Boolean) dynamicIsland.getValue();
        return new NotificationSettings(titleValue, bodyValue, shortValue, (Boolean) showClose.getValue(), !island && (Boolean) showIcon.getValue(), island, follow, StringTrimmer.trim((String) clickTarget.getValue()).toString());
    }

    /** Starts (or updates) LiveTextNotificationService with the snapshot as its extras. */
    public static void show(Context context, NotificationSettings settings) {
        Intent intent = new Intent(context, LiveTextNotificationService.class)
                .putExtra("extra_title", settings.title)
                .putExtra("extra_body", settings.body)
                .putExtra("extra_short_text", settings.shortText)
                .putExtra("extra_show_close_action", settings.showClose)
                .putExtra("extra_show_notification_icon", settings.showIcon)
                .putExtra("extra_click_target_package", settings.clickTargetPackage);
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Saves the nine states of the screen. Called in the Kotlin default-arguments form: each value
     * after the states replaces its state's value unless its bit in defaults is set (bit 10 title,
     * 11 body, 12 short text, 13 show close, 14 show icon, 16 follows title, 17 click target, 18
     * click target name; the call passes no value for dynamic island mode, bit 15).
     */
    public static void saveState(SharedPreferences prefs, MutableState title, MutableState body, MutableState shortText, MutableState showClose, MutableState showIcon, MutableState dynamicIsland, MutableState followTitle, MutableState clickTarget, MutableState clickTargetName, String titleValue, String bodyValue, String shortTextValue, boolean showCloseValue, boolean showIconValue, boolean followTitleValue, String clickTargetValue, String clickTargetNameValue, int defaults) {
        prefs.edit()
                .putString("title", (defaults & (1 << 10)) != 0 ? (String) title.getValue() : titleValue)
                .putString("body", (defaults & (1 << 11)) != 0 ? (String) body.getValue() : bodyValue)
                .putString("short_text", (defaults & (1 << 12)) != 0 ? (String) shortText.getValue() : shortTextValue)
                .putBoolean("show_close", (defaults & (1 << 13)) != 0 ? (Boolean) showClose.getValue() : showCloseValue)
                .putBoolean("show_notification_icon", (defaults & (1 << 14)) != 0 ? (Boolean) showIcon.getValue() : showIconValue)
                .putBoolean("dynamic_island_mode", (Boolean) dynamicIsland.getValue())
                .putBoolean("short_text_follow_title", (defaults & (1 << 16)) != 0 ? (Boolean) followTitle.getValue() : followTitleValue)
                .putString("click_target_package", (defaults & (1 << 17)) != 0 ? (String) clickTarget.getValue() : clickTargetValue)
                .putString("click_target_name", (defaults & (1 << 18)) != 0 ? (String) clickTargetName.getValue() : clickTargetNameValue)
                .apply();
    }

    /**
     * False when the user has blocked the capsule's channel. A channel not created yet (the
     * service creates it on its first start) counts as usable.
     */
    public static boolean checkChannel(NotificationManager notificationManager, NotificationChannel channel) {
        NotificationChannel current = notificationManager.getNotificationChannel(channel.getId());
        return current == null || current.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    /** True when the app may post notifications (POST_NOTIFICATIONS granted from API 33). */
    public static boolean checkPermission(NotificationManager notificationManager, Context context) {
        if (Build.VERSION.SDK_INT >= 33 && context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return notificationManager.areNotificationsEnabled();
    }

    /** The scaffold's bar state, remembered; setup (SuccessArgs kind 2) sets its colour on each composition. */
    public static BarState rememberBarState(kotlin.jvm.functions.Function1 setup, androidx.compose.runtime.Composer composer, int changed) {
        Object state = composer.rememberedValue();
        if (state == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            state = new BarState();
            composer.updateRememberedValue(state);
        }
        setup.invoke(state);
        return (BarState) state;
    }

    /** A Canvas drawing with onDraw. */
    public static void drawCanvas(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function1 onDraw, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.foundation.CanvasKt.Canvas(modifier, onDraw, composer, changed & 14);
    }

    /** A float state's current value (DragHandler's shine overlay reads its animated amount so). */
    public static float currentValue(androidx.compose.runtime.State state) {
        return ((Number) state.getValue()).floatValue();
    }

    /** A Float state's value (the scale states of ScaleAnimationLambda). */
    public static float readFloat(androidx.compose.runtime.State state) {
        return ((Number) state.getValue()).floatValue();
    }

    /** A Float state's value: the progress StateValueProvider's variant 0 maps. */
    public static float progressOf(androidx.compose.runtime.State state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * The re-read of ten settings states that ResumeObserver runs on every resume. The first commit
     * holds neither its body nor the composable that registers the observer (which would say what
     * setting each state holds), so the work is declared here: the owner of the states sets
     * {@link #statesReader}, which re-reads them; while none is set, nothing is re-read.
     */
    public static void refreshStates(Context context, MutableState first, MutableState second, MutableState third, MutableState fourth, MutableState fifth, MutableState sixth, MutableState seventh, MutableState eighth, MutableState ninth, MutableState tenth) {
        StatesReader reader = statesReader;
        if (reader != null) {
            reader.refresh(context, new MutableState[] {first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth});
        }
    }

    /** Re-reads settings states, in the order their owner registered them, from the system. */
    public interface StatesReader {
        void refresh(Context context, MutableState[] states);
    }

    /** The reader refreshStates hands the states to (set by the states' owner). */
    public static volatile StatesReader statesReader;
}
