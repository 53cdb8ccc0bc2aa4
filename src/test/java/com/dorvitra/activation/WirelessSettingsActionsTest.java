/*
 * Runs two settings actions against the real application under Robolectric and checks their side
 * effects. MultiTaskAction, built with false, clears the entered code, the stored adb key and the
 * pairing hint, then starts the pairing service. ActivationManager.setPortPreservation(false)
 * turns TCP mode off and starts the service that takes adb back to USB.
 */
package com.dorvitra.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.ConnectionHelper;
import unnamed.MultiTaskAction;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WirelessSettingsActionsTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void rePairingClearsTheCodeForgetsTheKeyAndStartsThePairingSearch() {
        // Seeds a stored key and a pairing hint so that their removal can be seen.
        app.getSharedPreferences("toolbox_adb_key", Context.MODE_PRIVATE).edit().putString("adbkey", "AAAA").commit();
        ConnectionGuideStore.INSTANCE.markPaired(app);
        // Compose state holding an entered code; the action must empty it.
        MutableState<String> code = SnapshotStateKt.mutableStateOf("123456", SnapshotStateKt.structuralEqualityPolicy());

        new MultiTaskAction(app, false, code).invoke();

        assertEquals("", code.getValue());
        assertNull(app.getSharedPreferences("toolbox_adb_key", Context.MODE_PRIVATE).getString("adbkey", null));
        assertFalse(ConnectionGuideStore.INSTANCE.hasPairingHint(app));
        // The pairing service is started with a session id that matches the one
        // ConnectionGuideStore holds afterwards.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("toolbox.action.START_PAIRING", started.getAction());
        assertEquals(ConnectionGuideStore.INSTANCE.load(app).getSessionId(), started.getStringExtra("connection_session_id"));
    }

    @Test
    public void turningKeepPortOffWithAnAppliedPortGoesBackToUsb() {
        // TCP mode on with port 5555 applied. Turning preservation off clears the setting and the
        // shared ConnectionHelper.portPreservationState, and sends DISABLE_TCP to the service.
        ServiceSettingsStore.INSTANCE.setTcpModeEnabled(app, true);
        ServiceSettingsStore.INSTANCE.setAppliedTcpPort(app, 5555);

        ActivationManager.INSTANCE.setPortPreservation(app, false);

        assertFalse(ServiceSettingsStore.INSTANCE.load(app).getTcpModeEnabled());
        assertFalse(ConnectionHelper.portPreservationState.getValue());
        assertEquals("toolbox.action.DISABLE_TCP", shadowOf(app).getNextStartedService().getAction());
    }
}
