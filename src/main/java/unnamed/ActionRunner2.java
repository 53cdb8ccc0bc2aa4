package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click actions that capture only a context. Missing from the first commit; written for the kind its
 * callers show: kind 4, the notification page's "💡 查看详细诊断信息" (ComposeContentLambda),
 * copies the last diagnostics report to the clipboard (LabeledLaunch). Its kinds 2, 3 and 6
 * (UpdateDialogContent, UpdateScreenContent2, WirelessActivationScreen, all in pending/) do
 * work the tree does not show and are not written.
 */
public final class ActionRunner2 implements Function0<Unit> {
    public final Context context;
    public final int kind;

    public ActionRunner2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 4) {
            LabeledLaunch.copyLastReport(context);
        }
        return Unit.INSTANCE;
    }
}
