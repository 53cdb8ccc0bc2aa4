/*
 * Composes a navigation bar inside a BoxWithConstraints from three layers. The first is a pill
 * indicator sized from the available width. The second is a row of item cells that animate scale
 * and tint toward the selected item. The third is a transparent row composed after it whose cells
 * carry the pointer handlers. Selection comes from indexProvider when it holds a non-negative
 * index, and otherwise from selectedIndex. A non-null indicatorOffsetState positions the pill
 * directly instead of through the spring. Remembered lambdas occupy composer slots in a fixed
 * order, so the changed and remember calls must run in the same sequence on every composition.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ScaleKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

/**
 * Renders the navigation bar with its animated pill indicator and item row.
 */
public final class NavBarRenderer implements ComposableFunction3 {
    /**
     * Divisor for the per-item width. With 0, the float division yields an infinite or NaN width
     * instead of throwing.
     */
    public final int itemCount;
    /**
     * Fallback selection used whenever indexProvider is negative, and the base of the default pill
     * offset.
     */
    public final int selectedIndex;
    /**
     * When non-null, the pill's animated target is pinned to 0 instead of the computed offset.
     */
    public final Action onItemClick;
    /**
     * A non-null value is the pill offset used directly; null returns positioning to the selected
     * index and the spring.
     */
    public final MutableState indicatorOffsetState;
    public final Animatable pillState;
    public final State navState;
    public final Object indicatorModifier;
    public final State scrollOffset;
    public final Palette palette;
    public final boolean darkTheme;
    public final ArrayList items;
    public final MutableState selectedIndexState;
    /**
     * A non-negative value overrides selectedIndex for highlighting and enables the 1.12 scale on
     * the matching item.
     */
    public final MutableIntState indexProvider;
    public final CoroutineScope scope;
    public final MutableState iconState;

    public NavBarRenderer(
        int itemCount,
        int selectedIndex,
        Action onItemClick,
        MutableState indicatorOffsetState,
        Animatable pillState,
        State navState,
        Object indicatorModifier,
        State scrollOffset,
        Palette palette,
        boolean darkTheme,
        ArrayList items,
        MutableState selectedIndexState,
        MutableIntState indexProvider,
        CoroutineScope scope,
        MutableState iconState
    ) {
        this.itemCount = itemCount;
        this.selectedIndex = selectedIndex;
        this.onItemClick = onItemClick;
        this.indicatorOffsetState = indicatorOffsetState;
        this.pillState = pillState;
        this.navState = navState;
        this.indicatorModifier = indicatorModifier;
        this.scrollOffset = scrollOffset;
        this.palette = palette;
        this.darkTheme = darkTheme;
        this.items = items;
        this.selectedIndexState = selectedIndexState;
        this.indexProvider = indexProvider;
        this.scope = scope;
        this.iconState = iconState;
    }

    @Override
    public final Object invoke(Object boxScopeObj, Object composerObj, Object flagsObj) {
        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        BoxWithConstraintsScope boxScope = (BoxWithConstraintsScope) boxScopeObj;
        ComposerImpl composer = (ComposerImpl) composerObj;
        int flags = (Integer) flagsObj;
        Arrangement.Horizontal startArrangement = Arrangement.INSTANCE.getStart();
        // If the caller passed no change info for boxScope (bits 6 clear), it is compared here: 4
        // marks it changed and 2 unchanged.
        if ((flags & 6) == 0) {
            flags |= composer.changed(boxScope) ? 4 : 2;
        }
        // The body is skipped only when the masked bits read exactly 18, meaning unchanged, and
        // the composer allows skipping.
        if ((flags & 0x13) != 18 || !composer.getSkipping()) {
            float maxWidth = ComposeCalls.maxWidth(boxScope);
            int itemCount = this.itemCount;
            // Example: a max width of 360 with 4 items gives itemWidth 90 and a pill 94 wide. For
            // index 2 the default left edge is 2*90-2 = 178, so the pill overhangs its cell by 2
            // on each side.
            float itemWidth = maxWidth / itemCount;
            float pillWidth = itemWidth + 4.0F;
            Shape shape = ComposeCalls.roundedCorner(24.0F);
            MutableState indicatorOffsetState = this.indicatorOffsetState;
            Float offsetValue = (Float) indicatorOffsetState.getValue();
            int selectedIndex = this.selectedIndex;
            float offset = offsetValue != null ? offsetValue.floatValue() : selectedIndex * itemWidth - 2.0F;
            Action onItemClick = this.onItemClick;
            // A non-null onItemClick makes pillLeft animate toward 0; only without one does it
            // follow the computed offset.
            float target = onItemClick != null ? 0.0F : offset;

            // Snap while the offset is driven directly, spring otherwise
            AnimationSpec spec;
            if ((Float) indicatorOffsetState.getValue() != null) {
                // A snap with no delay means the pill tracks every offset change immediately. The
                // spring uses damping ratio 1 (no bounce), stiffness 880 and a 0.1 dp visibility
                // threshold.
                spec = AnimationSpecKt.snap(0);
            } else {
                Object threshold = NavBarParts.dp(0.1F);
                spec = AnimationSpecKt.spring(1.0F, 880.0F, threshold);
            }
            State pillLeft = ComposeCalls.animateDp(target, spec, "magic_nav_pill_left", composer, 0);
            // latestClick, not the raw action, is what the pill offset lambda and the item
            // handlers capture and use as a remember key.
            State latestClick = NavBarParts.rememberUpdated(onItemClick, composer, 0);
            // Unbounded wrapContentSize lets the pillWidth by 48 pill keep its size and stay
            // centred even when the box constraints are smaller.
            Modifier pillModifier = SizeKt.wrapContentSize(Modifier.Companion, Alignment.Companion.getCenter(), true)
                    .then(NavBarParts.size(pillWidth, 48.0F));
            boolean changed = composer.changed(indicatorOffsetState) | composer.changed(latestClick)
                    | composer.changed(itemCount) | composer.changed(itemWidth) | composer.changed(pillLeft);
            Animatable pillState = this.pillState;
            boolean changed1 = changed | composer.changedInstance(pillState);
            State navState = this.navState;
            boolean changed2 = changed1 | composer.changed(navState);
            Object offsetLambda = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The offset lambda captures width, count, the animatable and several states, so a
            // change to any of those keys builds a new one.
            if (changed2 || offsetLambda == empty) {
                offsetLambda = new PillOffsetLambda(pillState, itemWidth, itemCount, indicatorOffsetState, latestClick, pillLeft, navState);
                composer.updateRememberedValue(offsetLambda);
            }
            Modifier offsetMod = NavBarParts.offset(pillModifier, (Function1) offsetLambda);
            State scrollOffset = this.scrollOffset;
            // Shadow elevation is scrollOffset times 10, so a value of 0.5 gives 5 and 0 gives no
            // shadow.
            Modifier scrollMod = ComposeCalls.shadow(offsetMod, ((Number) scrollOffset.getValue()).floatValue() * 10.0F, shape,
                    NavBarParts.argb(369098752), NavBarParts.argb(603979776));
            boolean shapeChanged = composer.changed(shape);
            Object shapeLambda = composer.rememberedValue();
            if (shapeChanged || shapeLambda == empty) {
                shapeLambda = new ShapeLambda(22, shape);
                composer.updateRememberedValue(shapeLambda);
            }
            Function0 shapeAction = (Function0) shapeLambda;
            boolean deltaChanged = composer.changed(scrollOffset);
            Object deltaLambda = composer.rememberedValue();
            if (deltaChanged || deltaLambda == empty) {
                deltaLambda = new DeltaLambda(scrollOffset, 3);
                composer.updateRememberedValue(deltaLambda);
            }
            Function1 deltaApplied = (Function1) deltaLambda;
            // Each remembered value takes its own slot, so this second check on scrollOffset is
            // needed for the item lambda's slot even though the delta lambda checked it above.
            boolean itemChanged = composer.changed(scrollOffset);
            Object itemLambda = composer.rememberedValue();
            if (itemChanged || itemLambda == empty) {
                itemLambda = new ItemLambda(scrollOffset, 0);
                composer.updateRememberedValue(itemLambda);
            }
            Function0 itemAction = (Function0) itemLambda;
            Palette palette = this.palette;
            // The bar lambda is rebuilt when the palette instance, scrollOffset or darkTheme
            // change.
            boolean barChanged = composer.changedInstance(palette) | composer.changed(scrollOffset);
            boolean darkTheme = this.darkTheme;
            boolean barChanged2 = barChanged | composer.changed(darkTheme);
            Object barLambda = composer.rememberedValue();
            if (barChanged2 || barLambda == empty) {
                barLambda = new BarLambda(palette, darkTheme, scrollOffset);
                composer.updateRememberedValue(barLambda);
            }
            Function1 barImpl = (Function1) barLambda;
            // glass combines the shadowed pill with indicatorModifier and the four remembered
            // callbacks. Each callback is remembered separately, so each is rebuilt only for its
            // own keys.
            Modifier withDrag = NavBarParts.glass(scrollMod, this.indicatorModifier, shapeAction, deltaApplied, itemAction, barImpl);
            // Border width and alpha both scale with scrollOffset. At 1 the border is 0.8 wide
            // with white alpha 0.92 in dark theme or 0.36 in light; at 0 it has zero width.
            float borderWidth = ((Number) scrollOffset.getValue()).floatValue() * 0.8F;
            long borderColor;
            if (darkTheme) {
                long base = NavBarParts.WHITE;
                borderColor = ComposeCalls.withAlpha(((Number) scrollOffset.getValue()).floatValue() * 0.92F, base);
            } else {
                long base = NavBarParts.WHITE;
                borderColor = ComposeCalls.withAlpha(((Number) scrollOffset.getValue()).floatValue() * 0.36F, base);
            }
            Modifier finalSurface = ComposeCalls.border(withDrag, borderWidth, borderColor, shape);
            boolean clickChanged = composer.changed(scrollOffset) | composer.changed(darkTheme);
            Object clickLambda = composer.rememberedValue();
            if (clickChanged || clickLambda == empty) {
                clickLambda = new ClickLambda(darkTheme, scrollOffset, 0);
                composer.updateRememberedValue(clickLambda);
            }
            // The pill is an empty Box; all it shows comes from its modifier chain and the
            // drawBehind lambda.
            BoxKt.Box(NavBarParts.drawBehind(finalSurface, (Function1) clickLambda), composer, 0);

            // Row of visible items
            Modifier fillSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // The visible row and the touch row both fill the box and give every cell weight 1.
            // Cell i therefore spans i*itemWidth to (i+1)*itemWidth in both rows, and each touch
            // cell lies over its visible item.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(startArrangement, Alignment.Companion.getCenterVertically(), composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ModifierUtils.materialize(composer, fillSize);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            Updaters.set(setMeasurePolicy, composer, rowPolicy);
            Updaters.set(setLocalMap, composer, localMap);
            InlineHelpers.setKeyHash(keyHash, composer, setKeyHash, composer);
            Updaters.set(setModifier, composer, rowModifier);
            composer.startReplaceGroup(1530721410);
            ArrayList items = this.items;
            int size = items.size();
            int indexInList = 0;
            int position = 0;
            MutableIntState indexProvider;
            MutableState selectedIndexState;
            // The two state fields are loaded at the top of each pass, so they hold values after
            // the break and are reused by the touch row.
            while (true) {
                selectedIndexState = this.selectedIndexState;
                indexProvider = this.indexProvider;
                if (position >= size) {
                    break;
                }
                Object element = items.get(position);
                position++;
                int nextIndex = indexInList + 1;
                // indexInList turns negative only after int overflow, which throws instead of
                // producing a wrong index.
                if (indexInList < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                NavigationItemData itemData = (NavigationItemData) element;
                // Example: with indexProvider at -1 and selectedIndex 2, item 2 is highlighted.
                // With indexProvider at 0, item 0 is highlighted whatever selectedIndex is.
                boolean isSelected = indexInList == (indexProvider.getIntValue() >= 0 ? indexProvider.getIntValue() : selectedIndex);
                // Items rest at scale 1.0. The 1.12 scale applies only while indexProvider is
                // non-negative and this item matches it, animated with a bouncy spring (damping
                // 0.58, stiffness 760).
                State scale = ComposeCalls.animateFloat(indexProvider.getIntValue() >= 0 && isSelected ? 1.12F : 1.0F,
                        AnimationSpecKt.spring(0.58F, 760.0F, null),
                        "magic_nav_item_scale_" + indexInList, composer, 0);
                // The unselected tint is the palette content color in dark theme and a fixed ARGB
                // value in light. Selected items use accentColor, tweened over 150 ms.
                long bgColorTarget = darkTheme ? palette.contentColor : NavBarParts.argb(2583691263L);
                if (isSelected) {
                    bgColorTarget = palette.accentColor;
                }
                State colorDyn = ComposeCalls.animateColor(bgColorTarget,
                        AnimationSpecKt.tween(150, 0, EasingKt.getFastOutSlowInEasing()),
                        "magic_nav_tint_" + indexInList, composer, 0);
                Modifier off = ScaleKt.scale(new LayoutWeightElement(1.0F, true).then(SizeKt.fillMaxHeight(Modifier.Companion, 1.0F)),
                        ((Number) scale.getValue()).floatValue());
                // The semantics block is rebuilt when isSelected, the selection state object or
                // the item position changes.
                boolean clickEv = composer.changed(isSelected) | composer.changed(selectedIndexState) | composer.changed(indexInList);
                Object cachedClick = composer.rememberedValue();
                if (clickEv || cachedClick == empty) {
                    cachedClick = new ItemRenderLambda(isSelected, indexInList, selectedIndexState);
                    composer.updateRememberedValue(cachedClick);
                }
                Modifier clicked = SemanticsModifierKt.semantics(off, false, (Function1) cachedClick);
                Alignment.Horizontal center = Alignment.Companion.getCenterHorizontally();
                MeasurePolicy boxM = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), center, composer, 54);
                int itemKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap itemLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier tail = ModifierUtils.materialize(composer, clicked);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(ComposeUiNode.Companion.getConstructor());
                } else {
                    composer.useNode();
                }
                Updaters.set(setMeasurePolicy, composer, boxM);
                Updaters.set(setLocalMap, composer, itemLocalMap);
                InlineHelpers.setKeyHash(itemKeyHash, composer, setKeyHash, composer);
                Updaters.set(setModifier, composer, tail);
                // The animated color is read here, so the content color provided to the item
                // follows the tween on each frame it recomposes.
                long tint = ComposeCalls.colorValue(colorDyn.getValue());
                NavBarParts.provideContentColor(tint,
                        ComposableLambdas.composableLambda(-1169314199, new NavItemContent(itemData, isSelected, colorDyn), composer),
                        composer, 0);
                // Closes this item's column; the endNode after the loop closes the visible row.
                composer.endNode();
                indexInList = nextIndex;
            }
            composer.endReplaceGroup();
            composer.endNode();

            // Transparent row that receives the touch input for each item
            Modifier fillSize2 = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            Object semanticsLambda = composer.rememberedValue();
            // The touch row's semantics block has no keys, so it is created once and reused.
            if (semanticsLambda == empty) {
                semanticsLambda = new EmptyBlock();
                composer.updateRememberedValue(semanticsLambda);
            }
            Function1 semanticsBlock = (Function1) semanticsLambda;
            Modifier touchLayer = SemanticsModifierKt.semantics(fillSize2, false, semanticsBlock);
            MeasurePolicy rowPolicy1 = RowKt.rowMeasurePolicy(startArrangement, Alignment.Companion.getTop(), composer, 0);
            int touchKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap touchLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier composed = ModifierUtils.materialize(composer, touchLayer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            Updaters.set(setMeasurePolicy, composer, rowPolicy1);
            Updaters.set(setLocalMap, composer, touchLocalMap);
            InlineHelpers.setKeyHash(touchKeyHash, composer, setKeyHash, composer);
            Updaters.set(setModifier, composer, composed);
            composer.startReplaceGroup(2116746705);
            int size1 = items.size();
            int position1 = 0;
            int index = 0;
            while (position1 < size1) {
                Object element = items.get(position1);
                position1++;
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                NavigationItemData itemData = (NavigationItemData) element;
                Modifier cell = new LayoutWeightElement(1.0F, true).then(SizeKt.fillMaxHeight(Modifier.Companion, 1.0F));
                // pointerInput restarts its handler when the item index, the item count or the
                // item width in dp changes.
                Object[] keys = {index, itemCount, NavBarParts.dp(itemWidth)};
                CoroutineScope scope = this.scope;
                // The handler is rebuilt when any of these ten keys change. iconState is captured
                // but is not a key.
                boolean handlerChanged = composer.changedInstance(scope) | composer.changedInstance(pillState)
                        | composer.changed(indexProvider) | composer.changed(index) | composer.changed(indicatorOffsetState)
                        | composer.changed(selectedIndexState) | composer.changed(itemWidth) | composer.changed(itemCount)
                        | composer.changed(latestClick) | composer.changed(pillLeft);
                Object cachedHandler = composer.rememberedValue();
                if (handlerChanged || cachedHandler == empty) {
                    cachedHandler = new ItemPointerHandler(scope, index, itemWidth, itemCount, iconState, pillState,
                            indexProvider, indicatorOffsetState, selectedIndexState, latestClick, pillLeft);
                    composer.updateRememberedValue(cachedHandler);
                }
                Function2 handler = (Function2) cachedHandler;
                BoxKt.Box(SuspendingPointerInputFilterKt.pointerInput(cell, keys, handler), composer, 0);
                index = nextIndex;
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            // When skipping, nothing is re-emitted and the previously composed bar stays as it
            // was.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
