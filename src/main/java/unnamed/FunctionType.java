package unnamed;

/** The minified build's name for kotlin's Function, the supertype of every function object. */
public interface FunctionType<R> extends kotlin.Function<R> {
}
