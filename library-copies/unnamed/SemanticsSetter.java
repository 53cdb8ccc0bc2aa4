/*
 * Fills in semantics on a receiver: it sets role 4, sets the stateFlag key to isPaused, and adds a
 * click action.
 */
package unnamed;

public final class SemanticsSetter implements ComposeCallback {
    public final boolean isPaused;
    public final int targetValue;
    public final ObservableState todayProgress;

    public SemanticsSetter(boolean z, int i, ObservableState todayProgress) {
        this.isPaused = z;
        this.targetValue = i;
        this.todayProgress = todayProgress;
    }

    @Override
    public final Object invoke(Object o) {
        SemanticsListener receiver = (SemanticsListener) o;
        receiver.getClass();
        SemanticsHelpers.setRole(receiver, 4);
        SemanticsKey key = SemanticsPropertyKeys.stateFlag;
        PropertyRef property = SemanticsHelpers.properties[23];
        Boolean paused = this.isPaused;
        key.getClass();
        receiver.set(key, paused);
        // A new handler capturing targetValue and the todayProgress state is made on every invoke.
        // It is wrapped with null as the LabeledAction's first argument.
        ClickHandler handler = new ClickHandler(this.targetValue, this.todayProgress);
        receiver.set(SemanticsActionKeys.clickAction, new LabeledAction(null, handler));
        return NoResult.VALUE;
    }
}
