/*
 * A composable body, run with a composer and change flags, that builds the modifier chain for a
 * paged list and hands it, with a remembered content lambda, to the layout call. It takes the list
 * height from pagerState, adds a line limiter when the line bounds are not the defaults, and picks
 * a page node by the list orientation. It records the newest selection on the shared ListState so
 * the next run can tell which end of the selection moved. When the composer reports nothing to do,
 * it skips the whole group.
 */
package unnamed;

public final class PagedListContent implements PairCallback {
    public final DensityConverter verticalAlignment;
    public final TextSink itemContent;
    public final SessionHolder scrollState;
    public final SessionPacket orientationState;
    public final ListState listState;
    public final int maxLines;
    public final int minLines;
    public final boolean enabled;
    public final boolean reverse;
    public final PagingOwner dragHandleContent;
    public final UiModifier itemModifier;
    public final UiModifier listModifier;
    public final UiModifier selectionModifier;
    public final UiModifier drawModifier;
    public final SliderStateHolder pagerState;
    public final ScopeProvider semanticState;
    public final FloatCallback sticker;
    public final FlingSpec flingBehavior;
    public final IntBounds horizontalAlignment;
    public final SnapPolicy snapPolicy;

    public PagedListContent(PagingOwner dragHandleContent, SliderStateHolder pagerState, int minLines, int maxLines, boolean enabled, ListState listState, SessionPacket orientationState, FlingSpec flingBehavior, UiModifier drawModifier, UiModifier selectionModifier, UiModifier listModifier, UiModifier itemModifier, TextSink itemContent, SessionHolder scrollState, boolean reverse, SnapPolicy snapPolicy, ScopeProvider semanticState, FloatCallback sticker, IntBounds horizontalAlignment, DensityConverter verticalAlignment) {
        this.dragHandleContent = dragHandleContent;
        this.pagerState = pagerState;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.listState = listState;
        this.orientationState = orientationState;
        this.flingBehavior = flingBehavior;
        this.drawModifier = drawModifier;
        this.selectionModifier = selectionModifier;
        this.listModifier = listModifier;
        this.itemModifier = itemModifier;
        this.itemContent = itemContent;
        this.scrollState = scrollState;
        this.reverse = reverse;
        this.snapPolicy = snapPolicy;
        this.semanticState = semanticState;
        this.sticker = sticker;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final SessionPacket orientationState = this.orientationState;
        final long selection = orientationState.selection;
        final UiComposer composer = (UiComposer) obj;
        final int flags = (Integer) obj2;
        // Bit 0 of flags, and whether the low two bits differ from 2, decide whether this group
        // runs or is skipped through skipToGroupEnd.
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            final SliderStateHolder pagerState = this.pagerState;
            final float dp = ((DpValue) pagerState.state.getValue()).instance;
            // A height of zero leaves the upper bound as NaN; any other value serves as both
            // minimum and maximum, so dp 48 gives heightIn(48, 48).
            final float maxHeight = DpValue.equalsFloat(dp, 0.0F) ? Float.NaN : dp;
            UiModifier modifier = SizeModifiers.heightIn(ModifierDefaults.INSTANCE, dp, maxHeight);
            final int minLines = this.minLines;
            final int maxLines = this.maxLines;
            JobFactory.checkLines(minLines, maxLines);
            final PagingOwner dragHandleContent = this.dragHandleContent;
            // The limiter is added only when the bounds differ from (1, Integer.MAX_VALUE) and the
            // list is enabled; (2, 5) with enabled false adds nothing.
            if ((minLines != 1 || maxLines != Integer.MAX_VALUE) && this.enabled) {
                modifier = modifier.then(new ScrollLimiter(dragHandleContent, minLines, maxLines));
            }
            final boolean changed = composer.changed(pagerState);
            Object remembered = composer.rememberedValue();
            // The action is rebuilt only when pagerState changed or nothing was remembered yet, so
            // one instance survives recompositions.
            if (changed || remembered == EmptyMarker.INSTANCE) {
                remembered = new ContextInitializer(11, pagerState);
                composer.updateRememberedValue(remembered);
            }
            final Action action = (Action) remembered;
            final ListState listState = this.listState;
            final LayoutOrientation orientation = (LayoutOrientation) listState.orientationState.getValue();
            final int invalidStart = PackedRange.INVALID_START;
            // Compare the packed halves of the new and previous selection.
            int index = (int) (selection >> 32);
            final long previous = listState.selection;
            // The index takes the high half if it changed, else the low half if that changed, else
            // minIndex; previous (3, 7) and new (3, 9) give 9, while new (5, 7) gives 5.
            if (index == (int) (previous >> 32)) {
                index = (int) (selection & 0xFFFFFFFFL);
                if (index == (int) (previous & 0xFFFFFFFFL)) {
                    index = PackedRange.minIndex(selection);
                }
            }
            // Stored only after the comparison has read the old value; moving it earlier would
            // make both halves always match.
            listState.selection = selection;
            final FailureResult key = orientationState.key;
            final AnimationTarget target = AnimationSpec2.createAnimation(this.flingBehavior, key);
            final int ordinal = orientation.ordinal();
            UiModifier pageNode;
            // Ordinal 0 uses PageNodeShift and 1 uses PageNodeFill; any other orientation reaches
            // unreachable and returns null.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    CoroutineIntrinsics.unreachable();
                    return null;
                }
                pageNode = new PageNodeFill(listState, index, target, action);
            } else {
                pageNode = new PageNodeShift(listState, index, target, action);
            }
            // The order of this chain fixes which modifier wraps which: the height and line limits
            // wrapped by withDefaultLayer come first, then the page node, draw, selection, drag
            // owner, list and item modifiers.
            final UiModifier combined = ComposeUtils.withDefaultLayer(ModifierSource.unwrap(modifier)).then(pageNode).then(this.drawModifier).then(this.selectionModifier).then(new OwnerElement(dragHandleContent)).then(this.listModifier).then(this.itemModifier);
            final TextSink itemContent = this.itemContent;
            // maxLines also goes into the content lambda, so the content sees the same bound the
            // limiter used.
            CompositionUtilsKt.partialEquals(ModifierExtensions.attachContent(combined, itemContent), ComposableLambdas.rememberLambda(1412697320, new MagicContentLambda(this.scrollState, pagerState, this.reverse, this.snapPolicy, this.semanticState, this.sticker, orientationState, this.horizontalAlignment, this.verticalAlignment, itemContent, maxLines, 0), composer), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
