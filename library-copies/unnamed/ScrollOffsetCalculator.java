/*
 * Routes a scroll delta through the shared ScrollLogic. The delta goes to the drag source when one
 * exists and shouldDispatch allows it; otherwise performScroll applies it directly.
 */
package unnamed;

public final class ScrollOffsetCalculator {
    public final ScrollLogic state;

    public ScrollOffsetCalculator(ScrollLogic state) {
        this.state = state;
    }

    public final long scrollOffsetBy(int i, long j) {
        ScrollLogic state = this.state;
        // Stored first because dispatch reads the source back from state.lastSource.
        state.lastSource = i;
        DragSource dragSource = state.dragSource;
        if (dragSource != null && state.shouldDispatch()) {
            return dragSource.dispatch(j, state.lastSource, state.scrollAction);
        }
        return state.performScroll(state.scope, j, i);
    }
}
