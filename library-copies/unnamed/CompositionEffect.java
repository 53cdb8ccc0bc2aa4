/*
 * Holds the arguments for a chart screen and, each time it is invoked with a composer, calls
 * ChartScreens.content with those stored fields. The same values are replayed on every call
 * because all fields are final.
 */
package unnamed;

public final class CompositionEffect implements BinaryCallback {
    public final boolean isLandscape;
    public final ComposeCallback actions;
    public final ChartOptions chartOptions;
    public final boolean enable3DAnimation;
    public final UiModifier modifier;
    public final boolean showAddButton;
    public final int originalTransitionKey;

    public CompositionEffect(boolean z, ComposeCallback composeCallback, ChartOptions chartOptions, boolean z2, UiModifier modifier, boolean z3, int i, int i2) {
        this.isLandscape = z;
        this.actions = composeCallback;
        this.chartOptions = chartOptions;
        this.enable3DAnimation = z2;
        this.modifier = modifier;
        this.showAddButton = z3;
        this.originalTransitionKey = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).getClass();
        // obj2 must be a non-null Integer, but its value is not used. The flags passed on always
        // come from updateChangedFlags(1), and originalTransitionKey goes last.
        int flags = CoroutineSuspendHelper.updateChangedFlags(1);
        ChartScreens.content(this.isLandscape, this.actions, this.chartOptions, this.enable3DAnimation, this.modifier, this.showAddButton, composer, flags, this.originalTransitionKey);
        return NoResult.VALUE;
    }
}
