/*
 * A no-argument callback that calls SettingsToggleLaunch.launch with the captured scope, context,
 * enabled flag and both states. The label and trailing index are fixed by mode. Mode 0 passes the
 * status-bar-seconds label with 0, and every other mode passes the rotation-suggestion label with
 * 1. It always returns Unit.INSTANCE.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class SettingsTipEffect implements Function0 {
    public final CoroutineScope scope;
    public final Context context;
    public final int mode;
    /**
     * Passed through unchanged to launch; this class never reads it itself.
     */
    public final boolean enabled;
    public final MutableState settings;
    public final MutableState state;

    public SettingsTipEffect(final CoroutineScope coroutineScope, final Context context, final boolean enabled, final MutableState settings, final MutableState state, final int mode) {
        this.mode = mode;
        this.scope = coroutineScope;
        this.context = context;
        this.enabled = enabled;
        this.settings = settings;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Both branches call ret(), which switches on mode again, so only the inner switch decides
        // the outcome.
        switch (this.mode) {
            default: {
                return ret();
            }
            case 0: {
                return ret();
            }
        }
    }

    private Unit ret() {
        switch (this.mode) {
            default: {
                // Any mode other than 0 lands here, including negative or large values.
                SettingsToggleLaunch.launch(this.scope, this.context, "关闭旋转建议", this.enabled, this.settings, this.state, 1);
                return Unit.INSTANCE;
            }
            case 0: {
                // Mode 0 is the only value that selects index 0 and the seconds label.
                SettingsToggleLaunch.launch(this.scope, this.context, "状态栏显示秒", this.enabled, this.settings, this.state, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
