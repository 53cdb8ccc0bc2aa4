/*
 * A modifier node that registers itself as the text input registry's single node while attached
 * and removes itself through the registry on detach. It publishes its latest layout coordinates
 * into a snapshot state cell that starts as null.
 */
package unnamed;

public final class TextInputModifierNode extends ModifierNodeBase implements ScopedNode, PositionAwareNode {
    public final SnapshotCell coordinates;
    public SessionHolder scrollState;
    public TextInputRegistry state;
    public SliderStateHolder layoutState;

    public TextInputModifierNode(
            TextInputRegistry textInputRegistry,
            SliderStateHolder sliderStateHolder,
            SessionHolder sessionHolder) {
        this.state = textInputRegistry;
        this.layoutState = sliderStateHolder;
        this.scrollState = sessionHolder;
        this.coordinates = FlowFactory.mutableStateOf(null);
    }

    @Override
    public final void onAttach() {
        final TextInputRegistry state = this.state;
        // Only one node may be registered at a time; a node still present triggers Checks.check
        // before this one overwrites it.
        if (state.modifierNode != null) {
            Checks.check(
                    "Expected textInputModifierNode to be null");
        }
        state.modifierNode = this;
    }

    @Override
    public final void onDetach() {
        final TextInputRegistry textInputRegistry = this.state;
        textInputRegistry.detachModifier(this);
    }

    @Override
    public final void onGloballyPositioned(
            final Coordinates coordinates) {

        this.coordinates.setValue(coordinates);
    }
}
