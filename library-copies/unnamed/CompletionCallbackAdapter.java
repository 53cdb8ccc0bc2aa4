/*
 * Zero-argument action that forwards to the wrapped callback: mode 0 reports completion, and any
 * other mode reports cancellation; both paths return Unit.
 */
package unnamed;

public final class CompletionCallbackAdapter implements Action {
    public final int mode;
    public final StateHolder2 callback;

    public CompletionCallbackAdapter(StateHolder2 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        StateHolder2 callback = this.callback;
        // Any non-zero mode, not only 1, falls through to onCancel.
        switch (mode) {
            case 0:
                callback.onComplete();
                return unit;
            default:
                callback.onCancel();
                return unit;
        }
    }
}
