package com.dorvitra.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import moe.shizuku.api.BinderContainer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PermissionUiRenderer;

/** The prompt LorneraApplication registers (PermissionUiRenderer kind 19): its choice reaches the runtime. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionUiRendererTest {
    @After
    public void unregister() {
        ActivationManager.INSTANCE.setPermissionUiRenderer(null);
    }

    @Test
    public void theRegisteredPromptSendsADenialToTheRuntime() {
        PermissionRequestActivityTest.RecordingManager manager = new PermissionRequestActivityTest.RecordingManager();
        ApplicationProvider.<Context>getApplicationContext().getSharedPreferences("toolbox_activation_runtime", Context.MODE_PRIVATE)
                .edit().putString("expectedNonce", "nonce-1").commit();
        Bundle extras = new Bundle();
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", new BinderContainer(new Binder()));
        extras.putParcelable("com.pelriza.cjd.extra.MANAGER_BINDER", new BinderContainer(manager));
        extras.putString("com.pelriza.cjd.extra.RUNTIME_NONCE", "nonce-1");
        Robolectric.setupContentProvider(ServerBridgeProvider.class, "com.lornera.cjd.server").call("sendBinder", null, extras);
        ActivationManager.INSTANCE.setPermissionUiRenderer(new PermissionUiRenderer(19));

        Intent request = new Intent()
                .putExtra(ShizukuCompatConstants.EXTRA_REQUEST_PACKAGE, "com.example.client")
                .putExtra(ShizukuCompatConstants.EXTRA_REQUEST_UID, 10123)
                .putExtra(ShizukuCompatConstants.EXTRA_REQUEST_USER_ID, 0)
                .putExtra(ShizukuCompatConstants.EXTRA_REQUEST_PID, 4321)
                .putExtra(ShizukuCompatConstants.EXTRA_REQUEST_CODE, 7)
                .putExtra(ShizukuCompatConstants.EXTRA_REQUEST_TOKEN, "tok-42");
        PermissionRequestActivity activity = Robolectric.buildActivity(PermissionRequestActivity.class, request).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("允许「com.example.client」使用由星耀工具箱接管的 Shizuku 特权服务吗？", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(10123, manager.uid);
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("allowed", true));
    }
}
