package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Shows a toast from any thread (posted to the main thread). duration: 0 short, 1 long. */
object ToastUtils {
    /** The main thread's handler (read by ContinuationTask's operation-result toast). */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** The same handler under the name MainActivity reads. */
    @JvmField
    val mainHandler = handler

    /** A short toast for an operation that succeeded (ContinuationTask kind 3). */
    @JvmStatic
    fun showSuccess(context: Context, text: CharSequence) = show(context, text, 0)

    /** A short toast for an operation that failed (ContinuationTask kind 3). */
    @JvmStatic
    fun showError(context: Context, text: CharSequence) = show(context, text, 0)

    @JvmStatic
    @JvmOverloads
    fun show(context: Context, text: CharSequence, duration: Int = 0) {
        val app = context.applicationContext ?: context
        val show = Runnable {
            Toast.makeText(app, text, if (duration == 1) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else handler.post(show)
    }

    /** A short toast, as the first commit's callers name it. */
    @JvmStatic
    fun showToast(context: Context, text: CharSequence) = show(context, text, 0)
}
