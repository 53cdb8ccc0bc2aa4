package unnamed;

import android.content.Context;

public final class SettingsTipEffect implements jj0 {
    public final i20 scope;
    public final Context context;
    public final int mode;
    public final boolean enabled;
    public final FeatureState settings;
    public final PlaybackListener state;

    public SettingsTipEffect(final i20 coroutineScope, final Context context, final boolean enabled, final FeatureState settings, final PlaybackListener state, final int mode) {
        this.mode = mode;
        this.scope = coroutineScope;
        this.context = context;
        this.enabled = enabled;
        this.settings = settings;
        this.state = state;
    }

    /**
     * Both branches delegate to ret(), so only the mode checked there matters.
     */
    @Override
    public Object b() {
        switch (this.mode) {
            default: {
                return ret();
            }
            case 0: {
                return ret();
            }
        }
    }

    private iv2 ret() {
        switch (this.mode) {
            // Mode 0 launches variant 0 labelled "show seconds in status bar". Every other mode
            // launches variant 1 labelled "turn off rotation suggestions".
            default: {
                AdapterFactory.launchAction(this.scope, this.context, "关闭旋转建议", new ToggleSettingsCoroutine(this.enabled, this.context, this.settings, this.state, null, 1));
                return iv2.a;
            }
            case 0: {
                AdapterFactory.launchAction(this.scope, this.context, "状态栏显示秒", new ToggleSettingsCoroutine(this.enabled, this.context, this.settings, this.state, null, 0));
                return iv2.a;
            }
        }
    }
}
