/*
 * A cancellation-signal callback whose kind picks the reaction: kind 0 cancels a request, and any
 * other kind resets and then clears the selection of an autofill host's listener.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancelListener implements CancellationSignal.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancelListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 0:
                ((CancellableRequest) this.target).cancel(null);
                return;
            default:
                // A null host or a null listener turns the cancel into a no-op.
                AutofillHost autofillHost = (AutofillHost) this.target;
                if (autofillHost != null) {
                    SessionListener sessionListener2 = autofillHost.listener;
                    if (sessionListener2 != null) {
                        sessionListener2.resetSelection(SelectionRange.ZERO);
                    }
                    // The listener field is read again rather than reused, so the clear goes to
                    // whichever listener is set after the reset has run.
                    SessionListener sessionListener3 = autofillHost.listener;
                    if (sessionListener3 != null) {
                        sessionListener3.clearSelection(SelectionRange.ZERO);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
