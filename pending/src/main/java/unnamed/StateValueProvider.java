package unnamed;

public final class StateValueProvider implements Action {
    public final int variant;
    public final ObservableFlag state;

    @Override
    public final Object compute() {
        // The variant decides how the state value is read, and the cast must match what the state
        // holds.
        switch (this.variant) {
            case 0:
                float fraction = TimerHelper.progressOf(this.state);
                // Maps progress 0..1 onto 0.35..0.93; for example, 0.5 gives 0.64.
                return new FloatSpec(fraction * 0.58f + 0.35f, null, 11);
            case 1:
                return ((Number) this.state.getValue()).intValue();
            case 2:
                return new LongBox(((LongBox) this.state.getValue()).value);
            default:
                return new LongBox(((LongBox) this.state.getValue()).value);
        }
    }

    public StateValueProvider(ObservableFlag state, int i) {
        this.variant = i;
        this.state = state;
    }
}
