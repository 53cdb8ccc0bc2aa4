/*
 * Checks that an automatic start with no applied TCP port first parks the guide in
 * WAITING_FOR_WIFI. When a network then becomes available, the guide moves on to
 * SEARCHING_CONNECTION. The test registers nothing itself; it finds the service's callbacks
 * through the ConnectivityManager shadow and fires them by hand.
 */
package com.dorvitra.activation.adb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.dorvitra.activation.AutoRecoveryTrigger;
import com.dorvitra.activation.ConnectionGuideStore;
import com.dorvitra.activation.ConnectionPhase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;

/** An automatic start without a known port waits for Wi-Fi, then searches (PackageInfoMapper kind 2). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdbPairingWifiWaitTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void wifiBecomingAvailableStartsTheConnectSearch() {
        String session = ConnectionGuideStore.INSTANCE.begin(app);
        ServiceController<AdbPairingService> service = Robolectric.buildService(AdbPairingService.class,
                AdbPairingService.Companion.automaticStartIntent(app, session, AutoRecoveryTrigger.APP_FOREGROUND));
        service.create().startCommand(0, 1);
        // The phase is read right after the start command, before any network is reported.
        assertEquals(ConnectionPhase.WAITING_FOR_WIFI, ConnectionGuideStore.INSTANCE.load(app).getPhase());

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Every registered callback is told that network 1 is available, which reaches the
        // service's callback without knowing which one it is.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        // Idling the main looper lets any work the callback posted run before the phase is loaded
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConnectionPhase.SEARCHING_CONNECTION, ConnectionGuideStore.INSTANCE.load(app).getPhase());
        service.destroy();
    }
}
