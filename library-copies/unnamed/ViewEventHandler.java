package unnamed;

import android.view.View;

/**
 * Singleton handler for view events.
 */
public final class ViewEventHandler {
    /**
     * A single shared instance; the class holds no fields.
     */
    public static final ViewEventHandler instance = new ViewEventHandler();

    /**
     * Always throws; this handler has no implementation.
     */
    public final boolean handleViewEvent(View viewEvent, ViewEvent event, ViewState viewState) {
        throw null;
    }
}
