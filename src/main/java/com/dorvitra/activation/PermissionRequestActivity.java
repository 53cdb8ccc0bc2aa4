/*
 * Shows another app's permission request to the user and sends the answer back. handleIntent reads
 * and checks the package, uid, user id, pid, request code and token from the intent, then looks up
 * the label and icon. It stores the request in currentRequest, then hands it to the renderer
 * registered in ActivationManager or shows a fallback AlertDialog. Both paths end in
 * submitDecision_IoAF18A, which dispatches the decision and, only on success, sets the result with
 * a reply intent and finishes. A new intent dismisses any fallback dialog and replaces the pending
 * request.
 */
package com.dorvitra.activation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import java.util.Objects;

import kotlin.Result.Failure;

import unnamed.BaseActivity;
import unnamed.ComposableFunction3;
import unnamed.DialogClickListener;
import unnamed.ResultUtils;
import unnamed.StringTrimmer;

public final class PermissionRequestActivity extends BaseActivity {

    /**
     * The request being answered. handleIntent sets it before any UI is shown, and
     * submitDecision_IoAF18A fails while it is still null.
     */
    private PermissionRequestInfo currentRequest;

    /**
     * The dialog from showDefaultSystemDialog, kept so that onDestroy and onNewIntent can dismiss
     * it. It stays null when the renderer path is used.
     */
    private AlertDialog fallbackDialog;

    /**
     * Used for every missing or rejected intent, so the caller gets RESULT_CANCELED with no reply
     * data.
     */
    private final void cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    // Entry points used by DialogClickListener for the fallback dialog buttons.
    public static void dispatchAllowClick(PermissionRequestActivity activity, DialogInterface dialog, int which) {
        onAllowClicked(activity, dialog, which);
    }

    public static void dispatchDenyClick(PermissionRequestActivity activity, DialogInterface dialog, int which) {
        onDenyClicked(activity, dialog, which);
    }

    /**
     * Submits an allow decision. If dispatch fails, the activity is not finished, and the error
     * message is shown as a short toast, or a fixed fallback text when the message is null.
     */
    private static final void onAllowClicked(PermissionRequestActivity this$0, DialogInterface dialog, int which) {
        Throwable thExceptionOrNull = ResultUtils.exceptionOrNull(this$0.submitDecision_IoAF18A(true));
        if (thExceptionOrNull != null) {
            Context context = this$0;
            String message = thExceptionOrNull.getMessage();
            if (message == null) {
                message = "提交授权结果失败";
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as onAllowClicked but with a deny decision. A failed dispatch also leaves the activity
     * open.
     */
    private static final void onDenyClicked(PermissionRequestActivity this$0, DialogInterface dialog, int which) {
        Throwable thExceptionOrNull = ResultUtils.exceptionOrNull(this$0.submitDecision_IoAF18A(false));
        if (thExceptionOrNull != null) {
            Context context = this$0;
            String message = thExceptionOrNull.getMessage();
            if (message == null) {
                message = "提交授权结果失败";
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    private final void handleIntent(Intent intent) {
        if (intent == null) {
            cancelAndFinish();
            return;
        }
        // The package falls back to getCallingPackage, then to a fixed placeholder text, which the
        // check below treats as no package and cancels.
        String applicationIcon = intent.getStringExtra(ShizukuCompatConstants.EXTRA_REQUEST_PACKAGE);
        if (applicationIcon == null) {
            applicationIcon = getCallingPackage();
            if (applicationIcon == null) {
                applicationIcon = "未知应用";
            }
        }
        String queryPackage = applicationIcon;
        // A missing numeric extra becomes -1, which the validation rejects for uid, user id and
        // pid. requestCode is not checked, so -1 is passed on as it is.
        int uid = intent.getIntExtra(ShizukuCompatConstants.EXTRA_REQUEST_UID, -1);
        int userId = intent.getIntExtra(ShizukuCompatConstants.EXTRA_REQUEST_USER_ID, -1);
        int pid = intent.getIntExtra(ShizukuCompatConstants.EXTRA_REQUEST_PID, -1);
        int requestCode = intent.getIntExtra(ShizukuCompatConstants.EXTRA_REQUEST_CODE, -1);
        String requestToken = intent.getStringExtra(ShizukuCompatConstants.EXTRA_REQUEST_TOKEN);
        ApplicationInfo sourceInfo;
        // The uid must belong to the given user (100000 uids per user) and a token must be present.
        if (userId < 0 || uid < 0 || pid <= 0 || uid / 100000 != userId || requestToken == null || StringTrimmer.isBlank(requestToken)) {
            cancelAndFinish();
            return;
        } else if (queryPackage.equals("未知应用")) {
            cancelAndFinish();
            return;
        } else {
            // The label and icon are looked up only for user 0. For other users, sourceInfo stays
            // null, so the package name is used as the label and there is no icon.
            if (userId == 0) {
                Object applicationInfo;
                try {
                    // A missing package, or any other throw, is caught and becomes a null
                    // sourceInfo instead of ending the request.
                    applicationInfo = getPackageManager().getApplicationInfo(queryPackage, 0);
                } catch (Throwable th) {
                    applicationInfo = new Failure(th);
                }
                sourceInfo = applicationInfo instanceof Failure ? null : (ApplicationInfo) applicationInfo;
            } else {
                sourceInfo = null;
            }
            String str;
            if (sourceInfo != null) {
                Object label;
                try {
                    // If the label lookup throws, the package name is shown instead.
                    label = getPackageManager().getApplicationLabel(sourceInfo).toString();
                } catch (Throwable th) {
                    label = new Failure(th);
                }
                str = label instanceof Failure ? queryPackage : (String) label;
            } else {
                str = queryPackage;
            }
            Drawable drawable = null;
            if (sourceInfo != null) {
                Object icon;
                try {
                    // An icon failure leaves drawable null, and PermissionRequestInfo receives
                    // that null.
                    icon = getPackageManager().getApplicationIcon(sourceInfo);
                } catch (Throwable th) {
                    icon = new Failure(th);
                }
                if (!(icon instanceof Failure)) {
                    drawable = (Drawable) icon;
                }
            }
            // requireNonNull cannot fail here because a null token was already rejected above.
            PermissionRequestInfo requestInfo = new PermissionRequestInfo(queryPackage, str, drawable, uid, userId, pid, requestCode, (String) Objects.requireNonNull(requestToken));
            // Stored before the UI appears, so a decision from either path finds this request.
            this.currentRequest = requestInfo;
            ActivationManager activationManager = ActivationManager.INSTANCE;
            ComposableFunction3 permissionUiRenderer = activationManager.getPermissionUiRenderer();
            // A registered renderer takes over the UI and gets a callback that forwards the choice
            // to submitDecision_IoAF18A. Without one, the built-in dialog is shown.
            if (permissionUiRenderer != null) {
                permissionUiRenderer.invoke(this, requestInfo, new PermissionRequestActivity$handleIntent$1(this));
            } else {
                showDefaultSystemDialog(requestInfo);
            }
        }
    }

    /**
     * The allow flag is written under two keys, the one-time flag is always false, and the request
     * token is echoed back in the reply.
     */
    private final Intent replyIntent(boolean allowed, String requestToken) {
        Intent intent = new Intent();
        intent.putExtra(ShizukuCompatConstants.EXTRA_REPLY_ALLOWED, allowed);
        intent.putExtra(ShizukuCompatConstants.REQUEST_PERMISSION_REPLY_ALLOWED, allowed);
        intent.putExtra(ShizukuCompatConstants.REQUEST_PERMISSION_REPLY_IS_ONETIME, false);
        intent.putExtra(ShizukuCompatConstants.EXTRA_REQUEST_TOKEN, requestToken);
        return intent;
    }

    /**
     * setCancelable(false) stops the back key and outside touches from dismissing the dialog. The
     * two buttons are the only ways to answer it.
     */
    private final void showDefaultSystemDialog(PermissionRequestInfo requestInfo) {
        String str = "允许「" + requestInfo.getApplicationLabel() + "」使用 Shizuku 特权服务吗？";
        AlertDialog alertDialogCreate = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert).setTitle("Shizuku 授权请求").setMessage(str).setCancelable(false).setPositiveButton("始终允许", new DialogClickListener(this, 0)).setNegativeButton("拒绝", new DialogClickListener(this, 1)).create();
        alertDialogCreate.show();
        // Kept so the dialog can be dismissed on destroy or when a new intent arrives.
        this.fallbackDialog = alertDialogCreate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on every creation, including recreation, and may finish the activity at once
        // when the intent is invalid.
        handleIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity.
        AlertDialog alertDialog = this.fallbackDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        this.fallbackDialog = null;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the request now being handled.
        setIntent(intent);
        // The old dialog must close before handleIntent replaces currentRequest. The click
        // handlers read that field at click time, so an old button would otherwise answer the new
        // request.
        AlertDialog alertDialog = this.fallbackDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        this.fallbackDialog = null;
        handleIntent(intent);
    }

    /**
     * Returns the dispatch result as it is. It is a Failure when there is no stored request or
     * dispatch fails, and then the activity stays open; otherwise the result is set and the
     * activity finishes.
     */
    public final Object submitDecision_IoAF18A(boolean allowed) {
        PermissionRequestInfo request = this.currentRequest;
        if (request == null) {
            return new Failure(new IllegalArgumentException("授权请求参数无效"));
        }
        Object result = ActivationManager.INSTANCE.dispatchPermissionResult_yxL6bBk(request.getUid(), request.getPid(), request.getRequestCode(), request.getRequestToken(), allowed);
        if (!(result instanceof Failure)) {
            // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED, so a denial comes back as a
            // cancel that still carries the reply intent.
            setResult(allowed ? -1 : 0, replyIntent(allowed, request.getRequestToken()));
            finish();
        }
        return result;
    }
}
