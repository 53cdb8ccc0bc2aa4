package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Renders the navigation bar with its animated pill indicator and item row.
 */
public final class NavBarRenderer implements ComposableFunction3 {
    public final int itemCount;
    public final int selectedIndex;
    public final Action onItemClick;
    public final MutableState indicatorOffsetState;
    public final AnimationDriver pillState;
    public final ObservableFlag navState;
    public final IndicatorShape indicatorModifier;
    public final ObservableFlag scrollOffset;
    public final Palette palette;
    public final boolean darkTheme;
    public final ArrayList items;
    public final MutableState selectedIndexState;
    public final CounterState indexProvider;
    public final CoroutineScopeHolder scope;
    public final MutableState iconState;

    public NavBarRenderer(
        int itemCount,
        int selectedIndex,
        Action onItemClick,
        MutableState indicatorOffsetState,
        AnimationDriver pillState,
        ObservableFlag navState,
        IndicatorShape indicatorModifier,
        ObservableFlag scrollOffset,
        Palette palette,
        boolean darkTheme,
        ArrayList items,
        MutableState selectedIndexState,
        CounterState indexProvider,
        CoroutineScopeHolder scope,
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
        NodeUpdater setModifier = Layouts.SET_MODIFIER;
        NodeUpdater setKeyHash = Layouts.SET_KEY_HASH;
        NodeUpdater setLocalMap = Layouts.SET_LOCAL_MAP;
        NodeUpdater setMeasurePolicy = Layouts.SET_MEASURE_POLICY;
        BoxConstraintsScope boxScope = (BoxConstraintsScope) boxScopeObj;
        Composer composer = (Composer) composerObj;
        int flags = (Integer) flagsObj;
        HorizontalArrangement startArrangement = ComposableLambdas.START_ARRANGEMENT;
        // If the caller did not report whether boxScope changed, the code checks it here: 4 means
        // changed, 2 means same.
        if ((flags & 6) == 0) {
            flags |= composer.changed(boxScope) ? 4 : 2;
        }
        // Skipping is possible only when the masked flags are exactly 18. Any other combination
        // forces the body to run.
        if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            float maxWidth = boxScope.maxWidth();
            int itemCount = this.itemCount;
            // Float division, so itemCount 0 yields infinity, not an exception. Example: 360 wide
            // with 4 items gives 90 per item and a pill 94 wide.
            float itemWidth = maxWidth / itemCount;
            float pillWidth = itemWidth + 4.0F;
            RoundedShape shape = RoundedShapes.rounded(24.0F);
            MutableState indicatorOffsetState = this.indicatorOffsetState;
            Float offsetValue = (Float) indicatorOffsetState.getValue();
            int selectedIndex = this.selectedIndex;
            // A stored offset wins. Otherwise the pill sits 2 left of the item so its extra 4 of
            // width is centered. Example: index 2 at width 90 gives 178.
            float offset = offsetValue != null ? offsetValue.floatValue() : selectedIndex * itemWidth - 2.0F;
            Action onItemClick = this.onItemClick;
            // A non-null onItemClick pins the animation target at 0.
            float target = onItemClick != null ? 0.0F : offset;

            // Snap while the offset is driven directly, spring otherwise
            AnimSpec spec;
            // Snaps while an offset value is stored. Otherwise it springs with damping 1.0,
            // stiffness 880 and threshold 0.1.
            if ((Float) indicatorOffsetState.getValue() != null) {
                spec = new SnapAnimSpec();
            } else {
                SpringSpecLike threshold = new SpringSpecLike(0.1F);
                spec = new SpringAnimSpec(1.0F, 880.0F, threshold);
            }
            ObservableFlag pillLeft = AnimatedValues.animateDp(target, spec, "magic_nav_pill_left", composer);
            // Kept in state so long-lived handlers read the newest callback.
            MutableState latestClick = StateHelpers.rememberUpdated(onItemClick, composer);
            Modifier pillModifier = ModifierFactory.wrapContentSize(Layouts.CENTER, true)
                    .then(new PaddingSpec(pillWidth, 48.0F, pillWidth, 48.0F, false));
            boolean changed = composer.changed(indicatorOffsetState) | composer.changed(latestClick)
                    | composer.changedInt(itemCount) | composer.changedFloat(itemWidth) | composer.changed(pillLeft);
            AnimationDriver pillState = this.pillState;
            boolean changed1 = changed | composer.changedInstance(pillState);
            ObservableFlag navState = this.navState;
            boolean changed2 = changed1 | composer.changed(navState);
            Object offsetLambda = composer.rememberedValue();
            EmptyMarker empty = ComposerDefaults.EMPTY;
            // Every rememberedValue call takes the next slot. The order of these remember blocks
            // must stay the same on every composition.
            if (changed2 || offsetLambda == empty) {
                offsetLambda = new PillOffsetLambda(pillState, itemWidth, itemCount, indicatorOffsetState, latestClick, pillLeft, navState);
                composer.updateRememberedValue(offsetLambda);
            }
            Modifier offsetMod = ComposeUtils.offsetModifier(pillModifier, (FloatCallback) offsetLambda);
            ObservableFlag scrollOffset = this.scrollOffset;
            // Shadow elevation scales with scrollOffset. For example, 1.0 gives 10 and 0 gives no
            // shadow.
            Modifier scrollMod = ResourceRelease.shadow(offsetMod, StateReaders.floatValue(scrollOffset) * 10.0F, shape, false,
                    StateUtils.colorFromArgb(369098752), StateUtils.colorFromArgb(603979776));
            boolean shapeChanged = composer.changed(shape);
            Object shapeLambda = composer.rememberedValue();
            if (shapeChanged || shapeLambda == empty) {
                shapeLambda = new ShapeLambda(22, shape);
                composer.updateRememberedValue(shapeLambda);
            }
            Action shapeAction = (Action) shapeLambda;
            boolean deltaChanged = composer.changed(scrollOffset);
            Object deltaLambda = composer.rememberedValue();
            if (deltaChanged || deltaLambda == empty) {
                deltaLambda = new DeltaLambda(scrollOffset, 3);
                composer.updateRememberedValue(deltaLambda);
            }
            FloatCallback deltaApplied = (FloatCallback) deltaLambda;
            // deltaLambda and itemLambda are both keyed only on scrollOffset but occupy separate
            // slots.
            boolean itemChanged = composer.changed(scrollOffset);
            Object itemLambda = composer.rememberedValue();
            if (itemChanged || itemLambda == empty) {
                itemLambda = new ItemLambda(scrollOffset, 0);
                composer.updateRememberedValue(itemLambda);
            }
            Action itemAction = (Action) itemLambda;
            Palette palette = this.palette;
            boolean barChanged = composer.changedInstance(palette) | composer.changed(scrollOffset);
            boolean darkTheme = this.darkTheme;
            boolean barChanged2 = barChanged | composer.changedBoolean(darkTheme);
            Object barLambda = composer.rememberedValue();
            if (barChanged2 || barLambda == empty) {
                barLambda = new BarLambda(palette, darkTheme, scrollOffset);
                composer.updateRememberedValue(barLambda);
            }
            FloatCallback barImpl = (FloatCallback) barLambda;
            Modifier withDrag = ModifierUtils.dragGestures(scrollMod, this.indicatorModifier, shapeAction, deltaApplied, itemAction, barImpl);
            // At scrollOffset 0.5 the border is 0.4 wide. Its alpha is 0.46 in dark theme and 0.18
            // in light theme.
            float borderWidth = ((Number) scrollOffset.getValue()).floatValue() * 0.8F;
            long borderColor;
            if (darkTheme) {
                long base = Colors.SHADE;
                borderColor = Colors.withAlpha(((Number) scrollOffset.getValue()).floatValue() * 0.92F, base);
            } else {
                long base = Colors.SHADE;
                borderColor = Colors.withAlpha(((Number) scrollOffset.getValue()).floatValue() * 0.36F, base);
            }
            Modifier finalSurface = BorderModifiers.border(withDrag, borderWidth, borderColor, shape);
            boolean clickChanged = composer.changed(scrollOffset) | composer.changedBoolean(darkTheme);
            Object clickLambda = composer.rememberedValue();
            if (clickChanged || clickLambda == empty) {
                clickLambda = new ClickLambda(darkTheme, scrollOffset, 0);
                composer.updateRememberedValue(clickLambda);
            }
            // The pill box is emitted before the item row, so the row draws on top of it.
            Surfaces.box(ComposeUtils.drawBehindModifier(finalSurface, (FloatCallback) clickLambda), composer, 0);

            // Row of visible items
            FillModifier fillSize = ModifierFactory.FILL_MAX_SIZE;
            RowPolicy rowPolicy = RowPolicies.rowMeasurePolicy(startArrangement, Layouts.CENTER_VERTICALLY, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier rowModifier = ModifierUtils.materialize(composer, fillSize);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            Updaters.set(setMeasurePolicy, composer, rowPolicy);
            Updaters.set(setLocalMap, composer, localMap);
            InlineHelpers.setKeyHash(keyHash, composer, setKeyHash, composer);
            Updaters.set(setModifier, composer, rowModifier);
            // This replace group closes at end(false) after the loop. The following end(true)
            // closes the row node.
            composer.startReplaceGroup(1530721410);
            ArrayList items = this.items;
            int size = items.size();
            int indexInList = 0;
            int position = 0;
            CounterState indexProvider;
            MutableState selectedIndexState;
            while (true) {
                selectedIndexState = this.selectedIndexState;
                indexProvider = this.indexProvider;
                if (position >= size) {
                    break;
                }
                Object element = items.get(position);
                position++;
                int nextIndex = indexInList + 1;
                // The index goes negative only after int overflow, which throws instead of
                // continuing.
                if (indexInList < 0) {
                    GraphicsFactory.throwIndexOverflow();
                    throw null;
                }
                NavigationItemData itemData = (NavigationItemData) element;
                // A provider index of 0 or more overrides selectedIndex. The 1.12 scale applies
                // only while the provider is active and this item is selected.
                boolean isSelected = indexInList == (indexProvider.getIndex() >= 0 ? indexProvider.getIndex() : selectedIndex);
                ObservableFlag scale = AnimatedValues.animateFloat(indexProvider.getIndex() >= 0 && isSelected ? 1.12F : 1.0F,
                        AnimationSpecs.springDefault(0.58F, 760.0F, null, 4),
                        InlineHelpers.concat(indexInList, "magic_nav_item_scale_"), composer, 48);
                // Unselected items use contentColor in dark theme and a fixed ARGB color in light
                // theme. A selected item always uses the accent color.
                long bgColorTarget = darkTheme ? palette.contentColor : StateUtils.colorFromLong(2583691263L);
                if (isSelected) {
                    bgColorTarget = palette.accentColor;
                }
                ObservableFlag colorDyn = ColorAnimations.animateColor(bgColorTarget,
                        AnimationSpecs.tweenDefault(150, 2, EasingCurves.STANDARD),
                        InlineHelpers.concat(indexInList, "magic_nav_tint_"), composer, 0);
                Modifier off = StateHelpers.scale(new SizeSpec(1.0F, true).then(ModifierFactory.FILL_MAX_HEIGHT),
                        ((Number) scale.getValue()).floatValue());
                // The semantics lambda is rebuilt when the selection, the state object or the
                // index changes.
                boolean clickEv = composer.changedBoolean(isSelected) | composer.changed(selectedIndexState) | composer.changedInt(indexInList);
                Object cachedClick = composer.rememberedValue();
                if (clickEv || cachedClick == empty) {
                    cachedClick = new ItemRenderLambda(isSelected, indexInList, selectedIndexState);
                    composer.updateRememberedValue(cachedClick);
                }
                Modifier clicked = SemanticsModifiers.semantics(off, (FloatCallback) cachedClick);
                HorizontalAlignment center = Layouts.CENTER_HORIZONTALLY;
                Measure boxM = ColumnPolicies.columnMeasurePolicy(ComposableLambdas.CENTER_ARRANGEMENT, center, composer, 54);
                int itemKeyHash = Long.hashCode(composer.compoundKeyHash);
                LocalMap itemLocalMap = composer.currentLocalMap();
                Modifier tail = ModifierUtils.materialize(composer, clicked);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode();
                } else {
                    composer.useNode();
                }
                Updaters.set(setMeasurePolicy, composer, boxM);
                Updaters.set(setLocalMap, composer, itemLocalMap);
                InlineHelpers.setKeyHash(itemKeyHash, composer, setKeyHash, composer);
                Updaters.set(setModifier, composer, tail);
                TextStyleKey contentColorKey = TextComposables.LOCAL_CONTENT_COLOR;
                long tint = ((Colors) colorDyn.getValue()).value;
                // The animated tint becomes the local content color for this item's content.
                ComposeUtils.provideLocal(contentColorKey.provides(new Colors(tint)),
                        ComposableLambdas.composableLambda(-1169314199, new NavItemContent(itemData, isSelected, colorDyn), composer),
                        composer, 56);
                composer.end(true);
                indexInList = nextIndex;
            }
            composer.end(false);
            composer.end(true);

            // Transparent row that receives the touch input for each item
            Modifier fillSize2 = ModifierFactory.FILL_MAX_SIZE;
            Object semanticsLambda = composer.rememberedValue();
            // The semantics block has no keys, so it is created only once.
            if (semanticsLambda == empty) {
                semanticsLambda = new EmptyBlock(27, (byte) 0);
                composer.updateRememberedValue(semanticsLambda);
            }
            FloatCallback semanticsBlock = (FloatCallback) semanticsLambda;
            AtomicInteger idCounter = SemanticsModifiers.ID_COUNTER;
            Modifier touchLayer = fillSize2.then(new SemanticsElement(semanticsBlock));
            RowPolicy rowPolicy1 = RowPolicies.rowMeasurePolicy(startArrangement, Layouts.TOP, composer, 0);
            int touchKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap touchLocalMap = composer.currentLocalMap();
            Modifier composed = ModifierUtils.materialize(composer, touchLayer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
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
                    GraphicsFactory.throwIndexOverflow();
                    throw null;
                }
                NavigationItemData itemData = (NavigationItemData) element;
                // Uses the same cell modifier as the visual items, so each touch cell lines up
                // with its item.
                Modifier cell = new SizeSpec(1.0F, true).then(ModifierFactory.FILL_MAX_HEIGHT);
                // Pointer input restarts when the index, itemCount or itemWidth changes.
                Object[] keys = {index, itemCount, new SpringSpecLike(itemWidth)};
                CoroutineScopeHolder scope = this.scope;
                // iconState is captured by the handler but is not a key, so replacing it alone
                // does not rebuild the handler.
                boolean handlerChanged = composer.changedInstance(scope) | composer.changedInstance(pillState)
                        | composer.changed(indexProvider) | composer.changedInt(index) | composer.changed(indicatorOffsetState)
                        | composer.changed(selectedIndexState) | composer.changedFloat(itemWidth) | composer.changedInt(itemCount)
                        | composer.changed(latestClick) | composer.changed(pillLeft);
                Object cachedHandler = composer.rememberedValue();
                if (handlerChanged || cachedHandler == empty) {
                    cachedHandler = new ItemPointerHandler(scope, index, itemWidth, itemCount, iconState, pillState,
                            indexProvider, indicatorOffsetState, selectedIndexState, latestClick, pillLeft);
                    composer.updateRememberedValue(cachedHandler);
                }
                PointerInputEventHandler handler = (PointerInputEventHandler) cachedHandler;
                PointerMarker marker = PointerInputDefaults.MARKER;
                Surfaces.box(cell.then(new PointerInputElement(null, null, keys, handler, 3)), composer, 0);
                index = nextIndex;
            }
            composer.end(false);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
