/*
 * Runs one of three suspendable actions chosen by the constructor, each as a resumable state
 * machine driven by step. Kind 0 waits, sends an animation speed request through ReadyShell with
 * the stored Context, and reports the outcome by toast or through DiagnosticReporter. Kind 1 packs
 * the speed into an Offset value, hands it to a provider taken from the ComposeScrollCaptureCallback,
 * and returns a float read from the reply. Kind 2 passes the speed as a target to
 * Animatable.animateTo with a fixed spec. invoke always builds a fresh copy with create and starts
 * that copy at step 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import com.lornera.cjd.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.throwOnFailure
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

class AnimSpeedCommand : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume point, set just before each call that may return the suspended marker, so the next
     * invokeSuspend continues after that call. Any value the current kind does not expect reaches
     * error, which throws an IllegalStateException.
     */
    @JvmField
    var step: Int = 0

    /**
     * Fixed by the constructor used: 0 for the Context form, 1 for the ComposeScrollCaptureCallback
     * form and 2 for the Animatable form. Both create and invokeSuspend branch on it.
     */
    @JvmField
    val kind: Int

    @JvmField
    var speed: Float = 0f

    /**
     * Holds the Context, ComposeScrollCaptureCallback or Animatable that matches kind, and is cast
     * back to that type without checks.
     */
    @JvmField
    val payload: Any?

    constructor(speed: Float, context: Context, continuation: Continuation<*>?) : super(2, continuation as Continuation<Any?>?) {
        kind = 0
        this.speed = speed
        payload = context
    }

    constructor(animatable: Animatable<Float, AnimationVector1D>, speed: Float, continuation: Continuation<*>?) : super(2, continuation as Continuation<Any?>?) {
        kind = 2
        payload = animatable
        this.speed = speed
    }

    constructor(callback: ComposeScrollCaptureCallback, continuation: Continuation<*>?) : super(2, continuation as Continuation<Any?>?) {
        kind = 1
        payload = callback
    }

    /**
     * Builds a new instance that carries the same payload. Only kind 1 reads value, taking the
     * speed from it as a float, so an Int 2 gives 2.0f. Kinds 0 and 2 keep this object's speed and
     * ignore value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (kind) {
        0 -> AnimSpeedCommand(speed, payload as Context, completion)
        1 -> {
            val command = AnimSpeedCommand(payload as ComposeScrollCaptureCallback, completion)
            command.speed = (value as Number).toFloat()
            command
        }
        else -> AnimSpeedCommand(payload as Animatable<Float, AnimationVector1D>, speed, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as AnimSpeedCommand).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val context = payload as Context
                if (step != 0) {
                    if (step != 1) {
                        if (step != 2) {
                            error("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    } else {
                        result.throwOnFailure()
                    }
                } else {
                    result.throwOnFailure()
                    step = 1
                    // Give the system a second before sending the command.
                    if (ResultUtils.delay(1000L, this) === suspended) {
                        return suspended
                    }
                }
                // Reached fresh after the wait or on resume at step 1, and both of these send the
                // request. Only a resume at step 2 skips straight to reading the request's result.
                try {
                    val ok: Any?
                    if (step == 2) {
                        result.throwOnFailure()
                        ok = result.getOrThrow()
                    } else {
                        val s = FormatUtils.formatFloat(speed)
                        val request = AnimationSpeedRequest(s)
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
                        return Unit
                    }
                    val message = context.getString(R.string.adb_command_failed)
                    DiagnosticReporter.report(context, message, null, 12)
                    FormatUtils.formatFloat(speed)
                    return Unit
                } catch (e: Exception) {
                    // Cancellation is rethrown rather than reported, so cancelling the caller
                    // still ends this command.
                    if (e is CancellationException) throw e
                    val message = context.getString(R.string.adb_command_failed)
                    DiagnosticReporter.report(context, message, null, 12)
                    return Unit
                }
            }
            1 -> {
                val callback = payload as ComposeScrollCaptureCallback
                val out: Any?
                if (step != 0) {
                    if (step != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                    out = result.getOrThrow()
                } else {
                    result.throwOnFailure()
                    // A missing provider ends the command with an exception before callback.a.d.c
                    // runs or step changes.
                    val provider = ScrollCaptureNodes.node(callback).unmergedConfig.getOrNull(SemanticsActions.ScrollByOffset) as Function2<Any?, Any?, Any?>?
                        ?: throw IllegalStateException("Required value was null.")
                    ScrollCaptureNodes.node(callback).unmergedConfig[SemanticsProperties.VerticalScrollAxisRange]
                    // x = 0 in the high 32 bits, y = speed in the low 32 bits.
                    val delta = java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32 or
                        (java.lang.Float.floatToRawIntBits(speed).toLong() and 0xffffffffL)
                    // The mask keeps a negative speed's bits from sign-extending into the high
                    // half. For example, -1.0f has bits 0xBF800000, which as a plain Long would
                    // fill the top 32 bits with ones; masked, the packed value is
                    // 0x00000000BF800000.
                    val value = Offset(delta)
                    step = 1
                    out = provider.invoke(value, this)
                    if (out === suspended) {
                        return suspended
                    }
                }
                // Only the low 32 bits of the reply are read back as a float, the same half the
                // speed was packed into.
                val f = java.lang.Float.intBitsToFloat((out as Offset).packedValue.toInt())
                return f
            }
            else -> {
                if (step != 0) {
                    if (step == 1) {
                        result.throwOnFailure()
                        return Unit
                    }
                    error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                result.throwOnFailure()
                val animatable = payload as Animatable<Float, AnimationVector1D>
                val target = speed
                // The spec is rebuilt from fixed arguments on every run, so speed is the only
                // value taken from the caller.
                val spec = tween<Float>(140, easing = FastOutLinearInEasing)
                step = 1
                if ((suspend { animatable.animateTo(target, spec) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                }
                return Unit
            }
        }
    }
}
