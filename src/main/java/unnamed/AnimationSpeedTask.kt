package unnamed

import android.content.Context
import com.lornera.cjd.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

/**
 * AnimSpeedCommand's app kind (0: wait a second, send the animation speed through the privileged
 * shell, report the outcome), taken over here because AnimSpeedCommand is a MIXED file whose other
 * kinds (a scroll fling and an Animatable run of Compose) stay in pending. ReadyShell.execute is
 * ActivationShell.runWithContext.
 */
class AnimationSpeedTask(private val speed: Float, private val context: Context) {
    suspend fun run() {
        // Give the system a second before sending the command.
        delay(1000L)
        try {
            val s = FormatUtils.formatFloat(speed)
            val request = AnimationSpeedRequest(s)
            val ok = ActivationShell.runWithContext(context, request)
            // A false result and any thrown exception lead to the same failure report.
            if (ok) {
                ToastUtils.show(
                    context,
                    "\u52a8\u753b\u901f\u5ea6\u8bbe\u7f6e\u5df2\u6267\u884c\uff1a" + FormatUtils.formatFloat(speed),
                    0
                )
                return
            }
            val message = context.getString(R.string.adb_command_failed)
            DiagnosticReporter.report(context, message, null, 12)
        } catch (e: Exception) {
            // Cancellation is rethrown rather than reported, so cancelling the caller still ends
            // this command.
            if (e is CancellationException) throw e
            val message = context.getString(R.string.adb_command_failed)
            DiagnosticReporter.report(context, message, null, 12)
        }
    }
}
