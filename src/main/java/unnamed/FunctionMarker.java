package unnamed;

import kotlin.Function;

/**
 * The minified build's name for kotlin's Function marker interface (the common type of every
 * lambda), as ScopedLambda's last slot holds either a content lambda or a transition callback.
 */
@SuppressWarnings("rawtypes")
public interface FunctionMarker extends Function {
}
