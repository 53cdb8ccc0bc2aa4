/*
 * Packs one of several UI handlers into a single Action. Each constructor stores its arguments in
 * the five arg slots and sets kind, and invoke switches on kind, casts the slots back and runs the
 * matching work. The slot layout differs per constructor, so each invoke branch reads the slots in
 * the order its constructor filled them. Kinds 0 and 3 can only come from the generic six-argument
 * constructor, which stores its third, fourth and fifth arguments in arg4, arg5 and arg3. Every
 * branch returns Unit.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.LayoutDirection;

import com.lornera.cjd.ui.notification.NotificationViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class DispatchedAction implements Action {
    public final int kind;
    public final Object arg1, arg2, arg3, arg4, arg5;

    /**
     * Kind 2: the context goes in arg2 and the three states go in arg3, arg4 and arg5, in order.
     */
    public DispatchedAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Context context) {
        this.kind = 2;
        this.arg2 = context;
        this.arg1 = coroutineScope;
        this.arg3 = mutableState;
        this.arg4 = mutableState2;
        this.arg5 = mutableState3;
    }

    public DispatchedAction(CoroutineScope coroutineScope, Context context, MutableState mutableState, MutableState mutableState2, Action action) {
        this.kind = 1;
        this.arg1 = coroutineScope;
        this.arg2 = context;
        this.arg3 = mutableState;
        this.arg4 = mutableState2;
        this.arg5 = action;
    }

    /**
     * Kind 4: the second state goes in arg1, which invoke reads back as the list state.
     */
    public DispatchedAction(Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.kind = 4;
        this.arg2 = context;
        this.arg3 = mutableState;
        this.arg1 = mutableState2;
        this.arg4 = mutableState3;
        this.arg5 = mutableState4;
    }

    /**
     * Kind 5: the view model is stored in arg4 and the first state in arg3, matching the default
     * branch of invoke.
     */
    public DispatchedAction(CoroutineScope coroutineScope, Context context, NotificationViewModel notificationViewModel, MutableState mutableState, MutableState mutableState2) {
        this.kind = 5;
        this.arg1 = coroutineScope;
        this.arg2 = context;
        this.arg4 = notificationViewModel;
        this.arg3 = mutableState;
        this.arg5 = mutableState2;
    }

    public DispatchedAction(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.arg1 = first;
        this.arg2 = second;
        this.arg4 = third;
        this.arg5 = fourth;
        this.arg3 = fifth;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj = this.arg5;
        Object obj2 = this.arg3;
        Object obj3 = this.arg4;
        Object obj4 = this.arg2;
        Object obj5 = this.arg1;
        switch (i) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj5;
                Context context = (Context) obj4;
                MutableState decaySpec = (MutableState) obj3;
                MutableState updateInfo = (MutableState) obj;
                MutableState mutableState = (MutableState) obj2;
                // Launches a labeled coroutine in the given scope that runs variant 0 of
                // UpdateSuspendLambda with the context and the three states.
                AdapterFactory.launchLabeled(coroutineScope, context, "清除更新提醒", new UpdateSuspendLambda(context, decaySpec, updateInfo, mutableState, null, 0));
                return unit;
            case 1:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj5;
                Context context2 = (Context) obj4;
                MutableState mutableState2 = (MutableState) obj2;
                MutableState observableFlag = (MutableState) obj3;
                Action action = (Action) obj;
                // Nothing is launched while the flag in mutableState2 is already true or the
                // entered text is blank. Setting the flag before the launch makes a second invoke
                // skip while it stays true.
                if (!((Boolean) mutableState2.getValue()).booleanValue() && !StringTrimmer.isBlank((String) observableFlag.getValue())) {
                    String string = StringTrimmer.trim((String) observableFlag.getValue()).toString();
                    mutableState2.setValue(Boolean.TRUE);
                    AdapterFactory.launchLabeled(coroutineScope2, context2, "手机改名", new UpdateSuspendLambda(context2, string, action, mutableState2, null, 1));
                }
                return unit;
            case 2:
                Context context3 = (Context) obj4;
                CoroutineScope coroutineScope3 = (CoroutineScope) obj5;
                MutableState mutableState3 = (MutableState) obj2;
                MutableState mutableState4 = (MutableState) obj3;
                MutableState mutableState5 = (MutableState) obj;
                ActivationShell shell = ActivationShell.INSTANCE;
                context3.getClass();
                // When the shell is not activated, the only effect is setting mutableState5 to
                // true instead of launching the check.
                if (shell.isActivated()) {
                    AdapterFactory.launchLabeled(coroutineScope3, context3, "检查Scene安装状态", new SuspendStepLambda(mutableState3, mutableState4, (Continuation) null, 3));
                } else {
                    mutableState5.setValue(Boolean.TRUE);
                }
                return unit;
            case 3:
                ((ScrollContainer) obj5).performAction((Action) obj4, (ControlOption) obj3, (String) obj, (LayoutDirection) obj2);
                return unit;
            case 4:
                Context context4 = (Context) obj4;
                MutableState mutableState6 = (MutableState) obj2;
                MutableState listState = (MutableState) obj5;
                MutableState mutableState7 = (MutableState) obj3;
                MutableState mutableState8 = (MutableState) obj;
                // The accepted flag is saved with apply, which writes to disk asynchronously.
                // mutableState6 is then cleared, and the app list is refreshed with a final true
                // argument.
                context4.getSharedPreferences("app_network_block_prefs", 0)
                        .edit()
                        .putBoolean("system_app_risk_accepted", true)
                        .apply();
                mutableState6.setValue(Boolean.FALSE);
                AppNetworkBlock.refreshApps(context4, mutableState6, listState, mutableState7, mutableState8, true);
                return unit;
            default:
                // Kind 5, and any kind not matched above, loads notifications.
                CoroutineScope coroutineScope4 = (CoroutineScope) obj5;
                Context context5 = (Context) obj4;
                NotificationViewModel viewModel = (NotificationViewModel) obj3;
                MutableState mutableState9 = (MutableState) obj2;
                MutableState mutableState10 = (MutableState) obj;
                ResourceRelease.loadNotifications(coroutineScope4, context5, viewModel, mutableState9, mutableState10);
                return unit;
        }
    }
}
