/*
 * Draws a segmented control inside a BoxWithConstraints scope. It divides the maximum width evenly
 * among the segments and slides a rounded indicator box to the selected index with a spring
 * animation. It then emits a Row node whose children are one weighted, clipped, clickable box per
 * segment. Each box has its own animated press tint, press scale and text colour, and calls
 * onClick with its index when tapped. The density field is passed to roundedCorner for every
 * corner shape, duration is the value handed to the indicator's background call, and delay is the
 * value handed to its border call.
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteractionKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.draw.ScaleKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import unnamed.DialogParts.MathUtils;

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
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The four ComposeUiNode setters are fetched once and applied to the row node and to each
        // segment node.
        Function2 key1 = ComposeUiNode.Companion.getSetModifier();
        Function2 key4 = ComposeUiNode.Companion.getSetCompositeKeyHash();
        Function2 key3 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        Function2 key2 = ComposeUiNode.Companion.getSetMeasurePolicy();
        boolean dark = this.colors.isDark;
        BoxWithConstraintsScope composeScope = (BoxWithConstraintsScope) obj;
        ComposerImpl composer = (ComposerImpl) obj2;
        int intValue = ((Integer) obj3).intValue();
        composeScope.getClass();
        // When the caller gave no change bits for the scope, they come from composer.changed: 4 if
        // the scope changed, 2 if not.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(composeScope) ? 4 : 2;
        }
        // 19 masks bits 0, 1 and 4, so the body is skipped only when the low bits are 2, bit 16 is
        // set and the composer is skipping.
        if ((intValue & 19) != 18 || !composer.getSkipping()) {
            ArrayList arrayList = this.segments;
            // Segment width; for example a 300 max width with 3 segments gives 100. An empty list
            // divides by zero in float arithmetic and yields a non-finite width instead of
            // throwing.
            float a = ComposeCalls.maxWidth(composeScope) / ((float) arrayList.size());
            // Target offset is index times width, so index 2 in the example above slides to 200.
            // The spring's damping ratio is 38 / (2 * sqrt(410)), about 0.94, with stiffness 410.
            float e = ComposeCalls.dpValue(ComposeCalls.animateDp(((float) this.selectedIndex) * a, AnimationSpecKt.spring(38.0f / (2.0f * ((float) Math.sqrt(410.0))), 410.0f, null), "magic_segment_offset", composer, 0).getValue());
            Modifier companion = Modifier.Companion;
            Modifier d = SizeKt.fillMaxHeight(ComposeCalls.width(ComposeCalls.offset(companion, e, 0.0f), a), 1.0f);
            long black = ComposeCalls.BLACK;
            // A shadow of elevation 2, with black at 8% and 12% alpha, is drawn only in the light
            // scheme.
            Modifier Y = ComposeCalls.shadow(d, dark ? 0.0f : 2.0f, ComposeCalls.roundedCorner(this.density), ComposeCalls.withAlpha(0.08f, black), ComposeCalls.withAlpha(0.12f, black));
            Modifier background = ComposeCalls.background(Y, this.duration, ComposeCalls.roundedCorner(this.density));
            // sliding indicator behind the selected segment, with a border only in the dark scheme
            Modifier border = companion;
            if (dark) {
                border = ComposeCalls.border(companion, 0.5f, this.delay, ComposeCalls.roundedCorner(this.density));
            }
            BoxKt.Box(background.then(border), composer, 0);
            Modifier fill = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            Alignment.Vertical key = Alignment.Companion.getCenterVertically();
            // The row lays out its children from the start edge and centres them vertically.
            MeasurePolicy a3 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), key, composer, 48);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap l = composer.getCurrentCompositionLocalMap();
            Modifier d2 = ComposedModifierKt.materializeModifier(composer, fill);
            ComposeUiNode.Companion.getClass();
            // A reusable node is created on first insertion and reused afterwards; the four
            // setters then push its measure policy, locals, key hash and modifier, and the endNode
            // after the loop closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            MathUtils.update(key2, composer, a3);
            MathUtils.update(key3, composer, l);
            TextBuilders.setKeyHash(hashCode, composer, key4, composer);
            MathUtils.update(key1, composer, d2);
            composer.startReplaceGroup(-923686158);
            int size = arrayList.size();
            int i = 0;
            int i2 = 0;
            while (i < size) {
                Object t = arrayList.get(i);
                i++;
                int i3 = i2 + 1;
                // Stops the loop if the running index has overflowed past the int range.
                if (i2 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String str = (String) t;
                boolean z = i2 == this.selectedIndex;
                // Each segment remembers its own interaction source, created once when the slot is
                // first composed.
                Object L = composer.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (L == empty) {
                    L = InteractionSourceKt.MutableInteractionSource();
                    composer.updateRememberedValue(L);
                }
                MutableInteractionSource interactionSource = (MutableInteractionSource) L;
                State<Boolean> x = PressInteractionKt.collectIsPressedAsState(interactionSource, composer, 6);
                // Only a pressed, unselected segment is tinted, fading over 100 ms; the selected
                // one stays transparent because the indicator already marks it.
                State a4 = ComposeCalls.animateColor((!x.getValue().booleanValue() || z) ? ComposeCalls.TRANSPARENT : this.colors.pressedColor, AnimationSpecKt.tween(100, 0, EasingKt.getFastOutSlowInEasing()), "magic_segment_press_" + i2, composer, 0);
                // A pressed segment shrinks to 95% on a spring with damping 0.82 and stiffness
                // 520; putting the index in each label keeps the animations of different segments
                // apart.
                State b = ComposeCalls.animateFloat(x.getValue().booleanValue() ? 0.95f : 1.0f, AnimationSpecKt.spring(0.82f, 520.0f, null), "magic_segment_scale_" + i2, composer, 0);
                State a5 = ComposeCalls.animateColor(z ? this.colors.selectedTextColor : this.colors.textColor, AnimationSpecKt.tween(150, 0, EasingKt.getFastOutSlowInEasing()), "magic_segment_text_" + i2, composer, 0);
                // Modifier order matters: weight 1 and full height, clip to the rounded shape,
                // tint background, then scale, so the tint follows the clip and the scale applies
                // to the whole box.
                Modifier Z = ScaleKt.scale(ComposeCalls.background(ClipKt.clip(SizeKt.fillMaxHeight(new LayoutWeightElement(1.0f, true), 1.0f), ComposeCalls.roundedCorner(this.density)), ComposeCalls.colorValue(a4.getValue()), ComposeCalls.RECTANGLE), ((Number) b.getValue()).floatValue());
                // The click lambda is rebuilt when onClick or the index changes and reused from
                // the slot otherwise.
                boolean f = composer.changed(this.onClick) | composer.changed(i2);
                Object L2 = composer.rememberedValue();
                if (f || L2 == empty) {
                    // Copies the loop index because i2 keeps changing after the lambda is created.
                    final int index = i2;
                    L2 = (Function0<Unit>) () -> { this.onClick.invoke(index); return Unit.INSTANCE; };
                    composer.updateRememberedValue(L2);
                }
                Modifier w = ComposeCalls.clickableTab(Z, interactionSource, this.enabled, (Function0<Unit>) L2);
                MeasurePolicy ec = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int hashCode2 = composer.getCompoundKeyHash();
                CompositionLocalMap l2 = composer.getCurrentCompositionLocalMap();
                Modifier d3 = ComposedModifierKt.materializeModifier(composer, w);
                ComposeUiNode.Companion.getClass();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(ComposeUiNode.Companion.getConstructor());
                } else {
                    composer.useNode();
                }
                MathUtils.update(key2, composer, ec);
                MathUtils.update(key3, composer, l2);
                TextBuilders.setKeyHash(hashCode2, composer, key4, composer);
                MathUtils.update(key1, composer, d3);
                TextStyle q;
                // Separate group keys for the two typography branches; the selected segment uses
                // titleMedium, the others bodyMedium.
                if (z) {
                    composer.startReplaceGroup(491833662);
                    q = composer.consume(TypographyKt.getLocalTypography()).getTitleMedium();
                } else {
                    composer.startReplaceGroup(491835030);
                    q = composer.consume(TypographyKt.getLocalTypography()).getBodyMedium();
                }
                composer.endReplaceGroup();
                ComposeCalls.segmentText(str, ComposeCalls.colorValue(a5.getValue()), q, composer, 0);
                // Closes this segment's node; the group and node closed after the loop belong to
                // the row.
                composer.endNode();
                i2 = i3;
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
