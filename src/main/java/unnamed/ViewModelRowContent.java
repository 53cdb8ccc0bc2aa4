package unnamed;

import android.content.Context;

import com.lornera.cjd.ui.update.UpdateViewModel;

/**
 * ComposeLambda under the name AboutSettingsContent constructs: kind 5 over the view model and
 * the context is the 其他作品 card, each row opening its link through UpdateLinkAction.
 */
public final class ViewModelRowContent implements ComposableFunction3 {
    private final ComposeLambda body;

    public ViewModelRowContent(int kind, UpdateViewModel viewModel, Context context) {
        this.body = new ComposeLambda(kind, viewModel, context);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return body.invoke(scope, composer, changed);
    }
}
