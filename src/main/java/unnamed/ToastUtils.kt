package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Shows a toast from any thread (posted to the main thread). duration: 0 short, 1 long. */
object ToastUtils {
    /** The main thread's handler, which toasts from other threads are posted to. */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(context: Context, text: CharSequence, duration: Int) {
        val app = context.applicationContext ?: context
        val show = Runnable {
            Toast.makeText(app, text, if (duration == 1) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else mainHandler.post(show)
    }
}
