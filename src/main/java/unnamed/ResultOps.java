package unnamed;

import kotlin.Result;

/** The minified build's name for kotlin's Result.exceptionOrNull on a boxed result (its failure's exception, else null). */
public final class ResultOps {
    private ResultOps() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
