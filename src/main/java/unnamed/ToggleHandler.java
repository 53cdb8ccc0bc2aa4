/*
 * Single callback class whose int kind picks one of four toggle actions. Each action reads its
 * argument, updates the shared MutableState and returns UnitValue.INSTANCE. Kind 0 gates an action
 * on activation, kind 1 stores the background-hidden setting, kind 2 switches takeover through
 * ActivationManager, and any other kind starts pairing through ConnectionHelper.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.compose.runtime.MutableState;

import com.dorvitra.activation.ActivationManager;
import com.lornera.cjd.MainActivity;

import kotlin.Result;
import kotlin.jvm.functions.Function0;
import unnamed.DialogParts.UnitValue;

public final class ToggleHandler implements FloatCallback {

    public final int kind;
    public final Context context;
    public final MutableState state;

    public ToggleHandler(Context context, MutableState state, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke(Object args) {
        switch (this.kind) {
            case 0:
                Function0 runnable = (Function0) args;
                ActivationShell settingsProvider = ActivationShell.INSTANCE;
                ConnectionHelper initialize = ConnectionHelper.INSTANCE;
                // The action runs at once when ActivationManager reports a connection. Otherwise
                // Shizuku state is refreshed and activation is checked again, and only if that
                // also fails is the state set to true instead of running the action.
                if (ActivationManager.INSTANCE.isConnected()) {
                    runnable.invoke();
                } else {
                    ShizukuShell.refreshState();
                    if (settingsProvider.isActivated()) {
                        runnable.invoke();
                    } else {
                        this.state.setValue(Boolean.TRUE);
                    }
                }
                return UnitValue.INSTANCE;
            case 1:
                Boolean enabled = (Boolean) args;
                boolean newEnabled = enabled;
                this.state.setValue(enabled);
                // Mode 0 is MODE_PRIVATE, and apply() writes asynchronously, so the state already
                // holds the new value before the disk write finishes.
                SharedPreferences sharedPreferences = this.context.getSharedPreferences("advanced_settings", 0);
                sharedPreferences.edit().putBoolean("background_hidden_enabled", newEnabled).apply();
                // Recents exclusion is changed only when the context is a MainActivity; for any
                // other context the setting is only stored.
                MainActivity mainActivity = this.context instanceof MainActivity ? (MainActivity) this.context : null;
                if (mainActivity != null) {
                    mainActivity.setRecentsExcluded(newEnabled);
                }
                return UnitValue.INSTANCE;
            case 2:
                boolean newStatus = ((Boolean) args).booleanValue();
                ConnectionHelper connectionHelper = ConnectionHelper.INSTANCE;
                ConnectionHelper.bind(this.context);
                Object takeoverResult = ActivationManager.INSTANCE.setTakeoverEnabled_gIAlu_s(this.context, newStatus);
                // On success the state is cleared to null. On failure the state gets the exception
                // message, or a fixed fallback text when that message is null, so null means no
                // error.
                if (!(takeoverResult instanceof Result.Failure)) {
                    this.state.setValue(null);
                }
                Throwable takeoverError = ResultUtils.exceptionOrNull(takeoverResult);
                if (takeoverError != null) {
                    MutableState mutableStateHolder = this.state;
                    String message = takeoverError.getMessage();
                    mutableStateHolder.setValue(message == null ? "更新接管状态失败" : message);
                }
                return UnitValue.INSTANCE;
            default:
                // Pairing starts with false only for a false argument on API 33 or later, and the
                // state then becomes true. Every other case, such as a true argument or an older
                // device, passes true and sets the state to false.
                if (!((Boolean) args).booleanValue() && Build.VERSION.SDK_INT >= 33) {
                    this.state.setValue(Boolean.TRUE);
                    ConnectionHelper connectionHelper2 = ConnectionHelper.INSTANCE;
                    ConnectionHelper.startPairing(this.context, false);
                } else {
                    this.state.setValue(Boolean.FALSE);
                    ConnectionHelper connectionHelper2 = ConnectionHelper.INSTANCE;
                    ConnectionHelper.startPairing(this.context, true);
                }
                return UnitValue.INSTANCE;
        }
    }
}
