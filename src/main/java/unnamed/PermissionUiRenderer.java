package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.dorvitra.activation.PermissionRequestInfo;

import kotlin.Unit;

/**
 * The minified build's dispatch class of the app's lambdas; kind 19, the only one the first commit
 * creates, is the Shizuku permission prompt that LorneraApplication registers with
 * ActivationManager: invoked with the requesting activity, the request and the decision callback.
 * The prompt's Compose body (ComposableLambdaImpl's default case with ComposeLambda, on
 * Dialogs.OptionDialog) waits outside the build; meanwhile the same title, message and buttons
 * ("拒绝", then "始终允许") are shown in a dialog, and the choice goes to the callback.
 */
public final class PermissionUiRenderer implements ComposableFunction3<Object, Object, Object, Object> {
    public final int kind;

    public PermissionUiRenderer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object activity, Object request, Object onDecision) {
        PermissionRequestInfo requestInfo = (PermissionRequestInfo) request;
        FloatCallback decision = (FloatCallback) onDecision;
        String message = "允许「" + requestInfo.getApplicationLabel() + "」使用由星耀工具箱接管的 Shizuku 特权服务吗？";
        new AlertDialog.Builder((Activity) activity).setTitle("Shizuku 授权请求").setMessage(message).setCancelable(false)
                .setNegativeButton("拒绝", (dialog, which) -> decision.invoke(Boolean.FALSE))
                .setPositiveButton("始终允许", (dialog, which) -> decision.invoke(Boolean.TRUE)).show();
        return Unit.INSTANCE;
    }
}
