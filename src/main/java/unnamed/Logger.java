package unnamed;

import android.util.Log;

/**
 * The app's log helper (missing from the first commit), written from its callers: only the
 * members they call.
 */
public final class Logger {
    private static final String TAG = "Toolbox";

    private Logger() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
