package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * The minified build's name for AnimatedVisibility's content lambda
 * (AnimatedVisibilityScope.() -> Unit, composable), as ScopedLambda kind 0 passes it on.
 */
@SuppressWarnings("rawtypes")
public interface ContentOptions extends Function3, FunctionMarker {
}
