/*
 * Scroll-style state driven by a delta function. applyDelta passes the delta through onDelta and
 * returns the float it gives back. runMutation runs a block through a SuspendTask built with this
 * state and the given priority. isInProgress reads an observable flag that starts false, as do the
 * forward and backward flags.
 */
package unnamed;

public final class AnimatableState implements ScrollableStateSpec {
    public final ValueTransform onDelta;
    public final StateScope scope;
    public final MutationMutex mutex;
    public final SnapshotState inProgressState;
    public final SnapshotState forwardState;
    public final SnapshotState backwardState;

    public AnimatableState(ValueTransform onDelta) {
        this.onDelta = onDelta;
        this.scope = new StateScope(this);
        this.mutex = new MutationMutex();
        Boolean initial = Boolean.FALSE;
        this.inProgressState = FlowFactory.createState(initial);
        this.forwardState = FlowFactory.createState(initial);
        this.backwardState = FlowFactory.createState(initial);
    }

    @Override
    public final boolean isInProgress() {
        return ((Boolean) this.inProgressState.getValue()).booleanValue();
    }

    @Override
    public final Object runMutation(MutationPriority priority, Function2 block, Continuation2 continuation) {
        Object result = BaseNode.withScope(new SuspendTask(this, priority, block, (Continuation2) null, 10), continuation);
        // The suspension marker is passed through so the caller suspends; any completed value is
        // replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final float applyDelta(float delta) {
        return ((Number) this.onDelta.invoke(Float.valueOf(delta))).floatValue();
    }
}
