package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The minified build's name for kotlin's function-reference base (a class of the form
 * {@code ::handleClick} that also runs the function). Joined to the real class by extending it,
 * with the constructor its subclasses call.
 */
public class FunctionReference extends FunctionReferenceImpl {
    public FunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
