/*
 * Turns drag-gesture callbacks into selection updates on a SelectionManager, resolving the target
 * from textProvider again on every call. lastOffset is the last offset the manager accepted: each
 * update passes the new offset with it and moves it forward only when the manager returns true.
 * The expected order is onStart to seed the offset, then any onDrag, onExtend or onExtendDrag
 * calls, then onDragDone. canDrag, backed by an optional bounds provider, decides whether the
 * gesture may continue.
 */
package unnamed;

public final class SelectionHandleDrag implements DragGesture {
    public final Action boundsProvider;
    public final SelectionManager manager;
    /**
     * Holds the previous offset for the next update call; set by onStart and advanced only on
     * accepted updates.
     */
    public long lastOffset;
    public final Action textProvider;

    @Override
    public final boolean onExtendDrag(final long n) {
        final Target target = (Target) this.textProvider.resolve();
        if (target == null) {
            // A missing target keeps the gesture alive here and in onDrag, while onStart and
            // onExtend return false for it.
            return true;
        }
        if (!target.isAttached() || !this.canDrag()) {
            return false;
        }
        // Extend gestures have no handle position, so DEFAULT_POSITION is passed in its place.
        if (this.manager.notifySelectionUpdate(target, n, this.lastOffset, LogManager.DEFAULT_POSITION, false)) {
            this.lastOffset = n;
        }
        return true;
    }

    @Override
    public final boolean onStart(final long n, final Position a, final int n2) {
        final Target target = (Target) this.textProvider.resolve();
        if (target == null || !target.isAttached()) {
            return false;
        }
        // The start is reported and lastOffset seeded even when canDrag then returns false.
        this.manager.notifySelectionUpdateStart(target, n, a, false);
        this.lastOffset = n;
        return this.canDrag();
    }

    @Override
    public final boolean onDrag(final long n, final Position a) {
        final Target target = (Target) this.textProvider.resolve();
        if (target == null) {
            return true;
        }
        if (!target.isAttached() || !this.canDrag()) {
            return false;
        }
        if (this.manager.notifySelectionUpdate(target, n, this.lastOffset, a, false)) {
            this.lastOffset = n;
        }
        return true;
    }

    @Override
    public final boolean onExtend(final long n) {
        final Target target = (Target) this.textProvider.resolve();
        if (target == null || !target.isAttached()) {
            return false;
        }
        if (this.manager.notifySelectionUpdate(target, n, this.lastOffset, LogManager.DEFAULT_POSITION, false)) {
            this.lastOffset = n;
        }
        return this.canDrag();
    }

    /**
     * With no bounds provider any drag is allowed; otherwise the provider's value, read as a long,
     * is checked with DragBounds.hasSelection.
     */
    public final boolean canDrag() {
        if (this.boundsProvider == null) {
            return true;
        }
        return DragBounds.hasSelection(this.manager, ((Number) this.boundsProvider.resolve()).longValue());
    }

    public SelectionHandleDrag(final ValueSupplier boundsProvider, final SelectionManager selectionManager, final Action textProvider) {
        this.boundsProvider = boundsProvider;
        this.manager = selectionManager;
        this.textProvider = textProvider;
        this.lastOffset = 0L;
    }

    @Override
    public final void onDragDone() {
        this.manager.notifySelectionUpdateEnd();
    }
}
