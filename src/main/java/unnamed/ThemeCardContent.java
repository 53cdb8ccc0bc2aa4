package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * The 主题美化 card of the settings page (written from its caller, SettingsPageContent; its
 * captures are those of ComposeContentLambda kind 1, which holds the same two rows and waits in
 * pending/ with that class's other kinds): the switches 状态栏显示秒 and 关闭旋转建议, each handed to
 * SettingToggleHandler, off while another advanced feature runs.
 */
public final class ThemeCardContent implements ComposableFunction3<ColumnScope, Composer, Integer, Unit> {
    public final FloatCallback callback;
    public final CoroutineScope scope;
    public final Context context;
    public final MutableState running;
    public final MutableState secondsSetting;
    public final MutableState rotationSetting;
    public final int kind;

    public ThemeCardContent(FloatCallback callback, CoroutineScope scope, Context context, MutableState running, MutableState secondsSetting, MutableState rotationSetting, int kind) {
        this.callback = callback;
        this.scope = scope;
        this.context = context;
        this.running = running;
        this.secondsSetting = secondsSetting;
        this.rotationSetting = rotationSetting;
        this.kind = kind;
    }

    @Override
    public Unit invoke(ColumnScope scope, Composer composer, Integer changed) {
        boolean busy = ActivationComposablesKt.getRunningAdvancedFeature(this.running) != null;
        Dialogs.InputField("状态栏显示秒", "开启后状态栏时钟将具体到秒", (Boolean) this.secondsSetting.getValue(),
                new SettingToggleHandler(this.callback, this.scope, this.context, this.running, this.secondsSetting, 0), null, false, busy, composer, 54, 176);
        Dialogs.divider(null, false, composer, 0, 3);
        Dialogs.InputField("关闭旋转建议", "使用三键导航且关闭自动旋转时，隐藏转动手机后出现的旋转建议", (Boolean) this.rotationSetting.getValue(),
                new SettingToggleHandler(this.callback, this.scope, this.context, this.running, this.rotationSetting, 1), null, false, busy, composer, 54, 176);
        return Unit.INSTANCE;
    }
}
