package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function3;

/**
 * A Kotlin composable card body handed to Java's rememberComposableLambda as a plain Function3:
 * the runtime checks a block's arity by the first FunctionN it implements, which for a
 * ComposableLambda is Function2.
 */
public final class CardBody implements Function3<Object, Object, Object, Object> {
    private final ComposableLambda body;

    public CardBody(ComposableLambda body) {
        this.body = body;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return body.invoke(scope, (Composer) composer, (Integer) changed);
    }
}
