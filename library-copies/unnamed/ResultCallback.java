/*
 * Dispatches one argument by mode. Mode 0 reads a LongBox and applies its value to the state
 * holder with UpdateMode.DEFAULT. Any other mode treats the argument as a Listener2, commits a
 * value captured from it, then finishes it.
 */
package unnamed;

public final class ResultCallback implements FloatCallback {
    public final int mode;
    public final StateHolder2 callback;

    public ResultCallback(StateHolder2 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        StateHolder2 callback = this.callback;
        switch (mode) {
            case 0:
                callback.applyValue(((LongBox) obj).value, UpdateMode.DEFAULT);
                return unit;
            case 1:
                Listener2 listener2 = (Listener2) obj;
                callback.commit(ContinuationHelper.capture(listener2, false));
                // finish runs after commit, so the capture is taken before the listener is
                // finished.
                listener2.finish();
                return unit;
            default:
                Listener2 otherListener = (Listener2) obj;
                callback.commit(ContinuationHelper.capture(otherListener, false));
                otherListener.finish();
                return unit;
        }
    }
}
