/*
 * Holds three composable bodies in one Function2, picked by branch. Branch 0 is a card-style
 * column of optional preview text, caller content and an item list. Branch 1 provides the
 * palette's content color as LocalContentColor around a branch 0 instance. Any other branch shows
 * a confirm dialog whose texts depend on clearAllState. The captured fields are typed Object and
 * cast per branch, so each branch relies on the argument order used to build it.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable lambdas of the history screen; the branch selects which body runs.
 */
public final class HistoryDialogLambda implements Function2 {
    /**
     * 0 renders the card column, 1 wraps it in a content-color provider, and any other value shows
     * the confirm dialog.
     */
    public final int branch;
    public final Object capturedB;
    /**
     * In branch 0 it switches the outer padding to system-bar insets plus 16; otherwise the
     * padding is 24 horizontal. In branch 2 it is a remember key and is passed into ActionTask.
     */
    public final boolean selected;
    public final Object capturedA;
    public final Object capturedC;
    public final Object capturedD;
    public final Object capturedE;

    public HistoryDialogLambda(boolean selected, Object capturedA, Object capturedB, Object capturedC,
                               Object capturedD, Object capturedE, int branch) {
        this.branch = branch;
        this.selected = selected;
        this.capturedA = capturedA;
        this.capturedB = capturedB;
        this.capturedC = capturedC;
        this.capturedD = capturedD;
        this.capturedE = capturedE;
    }

    /**
     * Fixes branch 1 and stores modifier in capturedA and palette in capturedB, the slots that
     * invokeCase0 and invokeCase1 read them from.
     */
    public HistoryDialogLambda(Palette palette, boolean selected, Modifier modifier, List items,
                               String previewText, Function3 content) {
        this(selected, modifier, palette, items, previewText, content, 1);
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (branch) {
            case 0:
                return invokeCase0(composerObj, flagsObj);
            case 1:
                return invokeCase1(composerObj, flagsObj);
            default:
                return invokeCase2(composerObj, flagsObj);
        }
    }

    private Object invokeCase0(Object composerObj, Object flagsObj) {
        Modifier modifier = (Modifier) this.capturedA;
        Palette palette = (Palette) this.capturedB;
        List items = (List) this.capturedC;
        String previewText = (String) this.capturedD;
        Function3 content = (Function3) this.capturedE;
        Composer composer = (Composer) composerObj;
        int flags = (Integer) flagsObj;
        // With (flags & 3) equal to 2 no argument changed. The body is skipped only then, and only
        // when the composer allows skipping.
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            Modifier outer = selected
                    ? StateUtils.paddingWithMask(ModifierUtils.systemBarsPadding(modifier), 16.0f, 0.0f, 16.0f, 16.0f, 2)
                    : StateUtils.paddingSymmetric(modifier, 24.0f, 0.0f, 2);
            Modifier fillWidth = ModifierFactory.FILL_MAX_WIDTH;
            Modifier filled = outer.then(fillWidth);
            Shape shape = ModifierFactory.CARD_SHAPE;
            long shadowColor = palette.shadowColor;
            // The order is shadow from the width-filled bounds, then a clip to the card shape,
            // then the surface color painted inside that clip.
            Modifier card = ComposeCalls.background(
                    ClipKt.clip(ComposeCalls.shadow(filled, 16.0f, shape, shadowColor, shadowColor), shape),
                    palette.surfaceColor, ModifierUtils.RECTANGLE_SHAPE);
            long baseColor;
            float alpha;
            // Both themes use the same shade and differ only in border alpha: 0.12 in dark mode
            // and 0.85 in light.
            if (palette.darkMode) {
                baseColor = Colors.SHADE;
                alpha = 0.12f;
            } else {
                baseColor = Colors.SHADE;
                alpha = 0.85f;
            }
            // The fourth padding value is 22 when items is empty and 20 otherwise, leaving
            // slightly less space below a card that has a list.
            Modifier modifierT = StateUtils.paddingWithMask(BorderModifiers.border(card, 0.6f, Colors.withAlpha(alpha, baseColor), shape),
                    0.0f, 22.0f, 0.0f, items.isEmpty() ? 22.0f : 20.0f, 5);
            Arrangement.Vertical top = ComposableLambdas.TOP_ARRANGEMENT;
            Alignment.Horizontal start = Layouts.START;
            // Emits the outer column node by hand. Measure policy, composition locals, key hash
            // and modifier are set on the node before its children run, and the final endNode of
            // this body closes it.
            MeasurePolicy measureA = ColumnPolicies.columnMeasurePolicy(top, start, composer, 0);
            int i2 = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierUtils.materialize(composer, modifierT);
            composer.startReusableNode();
            // On first insertion a new layout node is created; on recomposition the existing node
            // is reused.
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = Layouts.SET_MEASURE_POLICY;
            Updaters.set(setMeasurePolicy, composer, measureA);
            Function2 setLocalMap = Layouts.SET_LOCAL_MAP;
            Updaters.set(setLocalMap, composer, localMap);
            Integer keyHash = i2;
            Function2 setKeyHash = Layouts.SET_KEY_HASH;
            Updaters.set(setKeyHash, composer, keyHash);
            Function2 setModifier = Layouts.SET_MODIFIER;
            Updaters.set(setModifier, composer, materialized);
            // The inner column gets 24 horizontal padding and holds the preview text and the
            // caller content. The item list is added after this column closes.
            Modifier modifierR2 = StateUtils.paddingSymmetric(fillWidth, 24.0f, 0.0f, 2);
            MeasurePolicy measureA2 = ColumnPolicies.columnMeasurePolicy(top, start, composer, 0);
            int i3 = composer.getCompoundKeyHash();
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ModifierUtils.materialize(composer, modifierR2);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            Updaters.set(setMeasurePolicy, composer, measureA2);
            Updaters.set(setLocalMap, composer, localMap2);
            InlineHelpers.setKeyHash(i3, composer, setKeyHash, composer);
            Updaters.set(setModifier, composer, materialized2);
            Modifier.Companion companion = Modifier.Companion;
            // The preview text and the 10-high spacer below it appear only for a non-null,
            // non-empty string. The empty replace group keeps the group structure the same for the
            // other case.
            if (previewText != null && previewText.length() != 0) {
                composer.startReplaceGroup(-373112129);
                TextStyle style = composer.consume(TypographyKt.getLocalTypography()).getBodyMedium();
                TextComposables.text(previewText, null, palette.contentColor, 0L, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65530);
                Spacers.spacer(composer, ModifierFactory.height(companion, 10.0f));
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-372816141);
                composer.endReplaceGroup();
            }
            // The caller's content runs inside the inner column with ColumnScopeObject as its
            // receiver.
            content.invoke(ColumnScopeObject.INSTANCE, composer, 6);
            // Closing the inner column first places the item list directly in the outer column,
            // outside the 24 padding, with its own 20 horizontal padding.
            composer.endNode();
            StateUtils.itemList(items, StateUtils.paddingSymmetric(companion, 20.0f, 0.0f, 2), composer, 0);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private Object invokeCase1(Object composerObj, Object flagsObj) {
        Palette palette = (Palette) this.capturedB;
        Modifier modifier = (Modifier) this.capturedA;
        List items = (List) this.capturedC;
        String previewText = (String) this.capturedD;
        Function3 content = (Function3) this.capturedE;
        Composer composer = (Composer) composerObj;
        int flags = (Integer) flagsObj;
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            ProvidableCompositionLocal textStyleKey = ContentColorKt.getLocalContentColor();
            long contentColor = palette.contentColor;
            // Provides palette.contentColor to LocalContentColor, then composes a new branch 0
            // lambda with the same captures inside that provider. This ensures the card's default
            // content color comes from the palette.
            CompositionLocalKt.CompositionLocalProvider(textStyleKey.provides(Colors.box(contentColor)),
                    ComposableLambdas.composableLambda(1199988315,
                            new HistoryDialogLambda(selected, modifier, palette, items, previewText, content, 0), composer),
                    composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private Object invokeCase2(Object composerObj, Object flagsObj) {
        Function0 onConfirm = (Function0) this.capturedA;
        FloatCallback onDelete = (FloatCallback) this.capturedB;
        MutableState clearAllState = (MutableState) this.capturedC;
        MutableState targetState = (MutableState) this.capturedD;
        MutableState dialogState = (MutableState) this.capturedE;
        Composer composer = (Composer) composerObj;
        int flags = (Integer) flagsObj;
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            // Title, body text and confirm label each choose between two fixed strings by reading
            // clearAllState during composition. A change to that state therefore recomposes the
            // dialog.
            String title = ((Boolean) clearAllState.getValue()).booleanValue() ? "\u6e05\u7a7a\u5386\u53f2\u6307\u4ee4" : "\u5220\u9664\u5386\u53f2\u6307\u4ee4";
            String text = ((Boolean) clearAllState.getValue()).booleanValue()
                    ? "\u5c06\u5220\u9664\u5168\u90e8\u5386\u53f2\u6307\u4ee4\uff0c\u5305\u62ec\u7f6e\u9876\u6307\u4ee4\u3001\u5907\u6ce8\u548c\u4fdd\u5b58\u7684\u8f93\u51fa\uff0c\u4e14\u65e0\u6cd5\u6062\u590d\u3002"
                    : "\u5c06\u5220\u9664\u8fd9\u6761\u6307\u4ee4\u53ca\u5176\u5907\u6ce8\u548c\u4fdd\u5b58\u7684\u8f93\u51fa\uff0c\u4e14\u65e0\u6cd5\u6062\u590d\u3002";
            String confirmText = ((Boolean) clearAllState.getValue()).booleanValue() ? "\u6e05\u7a7a" : "\u5220\u9664";
            boolean selected = this.selected;
            // The non-short-circuit OR makes every changed call run on every composition, so the
            // composer's slots are consumed in the same order each time.
            boolean changed = composer.changed(selected)
                    | composer.changed(onConfirm)
                    | composer.changed(onDelete);
            Object cachedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The confirm task is rebuilt on first composition or when selected, onConfirm or
            // onDelete change. The three MutableState objects are captured but are not keys.
            if (changed || cachedValue == empty) {
                ActionTask task = new ActionTask(selected, onConfirm, clearAllState, targetState, onDelete, dialogState);
                composer.updateRememberedValue(task);
                cachedValue = task;
            }
            Function0 action = (Function0) cachedValue;
            Object cachedValue2 = composer.rememberedValue();
            // The reset action for dialogState has no keys, so it is created on first composition
            // and then reused from its slot.
            if (cachedValue2 == empty) {
                cachedValue2 = new StateResetAction(13, dialogState);
                composer.updateRememberedValue(cachedValue2);
            }
            // The remembered task is the confirm callback and the reset action the other callback.
            // The flag ints are passed through as given.
            Dialogs.ConfirmDialogWithLabel(
                    title,
                    text,
                    confirmText,
                    "\u53d6\u6d88",
                    action,
                    (Function0) cachedValue2,
                    composer,
                    199680,
                    0
            );
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
