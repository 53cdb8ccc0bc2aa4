package unnamed;

/** kotlin.Result's exceptionOrNull on a Result value as Java sees it (the value, or a Result.Failure). */
public final class Results {
    private Results() {
    }

    public static Throwable exceptionOrNull(Object outcome) {
        return outcome instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) outcome).exception : null;
    }
}
