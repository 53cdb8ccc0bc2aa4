/*
 * Checks WifiReadyGate's timeout with no network ever reported: started with 5000 ms, it must not
 * fire before the delay, and must fire exactly once after it.
 */
package com.dorvitra.activation.adb.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Wi-Fi wait's timeout, run by TaskRunner's default kind: once, and only when no network came. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiReadyGateTest {
    @Test
    public void withoutWifiTheTimeoutRunsOnceAfterItsDelay() {
        Context app = ApplicationProvider.getApplicationContext();
        AtomicInteger timeouts = new AtomicInteger();
        // The network callback does nothing and the timeout callback counts its runs. Both return
        // Unit.INSTANCE, as Kotlin function types require when called from Java.
        WifiReadyGate gate = new WifiReadyGate(app, 5000L, network -> Unit.INSTANCE, () -> {
            timeouts.incrementAndGet();
            return Unit.INSTANCE;
        });
        gate.start();

        // At 4999 ms, one short of the timeout, the count is still 0. A further 10000 ms (14999 in
        // all) must show exactly one run, so the timeout does not repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertEquals(0, timeouts.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals(1, timeouts.get());
    }
}
