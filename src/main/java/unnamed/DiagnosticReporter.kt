package unnamed

import android.content.Context
import android.util.Log

/**
 * Reports a failed user action: logged, and shown to the user as a long toast. Written from its
 * callers (the first commit lacks it). The last argument of the decompiled calls is the Kotlin
 * default-argument mask and carries no meaning of its own.
 */
object DiagnosticReporter {
    private const val TAG = "DiagnosticReporter"

    @JvmStatic
    fun logException(context: Context, message: String, error: Throwable? = null, defaultsMask: Int = 0) {
        Log.w(TAG, message, error)
        ToastUtils.show(context, message, 1)
    }

    @JvmStatic
    fun report(context: Context, message: String, error: Throwable? = null, defaultsMask: Int = 0) {
        logException(context, message, error, defaultsMask)
    }
}
