package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.dorvitra.activation.PermissionRequestInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Stands for ComposableLambdaImpl's default case (the Shizuku permission prompt), which waits in
 * pending/ with that class's other cases: an option dialog "Shizuku 授权请求" with the request's
 * message and the buttons "拒绝" and "始终允许" (emphasized), both off while busy. Each button's
 * action is rebuilt when busy, the decision callback or the detail changes.
 */
public final class ShizukuPermissionPrompt implements Function2<Composer, Integer, Unit> {
    private final MutableState busy;
    private final FloatCallback onDecision;
    private final MutableState detail;
    private final PermissionRequestInfo requestInfo;

    public ShizukuPermissionPrompt(MutableState busy, FloatCallback onDecision, MutableState detail, PermissionRequestInfo requestInfo) {
        this.busy = busy;
        this.onDecision = onDecision;
        this.detail = detail;
        this.requestInfo = requestInfo;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            Action onDeny = (Action) decision(composer, 1);
            boolean enabled = !(Boolean) busy.getValue();
            ButtonParams deny = new ButtonParams("拒绝", onDeny, enabled, false, null, 24);
            Action onAlways = (Action) decision(composer, 2);
            ButtonParams always = new ButtonParams("始终允许", onAlways, enabled, false, ButtonKind.Emphasized, 8);
            List options = AdapterFactory.listOf(new ButtonParams[]{deny, always});
            Function0 onClose = (Function0) decision(composer, 0);
            Dialogs.OptionDialog("Shizuku 授权请求", onClose, options, false, null,
                    VelocityResult.composableLambda(1032683833, new PermissionPromptMessage(requestInfo, detail), composer), composer, 199686, 16);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private Object decision(Composer composer, int kind) {
        boolean changed = composer.changed(busy) | composer.changed(onDecision) | composer.changed(detail);
        Object action = composer.rememberedValue();
        if (changed || action == Composer.Companion.getEmpty()) {
            action = new PermissionDecision(onDecision, busy, detail, kind);
            composer.updateRememberedValue(action);
        }
        return action;
    }
}
