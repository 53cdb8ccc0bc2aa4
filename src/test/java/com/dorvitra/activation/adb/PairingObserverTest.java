package com.dorvitra.activation.adb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import unnamed.BoundedTextAppender;
import unnamed.PairingObserver;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PairingObserverTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void aPairingServiceFoundDuringTheSearchAsksForTheCode() {
        ServiceController<AdbPairingService> controller = Robolectric.buildService(
                AdbPairingService.class, AdbPairingService.Companion.startPairingIntent(app, null));
        AdbPairingService service = controller.create().startCommand(0, 1).get();

        new PairingObserver(service, 1).onChanged(37000);
        shadowOf(Looper.getMainLooper()).idle();

        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2001);
        assertEquals("已找到配对服务", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("pairing_code", shown.actions[0].getRemoteInputs()[0].getResultKey());
        controller.destroy();
    }

    @Test
    public void theTextAppenderKeepsOnlyTheLast4096Characters() {
        StringBuilder log = new StringBuilder("x".repeat(4000));
        new BoundedTextAppender(log, 1).invoke("y".repeat(100));
        assertEquals(4096, log.length());
        assertEquals("x".repeat(3996) + "y".repeat(100), log.toString());
    }
}
