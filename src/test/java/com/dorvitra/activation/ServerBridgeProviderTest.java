/*
 * Exercises the sendBinder call of ServerBridgeProvider in-process. setUp stores the nonce the
 * provider should accept, handOff packs a Shizuku binder, a manager binder and a nonce, and
 * ShadowBinder sets the calling uid for each call. Connection state is read through the companion,
 * so the refusal tests compare identity against fresh binders instead of expecting empty state.
 */
package com.dorvitra.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.os.Binder;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import moe.shizuku.api.BinderContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;

/** The runtime's binder hand-off through the "<manager>.server" provider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerBridgeProviderTest {
    private ServerBridgeProvider provider;

    @Before
    public void setUp() {
        provider = Robolectric.setupContentProvider(ServerBridgeProvider.class, "com.lornera.cjd.server");
        // A hand-off whose nonce differs from this stored value is answered ok=false.
        ApplicationProvider.<Context>getApplicationContext()
                .getSharedPreferences("toolbox_activation_runtime", Context.MODE_PRIVATE)
                .edit().putString("expectedNonce", "nonce-7").commit();
    }

    @After
    public void tearDown() {
        // Restores the default calling uid so a uid set by one test does not leak into the next.
        ShadowBinder.reset();
    }

    private static Bundle handOff(Binder shizuku, Binder manager, String nonce) {
        Bundle extras = new Bundle();
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", new BinderContainer(shizuku));
        extras.putParcelable("com.pelriza.cjd.extra.MANAGER_BINDER", new BinderContainer(manager));
        extras.putString("com.pelriza.cjd.extra.RUNTIME_NONCE", nonce);
        return extras;
    }

    @Test
    public void shellUidWithTheExpectedNonceConnectsTheApp() {
        Binder shizuku = new Binder();
        Binder manager = new Binder();
        // 2000 is Android's shell uid. With it and the matching nonce, the provider stores both
        // binders and records a last-seen time above zero.
        ShadowBinder.setCallingUid(2000);
        Bundle reply = provider.call("sendBinder", null, handOff(shizuku, manager, "nonce-7"));
        assertTrue(reply.getBoolean("ok"));
        assertTrue(ServerBridgeProvider.Companion.isConnected());
        assertSame(manager, ServerBridgeProvider.Companion.getManagerBinder());
        assertSame(shizuku, ServerBridgeProvider.Companion.getShizukuBinder());
        assertTrue(ServerBridgeProvider.Companion.getLastSeenAt(ApplicationProvider.getApplicationContext()) > 0);
    }

    @Test
    public void anotherAppsUidIsRefused() {
        Binder manager = new Binder();
        // An app uid is refused with SecurityException, and the manager binder is not stored.
        ShadowBinder.setCallingUid(10999);
        try {
            provider.call("sendBinder", null, handOff(new Binder(), manager, "nonce-7"));
            fail("uid 10999 was let in");
        } catch (SecurityException expected) {
        }
        assertNotSame(manager, ServerBridgeProvider.Companion.getManagerBinder());
    }

    @Test
    public void aStaleNonceIsRefused() {
        Binder manager = new Binder();
        // Uid 0 raises no SecurityException here, so this case isolates the nonce. A mismatch
        // returns ok=false instead of throwing, stores no binder and leaves last-seen at 0.
        ShadowBinder.setCallingUid(0);
        Bundle reply = provider.call("sendBinder", null, handOff(new Binder(), manager, "nonce-old"));
        assertFalse(reply.getBoolean("ok"));
        assertNotSame(manager, ServerBridgeProvider.Companion.getManagerBinder());
        assertEquals(0L, ServerBridgeProvider.Companion.getLastSeenAt(ApplicationProvider.getApplicationContext()));
    }
}
