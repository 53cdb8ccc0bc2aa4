/*
 * Drives the pairing flow of AdbPairingService through PairingObserver and notification replies,
 * plus one BoundedTextAppender check. A PairingObserver built on the running service is fed a port
 * with onChanged. Notification 2001 must then ask for the code through a remote input keyed
 * pairing_code. A reply intent carrying that key and the same port is fed back through
 * startCommand. The outcome is read from ConnectionGuideStore.
 */
package com.dorvitra.activation.adb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.dorvitra.activation.ConnectionError;
import com.dorvitra.activation.ConnectionGuideStore;
import com.dorvitra.activation.ConnectionUiState;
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
        // startPairingIntent with a null session: this test needs only the running service, not a
        // guide session.
        ServiceController<AdbPairingService> controller = Robolectric.buildService(
                AdbPairingService.class, AdbPairingService.Companion.startPairingIntent(app, null));
        AdbPairingService service = controller.create().startCommand(0, 1).get();

        // onChanged(37000) reports a pairing service on port 37000. Idling then lets the service
        // post its notification 2001.
        new PairingObserver(service, 1).onChanged(37000);
        shadowOf(Looper.getMainLooper()).idle();

        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2001);
        assertEquals("已找到配对服务", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("pairing_code", shown.actions[0].getRemoteInputs()[0].getResultKey());
        controller.destroy();
    }

    @Test
    public void aCodeOtherThanSixDigitsRepliedToTheNotificationGivesTheCodeFormatError() throws Exception {
        ServiceController<AdbPairingService> controller = Robolectric.buildService(
                AdbPairingService.class, AdbPairingService.Companion.startPairingIntent(app, ConnectionGuideStore.INSTANCE.begin(app)));
        AdbPairingService service = controller.create().startCommand(0, 1).get();
        new PairingObserver(service, 1).onChanged(37000);
        shadowOf(Looper.getMainLooper()).idle();

        // The reply carries action toolbox.action.REPLY and pairing_port 37000, matching the
        // reported port. addResultsToIntent attaches the results bundle the way a notification's
        // direct reply does.
        Intent reply = new Intent(app, AdbPairingService.class).setAction("toolbox.action.REPLY").putExtra("pairing_port", 37000);
        Bundle code = new Bundle();
        // 12345a has six characters but one is not a digit, so it must fail on content rather than
        // on length.
        code.putCharSequence("pairing_code", "12345a");
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("pairing_code").build()}, reply, code);
        // withIntent swaps in the reply, and startId 2 marks it as the second start of the same
        // service instance.
        controller.withIntent(reply).startCommand(0, 2);
        // The check may finish off the main thread. So the loop idles the main looper and sleeps
        // 20 ms per round, for up to 10 seconds, until the store holds an error.
        long deadline = System.currentTimeMillis() + 10_000;
        while (ConnectionGuideStore.INSTANCE.load(app).getError() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        ConnectionUiState state = ConnectionGuideStore.INSTANCE.load(app);
        assertEquals(ConnectionError.PAIRING_CODE_INVALID, state.getError());
        assertEquals("配对码应为六位数字。", state.getDetail());
        controller.destroy();
    }

    @Test
    public void theTextAppenderKeepsOnlyTheLast4096Characters() {
        StringBuilder log = new StringBuilder("x".repeat(4000));
        // 4000 x plus 100 y makes 4100 characters. Keeping the last 4096 drops the first 4 x,
        // which leaves 3996 x followed by all 100 y.
        new BoundedTextAppender(log, 1).invoke("y".repeat(100));
        assertEquals(4096, log.length());
        assertEquals("x".repeat(3996) + "y".repeat(100), log.toString());
    }
}
