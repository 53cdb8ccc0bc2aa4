/*
 * Defers one of two composable calls until invoke receives the Composer. The constructor sets kind
 * 0 or 1 and stores its arguments in shared slots. Kind 0 passes a Transition, content body,
 * modifier, enter and exit transitions and options to AnimatedVisibilityImpl. Kind 1 passes a
 * NavController and five callbacks to ContinuationHelper.render. Both branches return Unit.
 */
package unnamed;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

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
     * Selects kind 1; the callbacks are stored in order in body and arg1 through arg4, and invoke
     * passes them to render in that same order.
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
                Transition state = (Transition) this.state;
                Modifier modifier = (Modifier) this.arg1;
                EnterTransition enter = (EnterTransition) this.arg2;
                ExitTransition exit = (ExitTransition) this.arg3;
                ContentOptions options = (ContentOptions) this.arg4;

                // Sets the low bit of the stored changed mask before passing it on, as Compose
                // restart lambdas do with their changed flags.
                int changed = CoroutineUtils.updateChangedFlags(this.flags | 1);
                AnimatedVisibilityKt.AnimatedVisibilityImpl(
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
            // Every kind other than 0 takes this branch.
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
     * Selects kind 0; the slots hold the modifier, the enter and exit transitions and the options,
     * in the order the AnimatedVisibilityImpl call reads them.
     */
    public ScopedLambda(Transition state, ComposeCallback body, Modifier arg1, EnterTransition arg2,
                        ExitTransition arg3, ContentOptions arg4, int flags) {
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
