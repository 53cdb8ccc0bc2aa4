/*
 * Animates a node's measured size, offset and transform while an enter/exit transition runs. A
 * lookahead measure records the child's size in measuredSize. The main measure, when visibleState
 * is true, uses that size as the reference for the size, offset and position animations,
 * constrains the animated size and hands every value to a LayoutLambda for placement. When
 * visibleState is false, the child is laid out at its own size. findOverlay picks the offset
 * calculator for the current direction, measure caches it while the transition is in flight, and
 * resetStartTime discards the recorded lookahead size.
 */
package unnamed;

/**
 * Modifier node that animates the size, offset and transform of its content during an enter/exit transition.
 */
public final class AnimatedTransitionNode
        extends NodeBase
        implements ModifierNode {

    /** Overlay provided by the active enter/exit style */
    public OffsetCalculator cachedOverlay;

    /** Transition state driving the animation */
    public TransitionState transition;

    /** Desired animation specifications */
    public AnimSpec slideAnim;
    /**
     * Animated with SizeKeys.ANIM_OFFSET in measure; its LongBox value becomes offsetAttrs, and it
     * is 0 when this is null.
     */
    public AnimSpec fadeAnim;
    /**
     * Drives posAnim in measure; animSpec.offset is its target when animSpec has values, and
     * exitListener is its callback.
     */
    public AnimSpec scaleAnim;

    /** Stored style data for enter/exit */
    public EnterData enterData;
    /**
     * The exit style's holder and sizeValue are each a fallback when the entering side supplies
     * none.
     */
    public ExitData exitData;

    /** Shared animation spec */
    public SpecData animSpec;

    /** Decides whether the animated measuring path is used */
    public ContentSlot visibleState;

    /** Snapshot used during measurement */
    public TransitionSnapshot lastMeasure;

    /** Size measured during lookahead */
    public long measuredSize;

    // Callbacks passed to the size and offset animations
    public final SharedLambda enterListener;
    /**
     * Index 0 is handed to the slideAnim size animation and index 1 to the scaleAnim position
     * animation.
     */
    public final SharedLambda exitListener;

    /**
     * Only stores the collaborators; nothing is measured until measure runs.
     */
    public AnimatedTransitionNode(TransitionState transition,
                                  AnimSpec slideAnim,
                                  AnimSpec fadeAnim,
                                  AnimSpec scaleAnim,
                                  EnterData enterData,
                                  ExitData exitData,
                                  SpecData animSpec,
                                  ContentSlot visibleState,
                                  TransitionSnapshot lastMeasure) {
        super(1);
        this.transition = transition;
        this.slideAnim = slideAnim;
        this.fadeAnim = fadeAnim;
        this.scaleAnim = scaleAnim;
        this.enterData = enterData;
        this.exitData = exitData;
        this.animSpec = animSpec;
        this.visibleState = visibleState;
        this.lastMeasure = lastMeasure;
        // Starts at the same constant that measure compares with TimeValue.isSameTime, so until a
        // lookahead pass stores a size, measure uses the child's freshly measured size.
        this.measuredSize = 0x8000000080000000L;
        Bounds.init(0, 0, 0, 0, 15);
        // Each listener holds this node and a distinct index, 0 and 1, so the two animations call
        // back into it separately.
        this.enterListener = new SharedLambda(this, 0);
        this.exitListener = new SharedLambda(this, 1);
    }

    /** Forget the size measured during lookahead. */
    @Override
    public void resetStartTime() {
        // After this, the next non-lookahead measure falls back to the current child size until
        // another lookahead pass records one.
        measuredSize = 0x8000000080000000L;
    }

    /** Determine which overlay should be used for this transition. */
    public final OffsetCalculator findOverlay() {
        // When the segment runs PreEnter to Visible, the enter style's offset wins and the exit
        // style's holder is the fallback; otherwise the order is reversed.
        if (transition.segment().contains(EnterExitState.PreEnter, EnterExitState.Visible)) {
            // entering
            OffsetHolder enter = enterData.style.holder;
            if (enter != null) {
                OffsetCalculator overlay = enter.offset;
                if (overlay != null) return overlay;
            }
            // Reached when the enter holder is absent or has a null offset; the exit holder's
            // offset is returned even if it is null.
            OffsetHolder exit = exitData.style.holder;
            if (exit != null) return exit.offset;
        } else {
            // exiting
            OffsetHolder exit = exitData.style.holder;
            if (exit != null) {
                OffsetCalculator overlay = exit.offset;
                if (overlay != null) return overlay;
            }
            // Mirrors the entering branch: the exit offset is preferred and the enter holder is
            // only a fallback.
            OffsetHolder enter = enterData.style.holder;
            if (enter != null) return enter.offset;
        }
        // Null only when neither style has a holder.
        return null;
    }

    /** Core measure logic which animates size, offset and scale. */
    @Override
    public MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        long size;
        // A settled transition clears the cache, so the next transition picks its overlay again
        // instead of reusing the old direction.
        if (transition.currentState() == transition.targetState.getValue()) {
            // Transition settled: clear cached overlay
            cachedOverlay = null;
        } else if (cachedOverlay == null) {
            OffsetCalculator o = findOverlay();
            cachedOverlay = o == null ? InsetsProvider.TopStart : o;
        }

        boolean isLookahead = scope.isLookingAhead();
        EmptyMap emptyAlignment = EmptyMap.INSTANCE;

        if (isLookahead) {
            Placeable placeable = measurable.measure(constraints);
            // Width goes in the high 32 bits and height in the low 32; for 100 by 40 this gives
            // 0x0000006400000028. The mask stops a sign-extended height from overwriting the width
            // bits.
            size = ((long) placeable.width << 32) | (placeable.height & 0xFFFFFFFFL);
            // Recorded so that later main passes animate toward the lookahead size rather than the
            // current one.
            measuredSize = size;
            return scope.layout(
                    (int) (size >> 32),
                    (int) (size & 0xFFFFFFFFL),
                    emptyAlignment,
                    new PlaceLambda(placeable, 1));
        }

        if ((Boolean) visibleState.get()) {
            // The transform animations read their inputs from the lastMeasure snapshot, not from
            // this node's own fields.
            TransitionSnapshot snap = lastMeasure;
            AnimSpec enterAnim = snap.slide;
            SpecData data = snap.spec;
            AnimSpec exitAnim = snap.fade;
            TransitionState segment = snap.transition;
            EnterData enter = snap.enter;
            EnterStyle enterStyle = enter.style;
            ExitData exit = snap.exit;
            AnimSpec scaleAnimLocal = snap.scale;

            AnimHandle slide = null;
            if (enterAnim != null) {
                // The target is data.alpha only when data has values; otherwise null is passed as
                // the target.
                slide = enterAnim.animate(
                        new AnimInitializer(enter, exit, 0),
                        data.hasValues() ? Float.valueOf(data.alpha) : null,
                        null,
                        new AnimCallback(enter, exit, data, 0));
            }

            AnimHandle fade = null;
            if (exitAnim != null) {
                AnimInitializer initializer = new AnimInitializer(enter, exit, 1);
                // The fade animation gets data.scale as its target, plus a threshold taken from
                // scaleTarget, in which NaN or a missing holder becomes 0.
                Float targetScale = data.hasValues() ? Float.valueOf(data.scale) : null;
                FloatValue threshold;
                if (data.hasValues()) {
                    FloatHolder scaleTarget = data.scaleTarget;
                    float floatValue;
                    if (scaleTarget != null) {
                        float value = scaleTarget.value();
                        floatValue = Float.isNaN(value) ? 0.0F : value;
                    } else {
                        floatValue = 0.0F;
                    }
                    threshold = new FloatValue(floatValue);
                } else {
                    threshold = null;
                }
                fade = exitAnim.animate(initializer, targetScale, threshold, new AnimCallback(enter, exit, data, 1));
            }

            OriginValue initialOrigin;
            // Mirrors findOverlay: before entering, the enter style's size value is preferred and
            // the exit style's is the fallback; otherwise the exit style's is preferred. The
            // result is null when neither exists.
            if (segment.currentState() == EnterExitState.PreEnter) {
                SizeValue enterSize = enterStyle.sizeValue;
                if (enterSize != null) {
                    initialOrigin = new OriginValue(enterSize.packed);
                } else {
                    SizeValue exitSize = exit.style.sizeValue;
                    initialOrigin = exitSize != null ? new OriginValue(exitSize.packed) : null;
                }
            } else {
                SizeValue exitSize = exit.style.sizeValue;
                if (exitSize != null) {
                    initialOrigin = new OriginValue(exitSize.packed);
                } else {
                    SizeValue enterSize = enterStyle.sizeValue;
                    initialOrigin = enterSize != null ? new OriginValue(enterSize.packed) : null;
                }
            }

            AnimHandle scaleHandle = null;
            if (scaleAnimLocal != null) {
                scaleHandle = scaleAnimLocal.animate(
                        SizeKeys.ANIM_SIZE,
                        data.hasValues() ? new OriginValue(data.transformOrigin) : null,
                        null,
                        new Combiner(initialOrigin, enter, exit, data));
            }
            // Bundles the alpha, scale and transform-origin handles, any of which may be null, for
            // the placement lambda.
            Combiner combiner = new Combiner(data, slide, fade, scaleHandle, 0);

            Placeable placeable = measurable.measure(constraints);
            long width = ((long) placeable.width << 32) | (placeable.height & 0xFFFFFFFFL);

            // Example: if lookahead stored 200 by 80 but the child now measures 100 by 40,
            // measured is 200 by 80; without a lookahead value it is 100 by 40.
            long measured = !TimeValue.isSameTime(measuredSize, 0x8000000080000000L)
                    ? measuredSize
                    : width;

            AnimHandle sizeAnim = null;
            if (slideAnim != null) {
                sizeAnim = slideAnim.animate(
                        enterListener,
                        null,
                        null,
                        new TimeLambda(this, measured, 0));
            }
            // Without a size animation, the child's own size is used, then clamped to the incoming
            // constraints.
            long animatedSize = sizeAnim != null ? ((TimeValue) sizeAnim.getValue()).value : width;
            size = Bounds.constrain(constraints, animatedSize);

            long offsetAttrs = fadeAnim != null
                    ? ((LongBox) fadeAnim.animate(SizeKeys.ANIM_OFFSET, null, null, new TimeLambda(this, measured, 2)).getValue()).value
                    : 0L;

            AnimHandle posAnim = null;
            if (scaleAnim != null) {
                LongBox targetOffset = animSpec.hasValues() ? new LongBox(animSpec.offset) : null;
                OffsetPair offsetThreshold;
                if (animSpec.hasValues()) {
                    // The threshold components come from the zero offset, with NaN mapped to 0.
                    float x = Offsets.getX(0L);
                    float y = Offsets.getY(0L);
                    offsetThreshold = new OffsetPair(Float.isNaN(x) ? 0.0f : x, Float.isNaN(y) ? 0.0f : y);
                } else {
                    offsetThreshold = null;
                }
                posAnim = scaleAnim.animate(
                        exitListener,
                        targetOffset,
                        offsetThreshold,
                        new TimeLambda(this, measured, 1));
            }

            // Unpacks the constrained animated size; the LayoutLambda also receives the child
            // size, the reference size and the animated offset so it can position the placeable
            // inside that box.
            int width2 = (int) (size >> 32);
            int height2 = (int) (size & 0xFFFFFFFFL);
            return scope.layout(width2, height2, emptyAlignment,
                    new LayoutLambda(this, posAnim, width, measured, size, placeable, offsetAttrs, combiner));
        }

        // Not visible: measures and places the child directly, with no animation.
        Placeable placeable = measurable.measure(constraints);
        return scope.layout(
                placeable.width,
                placeable.height,
                emptyAlignment,
                new PlaceLambda(placeable, 2));
    }

    /** No semantics to apply. */
    @Override
    public void applySemantics(SemanticsNode semantics) {
    }
}
