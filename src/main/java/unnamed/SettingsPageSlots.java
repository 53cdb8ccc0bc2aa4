package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/**
 * The settings page's card and dialog contents whose bodies the first commit does not hold
 * (SettingsPageContent names them and hands them their captures; nothing else in the tree draws
 * them): the general card, 联网和更新's and 系统赋能's rows, and the dialogs that its flags open. They
 * keep their captures. 联网和更新 is NotificationSettingsContent kind 1 (the same captures); 系统赋能 and
 * its dialogs are SystemCardRows; the update dialog is DialogContent kind 1; the general card has no
 * body in the tree and draws one row, 激活特权服务, running its second capture (wireless_debug);
 * ConfirmDialogContent has none and draws nothing.
 */
final class GeneralCardContent implements Function3<Object, Composer, Integer, Unit> {
    final Object[] captures;

    GeneralCardContent(Object screenState, Function0 onBack, Object settingsStore, Function0 onUpdate, int kind) {
        this.captures = new Object[] {screenState, onBack, settingsStore, onUpdate, kind};
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        SettingsWidgets.actionRow("激活特权服务", null, (Function0) captures[1], composer, 0);
        return Unit.INSTANCE;
    }
}

final class NetworkCardContent implements Function3<Object, Composer, Integer, Unit> {
    final Object[] captures;

    final NotificationSettingsContent rows;

    NetworkCardContent(FloatCallback callback, Function0 onClick, String version, MutableState running, CoroutineScope scope, Context context, MutableState setting, MutableState dialog) {
        this.captures = new Object[] {callback, onClick, version, running, scope, context, setting, dialog};
        this.rows = new NotificationSettingsContent(callback, onClick, version, (FeatureState) running, scope, context, (PlaybackListener) setting, dialog);
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        return (Unit) rows.invoke(scope, composer, changed);
    }
}

final class SystemCardContent implements Function3<Object, Composer, Integer, Unit> {
    final Object[] captures;

    SystemCardContent(Context context, CoroutineScope scope, FloatCallback callback, Function0 onReset, MutableState a, MutableState b, MutableState c, MutableState d, MutableState e, MutableState f, MutableState g) {
        this.captures = new Object[] {context, scope, callback, onReset, a, b, c, d, e, f, g};
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        SystemCardRows.rows((Context) captures[0], (CoroutineScope) captures[1], (FloatCallback) captures[2], (MutableState) captures[4], (MutableState) captures[5],
                (MutableState) captures[6], (MutableState) captures[8], (MutableState) captures[9], (MutableState) captures[10], composer, 0);
        return Unit.INSTANCE;
    }
}

final class ConfirmDialogContent implements Function2<Composer, Integer, Unit> {
    final Object[] captures;

    ConfirmDialogContent(MutableState open, Object first, Object second, MutableState flag, int kind) {
        this.captures = new Object[] {open, first, second, flag, kind};
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        return Unit.INSTANCE;
    }
}

final class StateDialogContent implements Function2<Composer, Integer, Unit> {
    final int kind;
    final MutableState open;

    StateDialogContent(int kind, MutableState open) {
        this.kind = kind;
        this.open = open;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        SystemCardRows.stateDialog(kind, open, composer, 0);
        return Unit.INSTANCE;
    }
}

final class ContextDialogContent implements Function2<Composer, Integer, Unit> {
    final Context context;
    final MutableState open;
    final int kind;

    ContextDialogContent(Context context, MutableState open, int kind) {
        this.context = context;
        this.open = open;
        this.kind = kind;
    }

    /**
     * Kind 1: 屏幕超时设置, AppsPageComposable from zero, off; 取消 and a written 确定 close the
     * dialog (kind 0's flag is not set by any row here).
     */
    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if (kind == 1) {
            new AppsPageComposable(0, 0, false, new FlagSetterTask(5, open), (Function2) (minutes, seconds) -> {
                open.setValue(false);
                return Unit.INSTANCE;
            }).invoke(composer, 0);
        }
        return Unit.INSTANCE;
    }
}

final class SystemUpdateDialogContent implements Function2<Composer, Integer, Unit> {
    final Object[] captures;

    SystemUpdateDialogContent(MutableState running, FloatCallback callback, CoroutineScope scope, Context context, String version, MutableState setting, MutableState open) {
        this.captures = new Object[] {running, callback, scope, context, version, setting, open};
    }

    /** The dialog "未禁止软件更新联网": DialogContent kind 1 over the captures, in their order. */
    @Override
    public Unit invoke(Composer composer, Integer changed) {
        new DialogContent((MutableState) captures[0], (FloatCallback) captures[1], (CoroutineScope) captures[2], (Context) captures[3], (String) captures[4],
                (MutableState) captures[5], (MutableState) captures[6]).invoke(composer, changed);
        return Unit.INSTANCE;
    }
}
