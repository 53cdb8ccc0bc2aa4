/*
 * Drives a live-text notification from a toggle: invoke receives the new boolean and, depending on
 * which constructor set mode, either stops LiveTextNotificationService or shows the notification
 * (mode 0), or switches dynamic-island mode and saves the text and option states to prefs (mode
 * 1). Both paths need TimerHelper's channel and permission checks to pass before switching
 * anything on, build NotificationSettings from the states with TimerHelper.collect, show them with
 * TimerHelper.show, and then record the shown settings and a running flag in intent and
 * extraIntent.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

import com.lornera.cjd.live.LiveTextNotificationService;

import kotlin.Unit;

public final class LiveTextNotificationController implements FloatCallback {
    /**
     * Set to 0 by the first constructor and 1 by the second; invoke handles 1, and any other
     * value, in its default branch.
     */
    public final int mode;
    public final Context context;
    public final MutableState eventSinkFunction;
    public final MutableState eventSinkFunctionTarget;
    public final MutableState onStateChange;
    public final MutableState onRefresh;
    public final MutableState value;
    public final MutableState toError;
    public final MutableState message;
    public final MutableState onError;
    public final NotificationManager notificationManager;
    public final SharedPreferences prefs;
    public final MutableState clickTargetName;
    public final MutableState intent;
    public final MutableState extraIntent;
    public final NotificationChannel stateHolder;
    /**
     * Mode 0 constructor; both constructors take the same states in a different order and are told
     * apart by whether Context or SharedPreferences comes first.
     */
    public LiveTextNotificationController(final Context context, final MutableState eventSinkFunction, final MutableState eventSinkFunctionTarget, final MutableState onStateChange, final MutableState onRefresh, final MutableState value, final MutableState toError, final MutableState message, final MutableState onError, final NotificationManager notificationManager, final NotificationChannel stateHolder, final SharedPreferences prefs, final MutableState clickTargetName, final MutableState intent, final MutableState extraIntent) {
        this.mode = 0;
        this.context = context;
        this.eventSinkFunction = eventSinkFunction;
        this.eventSinkFunctionTarget = eventSinkFunctionTarget;
        this.onStateChange = onStateChange;
        this.onRefresh = onRefresh;
        this.value = value;
        this.toError = toError;
        this.message = message;
        this.onError = onError;
        this.notificationManager = notificationManager;
        this.stateHolder = stateHolder;
        this.prefs = prefs;
        this.clickTargetName = clickTargetName;
        this.intent = intent;
        this.extraIntent = extraIntent;
    }
    
    @Override
    public final Object invoke(Object p1) {
        switch (this.mode) {
            default: {
                // Mode 1: the argument must be a Boolean; unboxing null throws.
                final boolean dynamicIsland = (boolean) p1;
                // Switching off never runs the checks; switching on needs checkChannel and then
                // checkPermission to pass, e.g. a true argument with permission denied changes no
                // state and saves nothing.
                if (!dynamicIsland || TimerHelper.checkChannel(this.notificationManager, this.stateHolder) && TimerHelper.checkPermission(this.notificationManager, this.context)) {
                    this.eventSinkFunction.setValue(dynamicIsland);
                    if (dynamicIsland) {
                        this.eventSinkFunctionTarget.setValue(Boolean.FALSE);
                    }
                    // Saves the trimmed texts and flags in one edit; apply updates the in-memory
                    // prefs at once and writes to disk in the background. toError and message must
                    // hold non-null Booleans, and the notification icon is saved as false whenever
                    // the new value is true.
                    this.prefs.edit().putString("title", StringTrimmer.trim((String)this.onStateChange.getValue()).toString()).putString("body", StringTrimmer.trim((String)this.onRefresh.getValue()).toString()).putString("short_text", StringTrimmer.trim((String)this.value.getValue()).toString()).putBoolean("show_close", (boolean)this.toError.getValue()).putBoolean("show_notification_icon", (boolean)(dynamicIsland ? Boolean.FALSE : this.eventSinkFunctionTarget.getValue())).putBoolean("dynamic_island_mode", dynamicIsland).putBoolean("short_text_follow_title", (boolean)this.message.getValue()).putString("click_target_package", StringTrimmer.trim((String)this.onError.getValue()).toString()).putString("click_target_name", StringTrimmer.trim((String)this.clickTargetName.getValue()).toString()).apply();
                    // The notification is shown again when switching on, or when intent already
                    // holds true; here intent carries the boolean flag and extraIntent the
                    // settings, the reverse of mode 0.
                    if (dynamicIsland || (boolean)this.intent.getValue()) {
                        final NotificationSettings collect = TimerHelper.collect(this.onStateChange, this.onRefresh, this.value, this.toError, this.eventSinkFunctionTarget, this.eventSinkFunction, this.message, this.onError);
                        TimerHelper.show(this.context, collect);
                        this.extraIntent.setValue(collect);
                        this.intent.setValue(Boolean.TRUE);
                    }
                }
                return Unit.INSTANCE;
            }
            case 0: {
                // Mode 0: the argument is the requested on or off state and must be a non-null
                // Boolean.
                final boolean b = (boolean)p1;
                if (!b) {
                    // Stopping marks the service inactive, sends ACTION_STOP through startService,
                    // then clears the flag and the shown settings.
                    ServiceStateController.setActive(this.context, false);
                    this.context.startService(new Intent(this.context, (Class)LiveTextNotificationService.class).setAction("com.lornera.cjd.live.ACTION_STOP"));
                    this.extraIntent.setValue(Boolean.FALSE);
                    this.intent.setValue(null);
                    return Unit.INSTANCE;
                }
                final MutableState eventSinkFunction = this.eventSinkFunction;
                final MutableState eventSinkFunctionTarget = this.eventSinkFunctionTarget;
                final MutableState onStateChange = this.onStateChange;
                final MutableState onRefresh = this.onRefresh;
                final MutableState value = this.value;
                final MutableState toError = this.toError;
                final MutableState message = this.message;
                final MutableState onError = this.onError;
                // Settings are collected before the checks, but nothing is written unless both
                // checks pass.
                final NotificationSettings collect2 = TimerHelper.collect(eventSinkFunction, eventSinkFunctionTarget, onStateChange, onRefresh, value, toError, message, onError);
                if (TimerHelper.checkChannel(this.notificationManager, this.stateHolder) && TimerHelper.checkPermission(this.notificationManager, this.context)) {
                    // When toError holds false, the collected title and body are copied back into
                    // the first two states, and the short text into onStateChange too unless
                    // message holds true.
                    if (!(boolean)toError.getValue()) {
                        eventSinkFunction.setValue(collect2.title);
                        eventSinkFunctionTarget.setValue(collect2.body);
                        if (!(boolean)message.getValue()) {
                            onStateChange.setValue(collect2.shortText);
                        }
                    }
                    // saveState gets the form states plus fixed nulls, false flags and a constant
                    // int for its remaining parameters.
                    TimerHelper.saveState(this.prefs, eventSinkFunction, eventSinkFunctionTarget, onStateChange, onRefresh, value, toError, message, onError, this.clickTargetName, null, null, null, false, false, false, null, null, 523264);
                    TimerHelper.show(this.context, collect2);
                    // Here intent keeps the shown settings and extraIntent the running flag.
                    this.intent.setValue(collect2);
                    this.extraIntent.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                // With either check failing, a true request returns without showing or saving
                // anything.
                return Unit.INSTANCE;
            }
        }
    }
    
    /**
     * Mode 1 constructor.
     */
    public LiveTextNotificationController(final SharedPreferences prefs, final Context context, final NotificationManager notificationManager, final NotificationChannel stateHolder, final MutableState eventSinkFunction, final MutableState eventSinkFunctionTarget, final MutableState onStateChange, final MutableState onRefresh, final MutableState value, final MutableState toError, final MutableState message, final MutableState onError, final MutableState clickTargetName, final MutableState intent, final MutableState extraIntent) {
        this.mode = 1;
        this.prefs = prefs;
        this.context = context;
        this.notificationManager = notificationManager;
        this.stateHolder = stateHolder;
        this.eventSinkFunction = eventSinkFunction;
        this.eventSinkFunctionTarget = eventSinkFunctionTarget;
        this.onStateChange = onStateChange;
        this.onRefresh = onRefresh;
        this.value = value;
        this.toError = toError;
        this.message = message;
        this.onError = onError;
        this.clickTargetName = clickTargetName;
        this.intent = intent;
        this.extraIntent = extraIntent;
    }
}
