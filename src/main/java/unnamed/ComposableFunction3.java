package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * The minified build's name for kotlin's Function3 (a three-argument lambda, e.g. a composable
 * content slot). Joined to the real interface by extending it.
 */
public interface ComposableFunction3<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
}
