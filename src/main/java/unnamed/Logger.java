package unnamed;

import android.util.Log;

/**
 * Reports of the minified build's merged message helpers, as the callers use them: each writes its
 * message to the Android log and returns, and the caller then goes on with its own fallback (a
 * plain return or null).
 */
public final class Logger {
    private static final String TAG = "PelriZa";

    private Logger() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void illegalArgument(String message) {
        Log.e(TAG, message, new IllegalArgumentException(message));
    }

    public static void illegalState(String message) {
        Log.e(TAG, message, new IllegalStateException(message));
    }

    /** Kotlin's error() without a message: throws IllegalStateException (StateResetAction case 10). */
    public static void fail() {
        throw new IllegalStateException();
    }

    /** Kotlin's require(...) failure: throws IllegalArgumentException with the message. */
    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Kotlin's check(...) failure: throws IllegalStateException with the message. */
    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    /** An index check's failure: throws IndexOutOfBoundsException with the message. */
    public static void failIndex(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
