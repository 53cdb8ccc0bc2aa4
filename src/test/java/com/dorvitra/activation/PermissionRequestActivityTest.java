/*
 * Drives PermissionRequestActivity under Robolectric with a recording manager service. Before each
 * test, the RecordingManager binder is handed to the app through ServerBridgeProvider with a nonce
 * that matches the stored one, and then a client request intent starts the activity. The tests
 * check four paths: the fallback AlertDialog replies to the caller and forwards the decision to
 * the manager, a failed forward keeps the prompt open, a request naming another user is refused
 * before any prompt, and a registered renderer takes the dialog's place.
 */
package com.dorvitra.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.test.core.app.ApplicationProvider;

import com.pelriza.cjd.shizukucompat.internal.IPelriZaManagerService;

import moe.shizuku.api.BinderContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

import unnamed.ComposableFunction3;

/** The Shizuku permission prompt: the fallback dialog, the reply and the decision sent to the runtime. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionRequestActivityTest {
    /** Records what the runtime's manager service is told; fails the call when asked to. */
    static final class RecordingManager extends IPelriZaManagerService.Stub {
        /**
         * When set, dispatchPermissionResult throws RemoteException before recording, so the
         * fields below keep their initial values.
         */
        boolean fail;
        /**
         * The -1 values show that no dispatch was recorded.
         */
        int uid = -1, pid = -1, requestCode = -1;
        Bundle data;

        @Override public void dispatchPermissionResult(int uid, int pid, int requestCode, Bundle data) throws RemoteException {
            if (fail) throw new RemoteException("runtime gone");
            this.uid = uid;
            this.pid = pid;
            this.requestCode = requestCode;
            this.data = data;
        }
        /**
         * The other service methods return neutral values, because the flow here reaches the
         * manager only through dispatchPermissionResult.
         */
        @Override public int getPermissionFlags(int callingUid, int apiVersion) { return 0; }
        @Override public void updatePermissionFlags(int callingUid, int apiVersion, int flags) { }
        @Override public Bundle getApplications() { return null; }
        @Override public Bundle runCommand(long id, String command, long timeoutMs) { return null; }
        @Override public Bundle getCommandResult(long id) { return null; }
        @Override public boolean cancelCommand(long id) { return false; }
        @Override public boolean ensureManagerSecureSettingsPermission() { return false; }
        @Override public void stopRuntime() { }
        @Override public Bundle getRuntimeInfo() { return null; }
        @Override public void notifyTakeoverChanged(boolean takeoverEnabled) { }
    }

    private final RecordingManager manager = new RecordingManager();

    /** Hands the manager binder to the app as the runtime does, through the server bridge. */
    @Before
    public void connectRuntime() {
        // Clears any renderer an earlier test registered on the shared ActivationManager
        // singleton, so the built-in dialog is used unless a test sets one.
        ActivationManager.INSTANCE.setPermissionUiRenderer(null);
        // The bridge compares the hand-off nonce with this stored value. A mismatch would answer
        // ok=false and leave no manager connected, as ServerBridgeProviderTest shows.
        ApplicationProvider.<Context>getApplicationContext()
                .getSharedPreferences("toolbox_activation_runtime", Context.MODE_PRIVATE)
                .edit().putString("expectedNonce", "nonce-1").commit();
        // The Shizuku binder is an empty Binder, because only the manager binder is called in
        // these tests.
        Bundle extras = new Bundle();
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", new BinderContainer(new Binder()));
        extras.putParcelable("com.pelriza.cjd.extra.MANAGER_BINDER", new BinderContainer(manager));
        extras.putString("com.pelriza.cjd.extra.RUNTIME_NONCE", "nonce-1");
        Bundle reply = Robolectric.setupContentProvider(ServerBridgeProvider.class, "com.lornera.cjd.server")
                .call("sendBinder", null, extras);
        // Every test below depends on this hand-off having connected the manager.
        assertTrue(reply.getBoolean("ok"));
    }

    /**
     * Pid 4321, request code 7 and token tok-42 are fixed so the forwarded values can be matched.
     * The uid and userId vary so one test can make them disagree.
     */
    private static Intent request(int uid, int userId) {
        return new Intent()
                .putExtra(ShizukuCompatConstants.EXTRA_REQUEST_PACKAGE, "com.example.client")
                .putExtra(ShizukuCompatConstants.EXTRA_REQUEST_UID, uid)
                .putExtra(ShizukuCompatConstants.EXTRA_REQUEST_USER_ID, userId)
                .putExtra(ShizukuCompatConstants.EXTRA_REQUEST_PID, 4321)
                .putExtra(ShizukuCompatConstants.EXTRA_REQUEST_CODE, 7)
                .putExtra(ShizukuCompatConstants.EXTRA_REQUEST_TOKEN, "tok-42");
    }

    /**
     * setup() runs the activity through create, start and resume, so the prompt or the early
     * refusal has already happened when this returns.
     */
    private static PermissionRequestActivity start(Intent intent) {
        return Robolectric.buildActivity(PermissionRequestActivity.class, intent).setup().get();
    }

    /**
     * Returns null when no dialog was shown in the current test; the refusal and renderer tests
     * rely on that.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void allowRepliesWithTheTokenAndSendsTheDecisionToTheRuntime() {
        PermissionRequestActivity activity = start(request(10123, 0));
        AlertDialog dialog = latestDialog();
        assertNotNull(dialog);
        assertEquals("Shizuku 授权请求", shadowOf(dialog).getTitle().toString());
        assertEquals("允许「com.example.client」使用 Shizuku 特权服务吗？", shadowOf(dialog).getMessage().toString());

        // Idling the main looper runs any work the click posted before the asserts read the
        // result.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Allow answers RESULT_OK. The answer is under both the plain allowed key and the Shizuku
        // reply key, it is marked not one-time (the default true would fail if the extra were
        // absent), and the request token is echoed back.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("allowed", false));
        assertTrue(result.getBooleanExtra("shizuku:request-permission-reply-allowed", false));
        assertFalse(result.getBooleanExtra("shizuku:request-permission-reply-is-onetime", true));
        assertEquals("tok-42", result.getStringExtra(ShizukuCompatConstants.EXTRA_REQUEST_TOKEN));
        assertTrue(activity.isFinishing());

        // The manager gets the requester's uid, pid and code from the intent, and the token
        // travels in the data bundle under the manager's own key.
        assertEquals(10123, manager.uid);
        assertEquals(4321, manager.pid);
        assertEquals(7, manager.requestCode);
        assertEquals("tok-42", manager.data.getString("com.pelriza.cjd.extra.PERMISSION_REQUEST_TOKEN"));
        assertTrue(manager.data.getBoolean("shizuku:request-permission-reply-allowed"));
    }

    @Test
    public void denyRepliesCancelledWithAllowedFalse() {
        PermissionRequestActivity activity = start(request(10123, 0));
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Deny answers RESULT_CANCELED, but the runtime is still told, with allowed false. The
        // default of true makes a missing extra fail.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("allowed", true));
        assertFalse(manager.data.getBoolean("shizuku:request-permission-reply-allowed", true));
    }

    @Test
    public void failedDispatchKeepsThePromptOpenWithAToast() {
        // Set before start so the first dispatch throws. The activity then neither finishes nor
        // sets a result, and it shows the exception message as a toast.
        manager.fail = true;
        PermissionRequestActivity activity = start(request(10123, 0));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
        assertEquals("runtime gone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUidOfAnotherUserIsRejectedWithoutAPrompt() {
        // Android places uid 10123 in user 0 (10123 / 100000), which disagrees with the claimed
        // user 1. The activity finishes with RESULT_CANCELED and no dialog is ever created.
        PermissionRequestActivity activity = start(request(10123, 1));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(latestDialog());
    }

    @Test
    public void aRegisteredRendererReplacesTheDialogAndItsCallbackDecides() {
        // Captures the three renderer arguments: the activity, the PermissionRequestInfo built
        // from the intent, and the decision callback.
        Object[] seen = new Object[3];
        // The cast lets a Java lambda implement ComposableFunction3, and returning Unit meets the
        // Kotlin function's return type.
        ActivationManager.INSTANCE.setPermissionUiRenderer((ComposableFunction3<Object, Object, Object, Object>) (a, info, callback) -> {
            seen[0] = a;
            seen[1] = info;
            seen[2] = callback;
            return kotlin.Unit.INSTANCE;
        });
        PermissionRequestActivity activity = start(request(10123, 0));
        // With a renderer set, no AlertDialog is built and the renderer receives the activity
        // itself.
        assertNull(latestDialog());
        assertSame(activity, seen[0]);
        assertEquals("tok-42", ((PermissionRequestInfo) seen[1]).getRequestToken());

        // Invoking the callback with true acts like pressing allow: it returns a Result, sets
        // RESULT_OK and dispatches to the manager.
        @SuppressWarnings("unchecked")
        Object reply = ((Function1<Object, Object>) seen[2]).invoke(true);
        assertTrue(reply instanceof Result);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(10123, manager.uid);
    }
}
