/*
 * Wires a PelriZaService's manager binder into ServerBridgeProvider the way the runtime would,
 * then checks that PrivilegedCommandDispatcher commands run through it. setUp stores a nonce in
 * the toolbox_activation_runtime preferences and sends the same nonce with the binders in a
 * sendBinder call made under calling uid 2000, then resets the identity. Each command starts with
 * an export of PHONE_TOOLS_STATE that names a fresh temporary folder, so the settings kept by the
 * phone-tools scripts start empty in every run.
 */
package com.pelriza.cjd.shizukucompat.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Binder;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.dorvitra.activation.PrivilegedCommandDispatcher;
import com.dorvitra.activation.ServerBridgeProvider;

import java.io.File;
import java.nio.file.Files;

import moe.shizuku.api.BinderContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;

import unnamed.ConnectionHelper;

/**
 * The app's privileged command route: the runtime's manager binder handed to ServerBridgeProvider,
 * commands run by the runtime with the phone-tools stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivilegedCommandRoutingTest {
    private String env;

    @Before
    public void setUp() throws Exception {
        System.setProperty("pelriza.system.bin", new File("stubs/phone-tools").getAbsolutePath());
        File state = Files.createTempDirectory("phone-tools").toFile();
        // Single quotes keep the path one word in the shell, and the trailing semicolon lets the
        // command follow on the same line.
        env = "export PHONE_TOOLS_STATE='" + state.getAbsolutePath() + "'; ";
        PelriZaService service = PelriZaService.create(new PelriZaManagerControllerTest.FakeEnvironment());
        ServerBridgeProvider provider =
                Robolectric.setupContentProvider(ServerBridgeProvider.class, "com.lornera.cjd.server");
        // Set to match the RUNTIME_NONCE extra sent below; commit writes it before the provider
        // call.
        ApplicationProvider.<Context>getApplicationContext()
                .getSharedPreferences("toolbox_activation_runtime", Context.MODE_PRIVATE)
                .edit().putString("expectedNonce", "nonce-1").commit();
        Bundle extras = new Bundle();
        // Only the manager binder belongs to the service; the Shizuku binder here is a plain
        // Binder.
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", new BinderContainer(new Binder()));
        extras.putParcelable("com.pelriza.cjd.extra.MANAGER_BINDER", new BinderContainer(service.getManagerBinder()));
        extras.putString("com.pelriza.cjd.extra.RUNTIME_NONCE", "nonce-1");
        ShadowBinder.setCallingUid(2000);
        assertTrue(provider.call("sendBinder", null, extras).getBoolean("ok"));
        ShadowBinder.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("pelriza.system.bin");
    }

    @Test
    public void dispatcherRunsSettingsThroughTheRuntime() {
        // Waits up to one second for the connection that sendBinder set up.
        assertTrue(ConnectionHelper.awaitConnection(1_000L, null));
        PrivilegedCommandDispatcher.Result put =
                PrivilegedCommandDispatcher.execute(env + "settings put secure clock_seconds 1");
        assertTrue(put.getSuccess());
        PrivilegedCommandDispatcher.Result get =
                PrivilegedCommandDispatcher.execute(env + "settings get secure clock_seconds");
        assertEquals("1", get.getOutput());

        // The settings script does not know the namespace nowhere, so it exits with 1, which the
        // dispatcher reports as a failure with exit code 1.
        PrivilegedCommandDispatcher.Result failed =
                PrivilegedCommandDispatcher.execute(env + "settings get nowhere clock_seconds");
        assertFalse(failed.getSuccess());
        assertEquals(Integer.valueOf(1), failed.getExitCode());
    }
}
