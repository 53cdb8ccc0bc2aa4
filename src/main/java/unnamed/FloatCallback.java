package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The minified build's name for kotlin's Function1 (a one-argument lambda). Joined to the real
 * interface by extending it, so the classes that implement it are Function1s.
 */
public interface FloatCallback<P, R> extends Function1<P, R>, FunctionType<R> {
}
