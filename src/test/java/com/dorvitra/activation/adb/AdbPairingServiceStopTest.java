/*
 * Checks that a start of AdbPairingService carrying the stop intent cancels a connection search
 * that is under way. The test first stores an expected nonce and registers binders through
 * ServerBridgeProvider, as a runtime would. It then opens a guide session and puts the manager
 * into its connecting state. Finally it runs one start command and checks the stored phase and
 * recovery, the manager's connection state and flag, and that the service stopped itself.
 */
package com.dorvitra.activation.adb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import androidx.test.core.app.ApplicationProvider;
import com.dorvitra.activation.ActivationManager;
import com.dorvitra.activation.ConnectionGuideStore;
import com.dorvitra.activation.ConnectionPhase;
import com.dorvitra.activation.ConnectionRecovery;
import com.dorvitra.activation.ServerBridgeProvider;
import moe.shizuku.api.BinderContainer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;

/** B3: the notification's stop action cancels the connection search. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdbPairingServiceStopTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void stopCancelsTheSearchAndAnnouncesTheDisconnectWhenTheRuntimeDoesNotAnswer() {
        // The last runtime handed over a manager binder that no longer answers.
        app.getSharedPreferences("toolbox_activation_runtime", Context.MODE_PRIVATE)
                .edit().putString("expectedNonce", "nonce-stop").commit();
        // The extras carry a plain binder, a manager binder whose pingBinder reports false, and
        // the same nonce as the stored expectedNonce; the provider is expected to answer ok true.
        Bundle extras = new Bundle();
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", new BinderContainer(new Binder()));
        extras.putParcelable("com.pelriza.cjd.extra.MANAGER_BINDER", new BinderContainer(new Binder() {
            @Override
            public boolean pingBinder() {
                return false;
            }
        }));
        extras.putString("com.pelriza.cjd.extra.RUNTIME_NONCE", "nonce-stop");
        // The provider call runs under uid 2000, the Android shell user. The reset afterwards puts
        // the default calling uid back for the rest of the run.
        ShadowBinder.setCallingUid(2000);
        assertTrue(Robolectric.setupContentProvider(ServerBridgeProvider.class, "com.lornera.cjd.server")
                .call("sendBinder", null, extras).getBoolean("ok"));
        ShadowBinder.reset();
        // A guide session must exist and the manager must be connecting, so that the stop has a
        // search to cancel.
        ConnectionGuideStore.INSTANCE.begin(app);
        ActivationManager.INSTANCE.notifyConnecting();

        ServiceController<AdbPairingService> service = Robolectric.buildService(
                AdbPairingService.class, AdbPairingService.Companion.stopIntent(app));
        // create then startCommand(flags 0, startId 1) delivers the stop intent once, on the test
        // thread, before the asserts read any state.
        service.create().startCommand(0, 1);

        assertEquals(ConnectionPhase.CANCELLED, ConnectionGuideStore.INSTANCE.load(app).getPhase());
        assertEquals(ConnectionRecovery.START, ConnectionGuideStore.INSTANCE.load(app).getRecovery());
        // Because the handed-over manager binder does not answer, the expected end state is
        // Disconnected with connected false.
        assertEquals(ActivationManager.ConnectionState.Disconnected.INSTANCE,
                ActivationManager.INSTANCE.getConnectionState().getValue());
        assertFalse(ActivationManager.INSTANCE.getConnected().getValue());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
