package unnamed;

import com.lornera.cjd.ui.update.UpdateViewModel;

import kotlin.Unit;

/**
 * The 工具 page head's dismiss callback (written from its caller, UpdateScreenContent2, kind 4):
 * dismisses the home announcement it is given.
 */
public final class LongBoxHolder implements FloatCallback {
    public final int kind;
    public final UpdateViewModel viewModel;

    public LongBoxHolder(int kind, UpdateViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object announcement) {
        if (this.viewModel != null) {
            this.viewModel.dismissHomeAnnouncement((String) announcement);
        }
        return Unit.INSTANCE;
    }
}
