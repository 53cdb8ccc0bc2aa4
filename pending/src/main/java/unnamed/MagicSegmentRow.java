package unnamed;

import java.util.ArrayList;

/**
 * A row of equally wide text segments drawn over a sliding indicator that tracks the selected
 * index.
 */
public final class MagicSegmentRow implements ComposableFunction3 {
    public final ColorSet colors;
    public final boolean enabled;
    public final long delay;
    public final float density;
    public final long duration;
    public final FloatCallback onClick;
    public final int selectedIndex;
    public final ArrayList segments;

    public MagicSegmentRow(ArrayList segments, int selectedIndex, ColorSet colors, float density, long duration, long delay, boolean enabled, FloatCallback onClick) {
        this.segments = segments;
        this.selectedIndex = selectedIndex;
        this.colors = colors;
        this.density = density;
        this.duration = duration;
        this.delay = delay;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object compose(Object obj, Object obj2, Object obj3) {
        Key key1 = InsetsProvider.SET_MODIFIER;
        Key key4 = InsetsProvider.TEN_BYTE;
        Key key3 = InsetsProvider.EIGHT_BYTE;
        Key key2 = InsetsProvider.KIND_9;
        boolean dark = this.colors.isDark;
        ComposeScope composeScope = (ComposeScope) obj;
        ComposerImpl composer = (ComposerImpl) obj2;
        int intValue = ((Integer) obj3).intValue();
        composeScope.getClass();
        // When the scope's change bits are unknown, they are filled in: 4 if the scope changed, 2
        // if not.
        if ((intValue & 6) == 0) {
            intValue |= composer.f(composeScope) ? 4 : 2;
        }
        // Content is emitted only when the change bits allow it; otherwise the group is skipped.
        if (composer.O(intValue & 1, (intValue & 19) != 18)) {
            ArrayList arrayList = this.segments;
            // Segment width is the available width split evenly, e.g. 300 / 3 = 100. An empty list
            // divides by zero in float, giving Infinity or NaN rather than an exception.
            float a = composeScope.maxWidth() / ((float) arrayList.size());
            // Indicator offset is index times width, e.g. index 2 gives 200. Damping is 38 / (2 *
            // sqrt(410)), about 0.94, at stiffness 410.
            float e = ((DimensionValue) ValueWorker.animateDp(((float) this.selectedIndex) * a, AnimationSpec2.spring(38.0f / (2.0f * ((float) Math.sqrt(410.0))), 410.0f, null, 4), "magic_segment_offset", composer).getValue()).value;
            Modifier companion = ModifierCompanion.INSTANCE;
            Modifier d = Modifiers2.width(AnimationSpec2.offset(companion, e, 0.0f), a).d(Modifiers2.FILL_HEIGHT);
            long black = Colors2.BLACK;
            // The shadow is only drawn in the light scheme (elevation 2); dark uses 0.
            Modifier Y = TextBuilders2.shadow(d, dark ? 0.0f : 2.0f, ShapeFactory.roundedCorner(this.density), Colors2.withAlpha(0.08f, black), Colors2.withAlpha(0.12f, black), 4);
            Modifier background = GraphicsUtils.background(Y, this.duration, ShapeFactory.roundedCorner(this.density));
            // sliding indicator behind the selected segment, with a border only in the dark scheme
            Modifier border = companion;
            if (dark) {
                border = ShapeUtils.border(companion, 0.5f, this.delay, ShapeFactory.roundedCorner(this.density));
            }
            ComposeUtils2.box(background.d(border), composer, 0);
            FillModifier fill = Modifiers2.FILL_SIZE;
            VerticalAlignment key = InsetsProvider.CENTER_VERTICAL;
            RowLayoutPolicy a3 = RowMeasure.rowPolicy(Arrangements.HORIZONTAL, key, composer, 48);
            int hashCode = Long.hashCode(composer.T);
            CompositionLocals l = composer.l();
            Modifier d2 = LayoutNodes.materialize(composer, fill);
            UiNode.companion.getClass();
            // A new node is created while inserting; otherwise the existing node is reused.
            composer.b0();
            if (composer.S) {
                composer.k();
            } else {
                composer.k0();
            }
            // Layout policy, composition locals, key hash and modifier are written to the node in
            // this order, the same order used for each segment box below.
            MathUtils.update(key2, composer, a3);
            MathUtils.update(key3, composer, l);
            TextBuilders.setKeyHash(hashCode, composer, key4, composer);
            MathUtils.update(key1, composer, d2);
            composer.X(-923686158);
            int size = arrayList.size();
            int i = 0;
            int i2 = 0;
            while (i < size) {
                Object t = arrayList.get(i);
                i++;
                int i3 = i2 + 1;
                // The index is negative only after int overflow, which is reported instead of
                // producing a bad index.
                if (i2 < 0) {
                    GraphicsUtils.throwIndexOverflow();
                    throw null;
                }
                String str = (String) t;
                boolean z = i2 == this.selectedIndex;
                // One interaction source is remembered per segment position and survives
                // recomposition.
                Object L = composer.L();
                EmptyValue empty = EmptyMarker.EMPTY;
                if (L == empty) {
                    L = new SuspendableAction();
                    composer.h0(L);
                }
                SuspendableAction interactionSource = (SuspendableAction) L;
                ObservableFlag x = TextBuilders2.collectIsPressed(interactionSource, composer, 6);
                // Only an unselected segment is tinted while pressed; the selected one stays
                // transparent.
                ObservableFlag a4 = ColorAnimations.animateColor((!((Boolean) x.getValue()).booleanValue() || z) ? Colors2.TRANSPARENT : this.colors.pressedColor, AnimationSpec2.tween(100, 2, Easings.DEFAULT), TextBuilders.concat(i2, "magic_segment_press_"), composer, 0);
                // A pressed segment shrinks to 95% with a stiff spring.
                ObservableFlag b = ValueWorker.animateFloat(((Boolean) x.getValue()).booleanValue() ? 0.95f : 1.0f, AnimationSpec2.spring(0.82f, 520.0f, null, 4), TextBuilders.concat(i2, "magic_segment_scale_"), composer, 0);
                ObservableFlag a5 = ColorAnimations.animateColor(z ? this.colors.selectedTextColor : this.colors.textColor, AnimationSpec2.tween(150, 2, Easings.DEFAULT), TextBuilders.concat(i2, "magic_segment_text_"), composer, 0);
                Modifier Z = FlowFactory.scale(GraphicsUtils.background(ComposeUtils.clip(new BorderGradient(1.0f, true).d(Modifiers2.FILL_HEIGHT), ShapeFactory.roundedCorner(this.density)), ((Colors2) a4.getValue()).value, LayoutNodes.RECTANGLE), ((Number) b.getValue()).floatValue());
                ClickTarget clickTarget = new ClickTarget(4);
                // The click action is rebuilt when onClick or the index changed, so a stale index
                // is never captured.
                boolean f = composer.f(this.onClick) | composer.d(i2);
                Object L2 = composer.L();
                if (f || L2 == empty) {
                    L2 = new ClickAction(this.onClick, i2, 1);
                    composer.h0(L2);
                }
                Modifier w = FormatUtils.clickable(Z, interactionSource, null, this.enabled, clickTarget, (Action) L2, 8);
                BoxLayoutPolicy ec = ComposeUtils2.boxPolicy(InsetsProvider.CENTER, false);
                int hashCode2 = Long.hashCode(composer.T);
                CompositionLocals l2 = composer.l();
                Modifier d3 = LayoutNodes.materialize(composer, w);
                UiNode.companion.getClass();
                composer.b0();
                if (composer.S) {
                    composer.k();
                } else {
                    composer.k0();
                }
                MathUtils.update(key2, composer, ec);
                MathUtils.update(key3, composer, l2);
                TextBuilders.setKeyHash(hashCode2, composer, key4, composer);
                MathUtils.update(key1, composer, d3);
                TextStyle q;
                // Separate group keys keep the selected and unselected text styles in distinct
                // groups.
                if (z) {
                    composer.X(491833662);
                    q = ((ColorSchemeHolder) composer.j(ThemeLocals.TYPOGRAPHY)).emphasisStyle;
                } else {
                    composer.X(491835030);
                    q = ((ColorSchemeHolder) composer.j(ThemeLocals.TYPOGRAPHY)).bodyStyle;
                }
                composer.p(false);
                TextComposables.text(str, null, ((Colors2) a5.getValue()).value, 0L, 0L, null, 0L, 2, false, 1, 0, TextStyle.a(q, 0L, null, 16744447), composer, 0, 3120, 55290);
                composer.p(true);
                i2 = i3;
            }
            // Closes the row's group and then its node, matching the opens before the loop.
            composer.p(false);
            composer.p(true);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
