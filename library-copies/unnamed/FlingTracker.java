/*
 * Turns drag callbacks into selection calls on a SelectionManager, acting only while
 * SelectionUtils.isSelected holds for the long read from enabledFlow. onDrag starts a selection at
 * the given offset and records where the layout sits in root coordinates. onDragDelta accumulates
 * movement, corrects for any shift of the layout since then, and commits the new start once
 * updateSelection accepts it. onCancel and onDragStart finish an active selection and reset both
 * offsets to the constant the constructor uses.
 */
package unnamed;

public final class FlingTracker implements StateHolder2
{
    public final ValueSupplier enabledFlow;
    public final ValueSupplier nodeFlow;
    public final SelectionManager scope;
    public long startOffset;
    public long lastOffset;
    /**
     * Drag movement not yet accepted by updateSelection; it is cleared when an update succeeds.
     */
    public long accumulated;
    public SelectionAdjustment velocity;

    public FlingTracker(final ValueSupplier enabledFlow, final ValueSupplier nodeFlow, final SelectionManager scope) {
        this.enabledFlow = enabledFlow;
        this.nodeFlow = nodeFlow;
        this.scope = scope;
        this.startOffset = 9205357640488583168L;
        this.lastOffset = 9205357640488583168L;
        this.accumulated = 0L;
        this.velocity = LogManager.defaultAdjustment;
    }

    @Override
    public final void onCancel() {
        if (SelectionUtils.isSelected(this.scope, (long)((Number)this.enabledFlow.get()).longValue())) {
            final SelectionManager scope = this.scope;
            scope.finishSelection();
        }
        this.startOffset = 9205357640488583168L;
        this.lastOffset = 9205357640488583168L;
    }

    @Override
    public final void onDrag(final long startOffset, final SelectionAdjustment velocity) {
        this.velocity = velocity;
        final LayoutCoords coords = (LayoutCoords)this.nodeFlow.get();
        // A null layout skips starting the selection but still reaches the check below, while a
        // detached layout ends the call at once.
        if (coords != null) {
            if (!coords.isAttached()) {
                return;
            }
            final SelectionManager scope = this.scope;
            final SelectionAdjustment velocity2 = this.velocity;
            scope.startSelection(coords, startOffset, velocity2, true);
            this.startOffset = startOffset;
            this.lastOffset = coords.toRootOffset(0L);
        }
        if (SelectionUtils.isSelected(this.scope, (long)((Number)this.enabledFlow.get()).longValue())) {
            this.accumulated = 0L;
            return;
        }
    }

    @Override
    public final void onDragCancel() {
    }

    @Override
    public final void onDragDelta(final long n) {
        final LayoutCoords coords = (LayoutCoords)this.nodeFlow.get();
        if (coords != null && coords.isAttached() && SelectionUtils.isSelected(this.scope, (long)((Number)this.enabledFlow.get()).longValue())) {
            this.accumulated = LongBox.plus(this.accumulated, n);
            // e is how far the layout has moved in root coordinates since lastOffset was recorded.
            // Subtracting it from start plus accumulated gives the candidate position d2.
            final long e = LongBox.minus(coords.toRootOffset(0L), this.lastOffset);
            final SelectionManager scope = this.scope;
            final long d2 = LongBox.minus(LongBox.plus(this.startOffset, this.accumulated), e);
            final long startOffset = this.startOffset;
            final SelectionAdjustment velocity = this.velocity;
            // If the update is refused, start and lastOffset stay put and accumulated keeps
            // growing, so the next delta retries with the full movement.
            if (scope.updateSelection(coords, d2, startOffset, velocity, true)) {
                this.startOffset = d2;
                this.lastOffset = coords.toRootOffset(0L);
                this.accumulated = 0L;
            }
        }
    }

    @Override
    public final void onDragEnd() {
    }

    @Override
    public final void onDragStart() {
        if (SelectionUtils.isSelected(this.scope, (long)((Number)this.enabledFlow.get()).longValue())) {
            this.scope.finishSelection();
        }
        this.startOffset = 9205357640488583168L;
        this.lastOffset = 9205357640488583168L;
    }
}
