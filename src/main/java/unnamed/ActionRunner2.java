package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import kotlin.Unit;

/**
 * Click actions that capture only a context. Missing from the first commit; written for the kinds its
 * callers show: kind 2, the capsule page's row shown from API 36 (UpdateDialogContent), opens
 * Android 16's settings of the app's promoted notifications; kind 4, the notification page's
 * "💡 查看详细诊断信息" (ComposeContentLambda), copies the last diagnostics report to the clipboard
 * (LabeledLaunch); kind 6, the wireless screen's status banner (WirelessActivationScreen), opens the
 * developer options, where Android keeps wireless debugging, in a new task. Kind 3 (the tools
 * page's update block, UpdateScreenContent2) does work the tree does not show and is not written.
 */
public final class ActionRunner2 implements Action {
    public final Context context;
    public final int kind;

    public ActionRunner2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 2) {
            LiveCapsuleUi.promotionSettings(context).invoke();
        } else if (kind == 4) {
            LabeledLaunch.copyLastReport(context);
        } else if (kind == 6) {
            this.context.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return Unit.INSTANCE;
    }
}
