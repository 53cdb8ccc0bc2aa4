/*
 * Keeps the service settings in one SharedPreferences file and rebuilds a ServiceSettings value
 * from it. load first migrates the older adb_pref values when the tcp mode key is absent. It then
 * reads each key with a default and turns out-of-range ports into the default or null.
 * loadReconciled also clears the applied port when adb reports a different one. Each setter writes
 * its keys with apply, and recordRecovery stores the outcome of the last automatic recovery.
 */
package com.dorvitra.activation;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvitra.activation.adb.util.AdbEnvironment;

import kotlin.Result.Failure;
import unnamed.Logger;

public final class ServiceSettingsStore {

    /**
     * Used whenever the stored or legacy port is missing or out of range.
     */
    public static final int DEFAULT_TCP_PORT = 5555;
    /**
     * isValidTcpPort rejects ports below 1024. Its upper bound is written as port < 65536, which
     * means MAX_TCP_PORT is inclusive.
     */
    public static final int MIN_TCP_PORT = 1024;
    public static final int MAX_TCP_PORT = 65535;

    private static final String PREFS = "toolbox_service_settings";

    private static final String KEY_TCP_MODE = "tcp_mode_enabled";

    private static final String KEY_TCP_PORT = "tcp_port";

    /**
     * The port last applied to adb. A missing or invalid value loads as null, and
     * AutoRecoveryPolicy then does not choose START_TCP.
     */
    private static final String KEY_APPLIED_TCP_PORT = "applied_tcp_port";

    private static final String KEY_START_ON_BOOT = "start_on_boot_enabled";

    private static final String KEY_AUTO_RELOAD = "auto_reload_enabled";

    private static final String KEY_LAST_TRIGGER = "last_recovery_trigger";

    /**
     * A separate flag so that load can tell no recorded result (null) from a recorded failure
     * (false).
     */
    private static final String KEY_HAS_LAST_RESULT = "has_last_recovery_result";

    private static final String KEY_LAST_SUCCEEDED = "last_recovery_succeeded";

    private static final String KEY_LAST_MESSAGE = "last_recovery_message";

    /**
     * Epoch milliseconds from System.currentTimeMillis, which load reads as 0 when no recovery has
     * been recorded.
     */
    private static final String KEY_LAST_AT = "last_recovery_at";

    public static final ServiceSettingsStore INSTANCE = new ServiceSettingsStore();

    private ServiceSettingsStore() {
    }

    /**
     * For example, 1023 and 65536 fail, while 1024 and 65535 pass.
     */
    public final boolean isValidTcpPort(int port) {
        return MIN_TCP_PORT <= port && port < 65536;
    }

    public final ServiceSettings load(Context context) {
        SharedPreferences it = context.getSharedPreferences(PREFS, 0);
        // Migrate settings from the legacy "adb_pref" store when no current settings exist yet.
        if (!it.contains(KEY_TCP_MODE)) {
            // The legacy file is used only if it holds one of these two keys. Otherwise nothing is
            // written, and this check runs again on the next load.
            SharedPreferences legacy = context.getSharedPreferences("adb_pref", 0);
            if (legacy.contains("preserve_port_enabled") || legacy.contains("auto_restore_on_boot")) {
                boolean legacyPreserve = legacy.getBoolean("preserve_port_enabled", false);
                // An out-of-range legacy port is replaced by DEFAULT_TCP_PORT, so 80 becomes 5555.
                Integer legacyPortValue = Integer.valueOf(legacy.getInt("custom_port", DEFAULT_TCP_PORT));
                if (!isValidTcpPort(legacyPortValue.intValue())) {
                    legacyPortValue = null;
                }
                int legacyPort = legacyPortValue != null ? legacyPortValue.intValue() : DEFAULT_TCP_PORT;
                // The one legacy auto-restore flag seeds both start-on-boot and auto-reload,
                // defaulting to on.
                boolean legacyAutoRestore = legacy.getBoolean("auto_restore_on_boot", true);
                boolean legacyActivated = legacy.getBoolean("is_activated", false);
                // Writing KEY_TCP_MODE makes the contains check true on later loads, so the
                // migration does not repeat. apply updates the in-memory values at once, so the
                // reads below already see them.
                it.edit().putBoolean(KEY_TCP_MODE, legacyPreserve).putInt(KEY_TCP_PORT, legacyPort).putBoolean(KEY_START_ON_BOOT, legacyAutoRestore).putBoolean(KEY_AUTO_RELOAD, legacyAutoRestore).apply();
                // A legacy activated state is carried over as an activation intent flag in a
                // separate preferences file.
                if (legacyActivated) {
                    context.getSharedPreferences("toolbox_activation_state", 0).edit().putBoolean("activation_intent", true).apply();
                }
            }
        }
        Integer portValue = Integer.valueOf(it.getInt(KEY_TCP_PORT, DEFAULT_TCP_PORT));
        if (!isValidTcpPort(portValue.intValue())) {
            portValue = null;
        }
        int tcpPort = portValue != null ? portValue.intValue() : DEFAULT_TCP_PORT;
        // The default of 0 is below MIN_TCP_PORT, so a missing applied port becomes null, not a
        // number.
        Integer appliedValue = Integer.valueOf(it.getInt(KEY_APPLIED_TCP_PORT, 0));
        if (!isValidTcpPort(appliedValue.intValue())) {
            appliedValue = null;
        }
        Integer appliedPort = appliedValue;
        boolean tcpModeEnabled = it.getBoolean(KEY_TCP_MODE, false);
        // Both automatic options read as enabled when they were never set.
        boolean startOnBootEnabled = it.getBoolean(KEY_START_ON_BOOT, true);
        boolean autoReloadEnabled = it.getBoolean(KEY_AUTO_RELOAD, true);
        // An unknown stored name makes valueOf throw. The catch turns that into a null trigger
        // instead of failing the load.
        String triggerName = it.getString(KEY_LAST_TRIGGER, null);
        AutoRecoveryTrigger lastRecoveryTrigger = null;
        if (triggerName != null) {
            Object parsed;
            try {
                parsed = AutoRecoveryTrigger.valueOf(triggerName);
            } catch (Throwable th) {
                parsed = new Failure(th);
            }
            AutoRecoveryTrigger trigger = parsed instanceof Failure ? null : (AutoRecoveryTrigger) parsed;
            lastRecoveryTrigger = trigger;
        }
        // This stays null until recordRecovery has run at least once.
        Boolean lastRecoverySucceeded = it.getBoolean(KEY_HAS_LAST_RESULT, false) ? Boolean.valueOf(it.getBoolean(KEY_LAST_SUCCEEDED, false)) : null;
        String lastRecoveryMessage = it.getString(KEY_LAST_MESSAGE, null);
        long lastRecoveryAt = it.getLong(KEY_LAST_AT, 0L);
        return new ServiceSettings(tcpModeEnabled, tcpPort, appliedPort, startOnBootEnabled, autoReloadEnabled, lastRecoveryTrigger, lastRecoverySucceeded, lastRecoveryMessage, lastRecoveryAt);
    }

    /**
     * Like load, but it cross-checks the applied port with the port adb reports. With applied 5555
     * and adb on 37000, the applied port is removed and settings are reloaded with appliedTcpPort
     * null. If adb reports 5555, 0, a negative value or null, or the lookup throws, the loaded
     * settings are returned unchanged.
     */
    public final ServiceSettings loadReconciled(Context context) {
        ServiceSettings settings = load(context);
        Integer appliedTcpPort = settings.getAppliedTcpPort();
        if (appliedTcpPort == null) {
            return settings;
        }
        int applied = appliedTcpPort.intValue();
        Object adbPortResult;
        try {
            adbPortResult = AdbEnvironment.INSTANCE.getAdbTcpPort();
        } catch (Throwable th) {
            adbPortResult = new Failure(th);
        }
        Integer adbPort = adbPortResult instanceof Failure ? null : (Integer) adbPortResult;
        // Forget the applied port when adb now listens on a different one.
        if (adbPort != null) {
            int currentPort = adbPort.intValue();
            if (currentPort > 0 && currentPort != applied) {
                setAppliedTcpPort(context, null);
                // Reloads instead of patching the object. The removal is already in memory through
                // apply, so the reload reads null.
                return load(context);
            }
        }
        return settings;
    }

    /**
     * Writes all five last-recovery keys in one edit. A null message is stored as a removal of the
     * message key.
     */
    public final void recordRecovery(Context context, AutoRecoveryTrigger trigger, boolean succeeded, String message) {
        context.getSharedPreferences(PREFS, 0).edit().putString(KEY_LAST_TRIGGER, trigger.name()).putBoolean(KEY_HAS_LAST_RESULT, true).putBoolean(KEY_LAST_SUCCEEDED, succeeded).putString(KEY_LAST_MESSAGE, message).putLong(KEY_LAST_AT, System.currentTimeMillis()).apply();
    }

    public final void setTcpModeEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, 0).edit().putBoolean(KEY_TCP_MODE, enabled).apply();
    }

    /**
     * An out-of-range port is only logged and not stored, so the earlier port stays in effect.
     */
    public final void setTcpPort(Context context, int port) {
        if (!isValidTcpPort(port)) {
            Logger.warn("TCP 端口必须介于 1024 和 65535 之间");
        } else {
            context.getSharedPreferences(PREFS, 0).edit().putInt(KEY_TCP_PORT, port).apply();
        }
    }

    /**
     * null removes the key, so load reads it back as null. An invalid non-null port is logged and
     * leaves the stored value as it was.
     */
    public final void setAppliedTcpPort(Context context, Integer port) {
        if (port != null && !isValidTcpPort(port.intValue())) {
            Logger.warn("TCP 端口无效");
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, 0).edit();
        if (port == null) {
            editor.remove(KEY_APPLIED_TCP_PORT);
        } else {
            editor.putInt(KEY_APPLIED_TCP_PORT, port.intValue());
        }
        editor.apply();
    }

    public final void setStartOnBootEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, 0).edit().putBoolean(KEY_START_ON_BOOT, enabled).apply();
    }

    public final void setAutoReloadEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, 0).edit().putBoolean(KEY_AUTO_RELOAD, enabled).apply();
    }
}
