/*
 * Holds the resumption state for the suspending fetchBetaConfigNow call on an UpdateViewModel.
 */
package unnamed;

import com.lornera.cjd.ui.update.UpdateViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchBetaConfigContinuation extends ContinuationImpl {

    public final UpdateViewModel viewModel;
    public int label;
    public Object result;

    public FetchBetaConfigContinuation(UpdateViewModel updateViewModel, Continuation continuation) {
        super(continuation);
        viewModel = updateViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits, then re-enters
        // fetchBetaConfigNow with this same object, whose result field now holds obj.
        this.label |= Integer.MIN_VALUE;
        return viewModel.fetchBetaConfigNow(this);
    }
}
