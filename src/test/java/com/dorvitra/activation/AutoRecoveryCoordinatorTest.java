/*
 * Robolectric tests of AutoRecoveryCoordinator's boot-time recovery while no runtime answers.
 * Before each test, a stale runtime is planted through ServerBridgeProvider and the coordinator's
 * last-attempt time is reset. Each test then fires BOOT_COMPLETED through requestAndWait and
 * checks the stored recovery result, the connection guide's phase and whether a service was
 * started.
 */
package com.dorvitra.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import androidx.test.core.app.ApplicationProvider;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import moe.shizuku.api.BinderContainer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoRecoveryCoordinatorTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /** No runtime answers: the bridge's binders are static, and other tests leave a live one. */
    @Before
    public void runtimeDoesNotAnswer() {
        // Same nonce as the RUNTIME_NONCE extra below; commit rather than apply writes it before
        // the provider call runs.
        app.getSharedPreferences("toolbox_activation_runtime", Context.MODE_PRIVATE)
                .edit().putString("expectedNonce", "nonce-gone").commit();
        Bundle extras = new Bundle();
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", new BinderContainer(new Binder()));
        // This binder's ping fails, which is what makes the planted runtime look dead.
        extras.putParcelable("com.pelriza.cjd.extra.MANAGER_BINDER", new BinderContainer(new Binder() {
            @Override
            public boolean pingBinder() {
                return false;
            }
        }));
        extras.putString("com.pelriza.cjd.extra.RUNTIME_NONCE", "nonce-gone");
        // The provider call runs under calling uid 2000; reset restores the default so later
        // binder calls in the test are unaffected.
        ShadowBinder.setCallingUid(2000);
        Robolectric.setupContentProvider(ServerBridgeProvider.class, "com.lornera.cjd.server").call("sendBinder", null, extras);
        ShadowBinder.reset();
        // the cooldown's last attempt is process-wide, while each test's clock starts afresh
        org.robolectric.util.ReflectionHelpers.setStaticField(AutoRecoveryCoordinator.class, "lastAttemptElapsed", 0L);
    }

    private void requestAndWait(AutoRecoveryTrigger trigger) throws InterruptedException {
        // The fake clock moves 30 seconds before each request, so a test's second request comes 30
        // seconds after its first; the latch fails the test if the callback takes over 10 seconds.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        CountDownLatch done = new CountDownLatch(1);
        AutoRecoveryCoordinator.INSTANCE.request(app, trigger, () -> {
            done.countDown();
            return Unit.INSTANCE;
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void bootRecoveryStartsTheServiceOnceWhenPairedAndIsBlockedWhenNot() throws Exception {
        requestAndWait(AutoRecoveryTrigger.BOOT_COMPLETED);
        ServiceSettings settings = ServiceSettingsStore.INSTANCE.load(app);
        // FALSE, not null: an unpaired boot recovery is recorded as a failed attempt, unlike the
        // disabled case below, which records nothing.
        assertEquals(Boolean.FALSE, settings.getLastRecoverySucceeded());
        assertEquals(ConnectionPhase.FAILED, ConnectionGuideStore.INSTANCE.load(app).getPhase());

        ConnectionGuideStore.INSTANCE.markPaired(app);
        requestAndWait(AutoRecoveryTrigger.BOOT_COMPLETED);
        // Once paired, the boot trigger starts a service with the automatic-start action;
        // getNextStartedService returns null when none was started.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("toolbox.action.AUTOMATIC_START", started.getAction());
        assertEquals(ConnectionPhase.SEARCHING_CONNECTION, ConnectionGuideStore.INSTANCE.load(app).getPhase());
    }

    @Test
    public void disabledStartOnBootDoesNothing() throws Exception {
        ServiceSettingsStore.INSTANCE.setStartOnBootEnabled(app, false);
        ConnectionGuideStore.INSTANCE.markPaired(app);
        requestAndWait(AutoRecoveryTrigger.BOOT_COMPLETED);
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(ServiceSettingsStore.INSTANCE.load(app).getLastRecoverySucceeded());
    }
}
