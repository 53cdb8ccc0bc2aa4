/*
 * Checks ServiceSettingsStore under Robolectric. On load it migrates values from the older
 * adb_pref file, fills in defaults for a fresh store and ignores out-of-range ports. It also
 * records the last recovery, and loadReconciled compares the stored applied port with the
 * service.adb.tcp.port system property.
 */
package com.dorvitra.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceSettingsStoreTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final ServiceSettingsStore store = ServiceSettingsStore.INSTANCE;

    @After
    public void resetProperties() {
        // Drops property overrides so the port set by the reconcile test does not leak into the
        // others.
        ShadowSystemProperties.reset();
    }

    @Test
    public void migratesTheLegacyAdbPrefs() {
        // Legacy values: keep-port on, custom port 80, boot restore off, activated.
        context.getSharedPreferences("adb_pref", 0).edit()
                .putBoolean("preserve_port_enabled", true)
                .putInt("custom_port", 80)
                .putBoolean("auto_restore_on_boot", false)
                .putBoolean("is_activated", true)
                .commit();
        // Port 80, like 1023 below, is not taken, so the default 5555 stays. The boot restore flag
        // turns off both start-on-boot and auto-reload, no applied port is assumed, and the
        // activated flag becomes activation_intent in another preference file.
        ServiceSettings settings = store.load(context);
        assertTrue(settings.getTcpModeEnabled());
        assertEquals(5555, settings.getTcpPort());
        assertFalse(settings.getStartOnBootEnabled());
        assertFalse(settings.getAutoReloadEnabled());
        assertNull(settings.getAppliedTcpPort());
        assertTrue(context.getSharedPreferences("toolbox_activation_state", 0)
                .getBoolean("activation_intent", false));
    }

    @Test
    public void freshStoreDefaultsAndRejectsBadPorts() {
        // A fresh store starts with boot start on and no recovery outcome, null rather than false.
        ServiceSettings settings = store.load(context);
        assertTrue(settings.getStartOnBootEnabled());
        assertNull(settings.getLastRecoverySucceeded());
        // 1023 as the wanted port and 70000 as the applied port (above 65535) are both ignored,
        // leaving 5555 and null. 6000 is then accepted.
        store.setTcpPort(context, 1023);
        store.setAppliedTcpPort(context, 70000);
        assertEquals(5555, store.load(context).getTcpPort());
        assertNull(store.load(context).getAppliedTcpPort());
        store.setTcpPort(context, 6000);
        assertEquals(6000, store.load(context).getTcpPort());
    }

    @Test
    public void recordsTheLastRecovery() {
        // Stores trigger, outcome and message, and stamps a time above zero.
        store.recordRecovery(context, AutoRecoveryTrigger.BOOT_COMPLETED, false, "blocked");
        ServiceSettings settings = store.load(context);
        assertEquals(AutoRecoveryTrigger.BOOT_COMPLETED, settings.getLastRecoveryTrigger());
        assertEquals(Boolean.FALSE, settings.getLastRecoverySucceeded());
        assertEquals("blocked", settings.getLastRecoveryMessage());
        assertTrue(settings.getLastRecoveryAt() > 0);
    }

    @Test
    public void reconcileForgetsAnAppliedPortAdbNoLongerUses() {
        // While adb reports port 5556 the applied port is kept. Once adb reports 5557, the
        // reconciled load gives null.
        store.setAppliedTcpPort(context, 5556);
        ShadowSystemProperties.override("service.adb.tcp.port", "5556");
        assertEquals(Integer.valueOf(5556), store.loadReconciled(context).getAppliedTcpPort());
        ShadowSystemProperties.override("service.adb.tcp.port", "5557");
        assertNull(store.loadReconciled(context).getAppliedTcpPort());
    }
}
