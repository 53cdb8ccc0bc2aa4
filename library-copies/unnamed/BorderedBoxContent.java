/*
 * Draws a Box whose modifier chain adds a checkable wrapper, an optional graphics layer, a
 * shape-based color filter and a background, then runs the given content inside it. Node setup
 * follows the same order as the other layout code, and the final p(true) closes it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class BorderedBoxContent implements Function2 {
    public final Modifier modifier;
    public final Shape shape;
    public final long backgroundColor;
    public final float borderWidth;
    public final Content content;

    public BorderedBoxContent(Modifier modifier, Shape shape, long backgroundColor, float borderWidth, Content content) {
        this.modifier = modifier;
        this.shape = shape;
        this.backgroundColor = backgroundColor;
        this.borderWidth = borderWidth;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // 3 masks bits 0 and 1. Only bit 1 set with bit 0 clear, for example 2, makes the second
        // argument false.
        if (composer.O(intValue & 1, (intValue & 3) != 2)) {
            Object objL = composer.L();
            // The ValueMapper2(15) callback is created only while the stored slot is still EMPTY.
            // Because no input is checked for change, later passes reuse it.
            if (objL == EmptyMarker.EMPTY) {
                objL = new ValueMapper2(15);
                composer.h0(objL);
            }
            FloatCallback callback = (FloatCallback) objL;
            AtomicInteger atomicInteger = IdCounter.NEXT;
            CheckableModifier checkableModifier = new CheckableModifier(callback, false);
            Modifier withCheckable = this.modifier.then(checkableModifier);
            float borderWidth = this.borderWidth;
            BaseModifier baseModifier = BaseModifier.INSTANCE;
            Shape shape = this.shape;
            // A positive borderWidth adds a graphicsLayer that carries the width and the shape. A
            // zero or negative width leaves only BaseModifier there. The color filter with the
            // shape is applied in both cases.
            Modifier clipped = ComposeUtils.withColorFilter(withCheckable.then(borderWidth > 0.0f ? ComposeUtils.graphicsLayer(baseModifier, 0.0f, 0.0f, 0.0f, borderWidth, shape, false, 1042399) : baseModifier).then(baseModifier), shape);
            ShapeOutline rectangle = NodeUtils.RECTANGLE;
            // The background uses the RECTANGLE outline, not the shape. The shape enters only
            // through the layer and the color filter.
            Modifier withBackground = AdapterFactory.background(clipped, backgroundColor, rectangle);
            BoxMeasure measure = BoxPolicies.boxPolicy(InsetsProvider.TOP_START, true);
            int keyHash = Long.hashCode(composer.T);
            Modifiers locals = composer.l();
            Modifier materialized = NodeUtils.materialize(composer, withBackground);
            Dispatch.INSTANCE.getClass();
            composer.b0();
            if (composer.S) {
                composer.k();
            } else {
                composer.k0();
            }
            MathUtils.set(InsetsProvider.SET_MEASURE_POLICY, composer, measure);
            MathUtils.set(InsetsProvider.SET_LOCALS, composer, locals);
            Integer boxedKeyHash = keyHash;
            MathUtils.set(InsetsProvider.SET_KEY_HASH, composer, boxedKeyHash);
            MathUtils.updateKeyHash(composer);
            MathUtils.set(InsetsProvider.SET_MODIFIER, composer, materialized);
            Integer changedFlags = 0;
            // The content receives 0 as its flags, and p(true) then closes the box node opened
            // above.
            this.content.invoke(composer, changedFlags);
            composer.p(true);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
