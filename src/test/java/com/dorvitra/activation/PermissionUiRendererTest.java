package com.dorvitra.activation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;

import unnamed.FloatCallback;
import unnamed.PermissionUiRenderer;

/** The prompt LorneraApplication registers (PermissionUiRenderer kind 19): the user's choice goes to the callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionUiRendererTest {

    @Test
    public void thePromptHandsTheUsersChoiceToTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionRequestInfo request = new PermissionRequestInfo("com.example.client", "Client", null, 10123, 0, 4321, 7, "tok-42");
        List<Object> decisions = new ArrayList<>();
        FloatCallback<Object, Object> callback = decision -> {
            decisions.add(decision);
            return Unit.INSTANCE;
        };

        new PermissionUiRenderer(19).invoke(activity, request, callback);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Shizuku 授权请求", shadowOf(dialog).getTitle().toString());
        assertEquals("允许「Client」使用由星耀工具箱接管的 Shizuku 特权服务吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(Boolean.FALSE), decisions);
    }
}
