package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The minified build's name for kotlin's Function0 (a click action without arguments; the
 * decompiled implementers name its one method invoke, b, execute, run, compute or perform).
 * Joined to the real interface by extending it, so the classes that implement it are Function0s;
 * raw, as kotlin's function-reference base (FunctionReference) implements Function raw.
 */
@SuppressWarnings("rawtypes")
public interface Action extends Function0, FunctionType {
}
