package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The minified build's name for kotlin's Function1 as ScopedLambda holds it: AnimatedVisibility's
 * visible predicate, or a navigation host's transition callbacks.
 */
@SuppressWarnings("rawtypes")
public interface ComposeCallback extends Function1, FunctionMarker {
}
