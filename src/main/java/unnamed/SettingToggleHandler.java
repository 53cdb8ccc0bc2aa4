package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

/**
 * A setting switch's change handler (written from its caller, ComposeContentLambda kind 1): hands the change, as SettingsTipEffect (mode 0 status-bar seconds, 1 rotation
 * suggestions), to the page's callback, which runs it once the privileged service is active
 * (ToggleHandler kind 0).
 */
public final class SettingToggleHandler implements FloatCallback {
    public final FloatCallback callback;
    public final CoroutineScope scope;
    public final Context context;
    public final MutableState running;
    public final MutableState setting;
    public final int mode;

    public SettingToggleHandler(FloatCallback callback, CoroutineScope scope, Context context, MutableState running, MutableState setting, int mode) {
        this.callback = callback;
        this.scope = scope;
        this.context = context;
        this.running = running;
        this.setting = setting;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object enabled) {
        return this.callback.invoke(new SettingsTipEffect(this.scope, this.context, (Boolean) enabled, this.running, this.setting, this.mode));
    }
}
