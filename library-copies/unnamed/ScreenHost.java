/*
 * Declares what a screen host exposes: retry count, state, owner, parent, a callback setter, and
 * layout, reset and dismiss actions.
 */
package unnamed;

public interface ScreenHost extends Outcome {
    int getRetryCount();
    
    ScreenState getState();

    ScreenOwner getOwner();

    ScreenHost getParent();

    void setCallback(final SwitchCallback callback);

    void requestLayout();

    void reset();

    void dismiss();
}
