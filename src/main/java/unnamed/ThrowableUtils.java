package unnamed;

import kotlin.ExceptionsKt;

/** The minified build's name for kotlin's Throwable.stackTraceToString (ExceptionsKt). */
public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    public static String stackTraceToString(Throwable throwable) {
        return ExceptionsKt.stackTraceToString(throwable);
    }
}
