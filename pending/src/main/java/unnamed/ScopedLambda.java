package unnamed;

/**
 * Two-argument composable callback. Kind 0 renders TransitionContent and kind 1 renders through
 * ContinuationHelper, each with the arguments captured at construction.
 */
public final class ScopedLambda extends LambdaBase implements Function2 {
    public final int kind;
    public final Object state;
    public final ComposeCallback body;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final FunctionMarker arg4;
    public final int flags;

    /**
     * Sets kind 1. The five callbacks are stored in the order given, as body, arg1, arg2, arg3 and
     * arg4, and are passed on in that same order.
     */
    public ScopedLambda(NavController controller, ComposeCallback zoomIn, ComposeCallback zoomInExit,
                        ComposeCallback bottomSlide, ComposeCallback topSlide,
                        ComposeCallback scale, int flags) {
        super(2);
        this.kind = 1;
        this.state = controller;
        this.body = zoomIn;
        this.arg1 = zoomInExit;
        this.arg2 = bottomSlide;
        this.arg3 = topSlide;
        this.arg4 = scale;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object owner1, Object overload2) {
        switch (this.kind) {
            case 0 -> {
                Composer composer = (Composer) owner1;
                ((Number) overload2).intValue();
                TransitionState state = (TransitionState) this.state;
                Modifier modifier = (Modifier) this.arg1;
                EnterData enter = (EnterData) this.arg2;
                ExitData exit = (ExitData) this.arg3;
                ContentOptions options = (ContentOptions) this.arg4;

                // The lowest bit is always set before the flags are forwarded.
                int changed = CoroutineUtils.updateChangedFlags(this.flags | 1);
                TransitionContent.render(
                        state,
                        this.body,
                        modifier,
                        enter,
                        exit,
                        options,
                        composer,
                        changed
                );
                return Unit.INSTANCE;
            }
            default -> {
                Composer composer = (Composer) owner1;
                ((Number) overload2).intValue();
                NavController controller = (NavController) this.state;
                ComposeCallback zoomInEnter = (ComposeCallback) this.arg1;
                ComposeCallback zoomInExit = (ComposeCallback) this.arg2;
                ComposeCallback bottomEnter = (ComposeCallback) this.arg3;
                ComposeCallback topEnter = (ComposeCallback) this.arg4;

                int changed = CoroutineUtils.updateChangedFlags(this.flags | 1);
                ContinuationHelper.render(
                        controller,
                        this.body,
                        zoomInEnter,
                        zoomInExit,
                        bottomEnter,
                        topEnter,
                        composer,
                        changed
                );
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets kind 0. arg1 to arg4 must hold a Modifier, EnterData, ExitData and ContentOptions,
     * matching the casts in invoke.
     */
    public ScopedLambda(TransitionState state, ComposeCallback body, Modifier arg1, EnterData arg2,
                        ExitData arg3, ContentOptions arg4, int flags) {
        super(2);
        this.kind = 0;
        this.state = state;
        this.body = body;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.flags = flags;
    }
}
