/*
 * Checks ToggleHandler with kind 2, the takeover switch, against a PelriZaService runtime whose
 * manager binder reaches the app through the server bridge. runtimeWithGrantedClient attaches a
 * client package under uid 10234 with a GRANTED permission state. It records each
 * permission-granted flag the runtime sends in bindApplication, so a list of true then false shows
 * the grant being taken back. The first test turns takeover off and checks the revoke and the
 * client's force stop. It also checks that a runtime attached afterwards gets the off value, and
 * its finally block restores the switch and the property. The second test hands over a dead binder
 * and checks the switch's error.
 */
package com.pelriza.cjd.shizukucompat.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.test.core.app.ApplicationProvider;

import com.dorvitra.activation.ServerBridgeProvider;
import com.pelriza.cjd.shizukucompat.core.PermissionState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import moe.shizuku.api.BinderContainer;
import moe.shizuku.server.IShizukuApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;

import unnamed.ShizukuAuthState;
import unnamed.ToggleHandler;

/** B11: the takeover switch of the shizuku_auth screen (ToggleHandler kind 2) and the runtime. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToggleHandlerTakeoverTest {
    private static final int CLIENT_UID = 10234;

    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * A Compose snapshot state with structural equality, used as the error slot that ToggleHandler
     * writes into.
     */
    private static MutableState state(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** Hands the runtime's manager binder to the app as the runtime does, through the server bridge. */
    private void connect(IBinder manager) {
        // The bridge call is made as this app's own uid and pid. Only the manager binder comes
        // from the argument; the other binder extra is a new plain Binder.
        ShadowBinder.setCallingUid(Process.myUid());
        ShadowBinder.setCallingPid(Process.myPid());
        context.getSharedPreferences("toolbox_activation_runtime", Context.MODE_PRIVATE)
                .edit().putString("expectedNonce", "nonce-1").commit();
        Bundle extras = new Bundle();
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", new BinderContainer(new Binder()));
        extras.putParcelable("com.pelriza.cjd.extra.MANAGER_BINDER", new BinderContainer(manager));
        extras.putString("com.pelriza.cjd.extra.RUNTIME_NONCE", "nonce-1");
        assertTrue(Robolectric.setupContentProvider(ServerBridgeProvider.class, "com.lornera.cjd.server")
                .call("sendBinder", null, extras).getBoolean("ok"));
    }

    /** Switching takeover off reaches the runtime, which revokes and stops the granted client app. */
    @Test
    public void takeoverOffRevokesTheClientApps() throws Exception {
        // The process uid is set to 10001, which differs from the client uid 10234.
        org.robolectric.shadows.ShadowProcess.setUid(10001);
        // Points pelriza.system.bin at /bin; the finally block clears it.
        System.setProperty("pelriza.system.bin", "/bin");
        PelriZaManagerControllerTest.FakeEnvironment environment = new PelriZaManagerControllerTest.FakeEnvironment();
        List<Boolean> granted = new ArrayList<>();
        PelriZaService service = runtimeWithGrantedClient(environment, granted);
        connect(service.getManagerBinder());
        // Starting with an old error lets the null check below show that the handler cleared it on
        // success.
        MutableState error = state("旧错误");

        new ToggleHandler(context, error, 2).invoke(false);
        new ShizukuAuthState().takeoverEnabled.setValue(false); // as the screen keeps it after the call
        try {
            assertNull(error.getValue());
            // true comes from the first attach, and false follows once takeover goes off.
            assertEquals(List.of(true, false), granted);
            assertEquals(Collections.singletonList("com.example.client"), environment.forceStopped);

            // a runtime started again (停止服务, 启动服务) gets the switch's value when it attaches
            PelriZaManagerControllerTest.FakeEnvironment restarted = new PelriZaManagerControllerTest.FakeEnvironment();
            List<Boolean> grantedAgain = new ArrayList<>();
            connect(runtimeWithGrantedClient(restarted, grantedAgain).getManagerBinder());
            // The restarted runtime's client sees the same true-then-false sequence, showing it
            // took up the switch's off value.
            assertEquals(List.of(true, false), grantedAgain);
        } finally {
            new ShizukuAuthState().takeoverEnabled.setValue(true);
            System.clearProperty("pelriza.system.bin");
        }
    }

    private static PelriZaService runtimeWithGrantedClient(PelriZaManagerControllerTest.FakeEnvironment environment, List<Boolean> granted) throws Exception {
        PelriZaService service = PelriZaService.create(environment);
        // The permission state must be in place before attachApplication so the reply reports it
        // granted.
        environment.states.put(CLIENT_UID, PermissionState.GRANTED);
        // attachApplication is then called as the client uid through the shadow binder.
        ShadowBinder.setCallingUid(CLIENT_UID);
        Bundle attach = new Bundle();
        attach.putString("shizuku:attach-package-name", "com.example.client");
        service.attachApplication(new IShizukuApplication.Stub() {
            @Override public void bindApplication(Bundle data) {
                granted.add(data.getBoolean("shizuku:attach-reply-permission-granted"));
            }
            // Only bindApplication records anything; the other two callbacks do nothing.
            @Override public void dispatchRequestPermissionResult(int requestCode, Bundle data) { }
            @Override public void showPermissionConfirmation(int uid, int pid, String pkg, int requestCode) { }
        }, attach);
        return service;
    }

    /** With the runtime gone (its binder dead) the switch shows why nothing changed. */
    @Test
    public void takeoverSwitchWithoutRuntimeShowsTheError() {
        connect(new Binder() {
            @Override
            public boolean isBinderAlive() {
                // The manager binder reports itself as not alive, so the switch has no runtime to
                // reach.
                return false;
            }
        });
        MutableState error = state(null);
        new ToggleHandler(context, error, 2).invoke(true);
        // The handler writes the not-connected message into the error state instead of changing
        // anything.
        assertEquals("特权服务未连接", error.getValue());
    }
}
