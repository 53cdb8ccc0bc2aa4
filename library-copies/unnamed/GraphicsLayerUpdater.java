/*
 * Applies layer properties on each call. With isFixed set, it passes fixedValue to the scope's
 * applyFixed. Otherwise it reads alpha from valueProvider and one scale for both axes from
 * secondaryProvider. The Object overload casts its argument and forwards it to the typed overload.
 */
package unnamed;

public final class GraphicsLayerUpdater implements ComposeCallback {
    public final boolean isFixed;
    public final float fixedValue;
    public final AnimationController valueProvider;
    public final AnimationController secondaryProvider;

    public GraphicsLayerUpdater(boolean isFixed, float fixedValue, AnimationController valueProvider, AnimationController secondaryProvider) {
        this.isFixed = isFixed;
        this.fixedValue = fixedValue;
        this.valueProvider = valueProvider;
        this.secondaryProvider = secondaryProvider;
    }

    public final void invoke(LayerScope layerScope) {
        if (this.isFixed) {
            layerScope.applyFixed(this.fixedValue);
        } else {
            layerScope.setAlpha(((Number)this.valueProvider.currentValue()).floatValue());
            AnimationController secondary = this.secondaryProvider;
            // X and Y both take secondaryProvider's current value, which is read separately for
            // each axis.
            layerScope.setScaleX(((Number)secondary.currentValue()).floatValue());
            layerScope.setScaleY(((Number)secondary.currentValue()).floatValue());
            // The transform origin is reset to the default on every animated call, while the fixed
            // branch leaves the origin to applyFixed.
            layerScope.setTransformOrigin(LayerOrigins.DEFAULT);
        }

    }

    @Override
    public final Object invoke(Object p1) {
        LayerScope layerScope = (LayerScope) p1;
        // getClass() throws NullPointerException for a null argument, so a null scope fails here
        // before delegation.
        layerScope.getClass();
        this.invoke(layerScope);
        return VoidResult.INSTANCE;
    }
}
