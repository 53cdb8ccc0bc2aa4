package unnamed;

import android.content.Context;

import com.lornera.cjd.ui.update.UpdateViewModel;

/**
 * Builds a box with a title bar and three FadeSections. Each section is shown by one Boolean state
 * and gets a StateSetter bound to that same state.
 */
public final class UpdateScreenContent implements ScreenContent {
    public final UpdateCallback callback;
    public final ig1 dialogVisible;
    public final Context context;
    public final boolean darkTheme;
    public final ig1 progressVisible;
    public final String versionName;
    public final boolean forceUpdate;
    public final i20 scope;
    public final ig1 showDialogState;
    public final ig1 showProgressState;
    public final UpdateViewModel viewModel;

    public UpdateScreenContent(
            Context context,
            i20 scope,
            ig1 showDialogState,
            ig1 showProgressState,
            UpdateViewModel viewModel,
            boolean forceUpdate,
            boolean darkTheme,
            String versionName,
            ig1 dialogVisible,
            ig1 progressVisible,
            UpdateCallback callback) {
        this.context = context;
        this.scope = scope;
        this.showDialogState = showDialogState;
        this.showProgressState = showProgressState;
        this.viewModel = viewModel;
        this.forceUpdate = forceUpdate;
        this.darkTheme = darkTheme;
        this.versionName = versionName;
        this.dialogVisible = dialogVisible;
        this.progressVisible = progressVisible;
        this.callback = callback;
    }

    @Override
    public final Object compose(Object layoutScope, Object item, Object composer, Object changed) {
        ScopeInfo scopeInfo = (ScopeInfo) layoutScope;
        ch1 constraintSet = (ch1) item;
        uk0 composerImpl = (uk0) composer;
        ((Integer) changed).getClass();
        scopeInfo.getClass();
        constraintSet.getClass();
        DefaultDispatcher dispatcher = CoreDispatchers.DEFAULT;
        ec1 measurePolicy = Layouts.boxMeasurePolicy(InsetsProvider.TopStart, false);
        // The key, density and scope are read before the node starts so they can be stored on it
        // below.
        int key = Long.hashCode(composerImpl.T);
        DensityValue density = composerImpl.l();
        sd1 scope3 = ComposeHelpers.rememberScope(composerImpl, dispatcher);
        ComposerDebug.instance.getClass();
        composerImpl.b0();
        if (composerImpl.S) {
            composerImpl.k();
        } else {
            composerImpl.k0();
        }
        // The measure policy, density and key are set before update, and the scope is set after
        // it.
        MathUtils.setValue(InsetsProvider.NINE_BYTE, composerImpl, measurePolicy);
        MathUtils.setValue(InsetsProvider.EIGHT_BYTE, composerImpl, density);
        MathUtils.setValue(InsetsProvider.TEN_BYTE, composerImpl, Integer.valueOf(key));
        MathUtils.update(composerImpl);
        MathUtils.setValue(InsetsProvider.SEVEN_BYTE, composerImpl, scope3);
        // The title bar body receives every captured value unchanged through AboutSettingsContent.
        Dialogs.TitleBar(
                "我的",
                null,
                null,
                null,
                null,
                null,
                0L,
                VelocityResult.composableLambda(
                        1342341799,
                        new AboutSettingsContent(
                                context,
                                scope,
                                showDialogState,
                                showProgressState,
                                viewModel,
                                forceUpdate,
                                darkTheme,
                                versionName,
                                dialogVisible,
                                progressVisible,
                                callback),
                        composerImpl),
                composerImpl,
                12582918,
                126);
        // Each state value is cast to Boolean. A value of any other type throws
        // ClassCastException.
        Dialogs.FadeSection(
                (Boolean) progressVisible.getValue(),
                VelocityResult.composableLambda(849123624, new StateSetter(10, progressVisible), composerImpl),
                composerImpl,
                48);
        Dialogs.FadeSection(
                (Boolean) showDialogState.getValue(),
                VelocityResult.composableLambda(-1397457967, new StateSetter(11, showDialogState), composerImpl),
                composerImpl,
                48);
        Dialogs.FadeSection(
                (Boolean) dialogVisible.getValue(),
                VelocityResult.composableLambda(482068656, new StateSetter(12, dialogVisible), composerImpl),
                composerImpl,
                48);
        composerImpl.p(true);
        return iv2.a;
    }
}
