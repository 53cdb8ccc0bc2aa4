/*
 * Runs one of three suspendable actions chosen by the constructor, each as a resumable state
 * machine driven by step. Kind 0 waits, sends an animation speed request through ReadyShell with
 * the stored Context, and reports the outcome by toast or through DiagnosticReporter. Kind 1 packs
 * the speed into a km1 value, hands it to a provider taken from the zw callback, and returns a
 * float read from the reply. Kind 2 passes the speed as a target to td.b with a fixed spec. invoke
 * always builds a fresh copy with create and starts that copy at step 0.
 */
package unnamed

import android.content.Context
import com.lornera.cjd.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

class AnimSpeedCommand : zk2, yj0 {

    /**
     * Resume point, set just before each call that may return the suspended marker, so the next
     * invokeSuspend continues after that call. Any value the current kind does not expect reaches
     * f.s and returns null.
     */
    @JvmField
    var step: Int = 0

    /**
     * Fixed by the constructor used: 0 for the Context form, 1 for the zw form and 2 for the td
     * form. Both create and invokeSuspend branch on it.
     */
    @JvmField
    val kind: Int

    @JvmField
    var speed: Float = 0f

    /**
     * Holds the Context, zw or td that matches kind, and is cast back to that type without checks.
     */
    @JvmField
    val payload: Any?

    constructor(speed: Float, context: Context, continuation: Continuation<*>?) : super(2, continuation) {
        kind = 0
        this.speed = speed
        payload = context
    }

    constructor(animatable: td, speed: Float, continuation: Continuation<*>?) : super(2, continuation) {
        kind = 2
        payload = animatable
        this.speed = speed
    }

    constructor(callback: zw, continuation: Continuation<*>?) : super(2, continuation) {
        kind = 1
        payload = callback
    }

    /**
     * Builds a new instance that carries the same payload. Only kind 1 reads value, taking the
     * speed from it as a float, so an Int 2 gives 2.0f. Kinds 0 and 2 keep this object's speed and
     * ignore value.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> = when (kind) {
        0 -> AnimSpeedCommand(speed, payload as Context, completion)
        1 -> {
            val command = AnimSpeedCommand(payload as zw, completion)
            command.speed = (value as Number).toFloat()
            command
        }
        else -> AnimSpeedCommand(payload as td, speed, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as AnimSpeedCommand).invokeSuspend(iv2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = j20.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val context = payload as Context
                if (step != 0) {
                    if (step != 1) {
                        if (step != 2) {
                            f.s("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    } else {
                        w00.S(result)
                    }
                } else {
                    w00.S(result)
                    step = 1
                    // Give the system a second before sending the command.
                    if (x10.H(1000L, this) === suspended) {
                        return suspended
                    }
                }
                // Reached fresh after the wait or on resume at step 1, and both of these send the
                // request. Only a resume at step 2 skips straight to reading the request's result.
                try {
                    val ok: Any?
                    if (step == 2) {
                        w00.S(result)
                        ok = result
                    } else {
                        val s = FormatUtils.formatFloat(speed)
                        val request = AnimationSpeedRequest(s, null, 0)
                        step = 2
                        ok = ReadyShell.execute(context, request, this)
                        if (ok === suspended) {
                            return suspended
                        }
                    }
                    // The execute result must be a Boolean. A false result and any thrown
                    // exception lead to the same failure report.
                    if (ok as Boolean) {
                        ToastUtils.showToast(
                            context,
                            "\u52a8\u753b\u901f\u5ea6\u8bbe\u7f6e\u5df2\u6267\u884c\uff1a" + FormatUtils.formatFloat(speed)
                        )
                        FormatUtils.formatFloat(speed)
                        return iv2.a
                    }
                    val message = context.getString(R.string.adb_command_failed)
                    DiagnosticReporter.report(context, message, null, 12)
                    FormatUtils.formatFloat(speed)
                    return iv2.a
                } catch (e: Exception) {
                    // Cancellation is rethrown rather than reported, so cancelling the caller
                    // still ends this command.
                    if (e is CancellationException) throw e
                    val message = context.getString(R.string.adb_command_failed)
                    DiagnosticReporter.report(context, message, null, 12)
                    return iv2.a
                }
            }
            1 -> {
                val callback = payload as zw
                val out: Any?
                if (step != 0) {
                    if (step != 1) {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    w00.S(result)
                    out = result
                } else {
                    w00.S(result)
                    // A missing provider ends the command with an exception before callback.a.d.c
                    // runs or step changes.
                    val provider = callback.a.d.e.g(fa2.e) as yj0?
                        ?: throw lf0.c("Required value was null.")
                    callback.a.d.c(pa2.v)
                    // x = 0 in the high 32 bits, y = speed in the low 32 bits.
                    val delta = java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32 or
                        (java.lang.Float.floatToRawIntBits(speed).toLong() and 0xffffffffL)
                    // The mask keeps a negative speed's bits from sign-extending into the high
                    // half. For example, -1.0f has bits 0xBF800000, which as a plain Long would
                    // fill the top 32 bits with ones; masked, the packed value is
                    // 0x00000000BF800000.
                    val value = km1(delta)
                    step = 1
                    out = provider.invoke(value, this)
                    if (out === suspended) {
                        return suspended
                    }
                }
                // Only the low 32 bits of the reply are read back as a float, the same half the
                // speed was packed into.
                val f = java.lang.Float.intBitsToFloat((out as km1).a.toInt())
                return f
            }
            else -> {
                if (step != 0) {
                    if (step == 1) {
                        w00.S(result)
                        return iv2.a
                    }
                    f.s("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                w00.S(result)
                val animatable = payload as td
                val target = speed
                // The spec is rebuilt from fixed arguments on every run, so speed is the only
                // value taken from the caller.
                val spec = wb1.C(140, 2, k81.c)
                step = 1
                if (td.b(animatable, target, spec, null, this, 12) === suspended) {
                    return suspended
                }
                return iv2.a
            }
        }
    }
}
