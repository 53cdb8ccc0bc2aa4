/*
 * Runs one of four suspendable tasks selected by mode, each a state machine that records its
 * resume point in step. Mode 0 waits on a vv0 handle, then feeds a jf1 action first a new vx1 and
 * then a wx1 wrapping it. Mode 1 hands a TextClassifier, text and delay to cw1.a. Mode 2 builds a
 * ScrollOffsetCalculator and passes it, with a value derived from delay, to aj2.c. Mode 3
 * optionally calls the fp2 holder's u callback with delay wrapped in km1, then runs jp2 with its
 * ep2 argument.
 */
package unnamed

import android.view.textclassifier.TextClassifier
import kotlin.coroutines.Continuation

class MultiStepJob : zk2, yj0 {

    /**
     * Resume point, set just before each call that can return the suspended marker. Values a mode
     * does not expect end in f.s and a null return.
     */
    @JvmField
    var step: Int = 0

    /**
     * Modes 0 and 2 come from the general constructor, 1 from the text constructor and 3 from the
     * holder constructor. Any value other than 0, 1 or 2 takes the mode 3 paths.
     */
    @JvmField
    val mode: Int

    /**
     * Its type depends on mode (vv0, cw1, b82 or jp2), and it is cast without checks.
     */
    @JvmField
    val target: Any?

    @JvmField
    val owner: Any?

    @JvmField
    val delay: Long

    /**
     * The only mutable payload. It holds the create value in modes 1 and 2, the fp2 holder in mode
     * 3, and in mode 0 the wx1 kept across the second suspension.
     */
    @JvmField
    var input: Any? = null

    constructor(holder: fp2, delay: Long, runner: jp2, argument: ep2, continuation: Continuation<*>?) : super(2, continuation) {
        mode = 3
        input = holder
        this.delay = delay
        target = runner
        owner = argument
    }

    constructor(delay: Long, classifierHost: cw1, text: CharSequence, continuation: Continuation<*>?) : super(2, continuation) {
        mode = 1
        target = classifierHost
        owner = text
        this.delay = delay
    }

    constructor(target: Any?, delay: Long, owner: Any?, continuation: Continuation<*>?, mode: Int) : super(2, continuation) {
        this.mode = mode
        this.target = target
        this.delay = delay
        this.owner = owner
    }

    /**
     * Modes 1 and 2 need the invocation value, so it is stored as input. Modes 0 and 3 ignore it,
     * and mode 3 carries its existing holder over.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> {
        return when (mode) {
            0 -> MultiStepJob(target, delay, owner, completion, 0)
            1 -> {
                val job = MultiStepJob(delay, target as cw1, owner as CharSequence, completion)
                job.input = value
                job
            }
            2 -> {
                val job = MultiStepJob(target, delay, owner, completion, 2)
                job.input = value
                job
            }
            else -> MultiStepJob(input as fp2, delay, target as jp2, owner as ep2, completion)
        }
    }

    /**
     * Each call runs a fresh copy from step 0, so this instance's step and input are never reused.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as MultiStepJob).invokeSuspend(iv2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = j20.COROUTINE_SUSPENDED
        when (mode) {
            0 -> {
                val action = owner as jf1
                val wrapped: wx1
                if (step == 0 || step == 1) {
                    if (step == 0) {
                        w00.S(result)
                        val handle = target as vv0
                        step = 1
                        if (handle.Z(this) === suspended) {
                            return suspended
                        }
                    } else {
                        w00.S(result)
                    }
                    // Reached after the handle call, whether that call finished at once or was
                    // resumed at step 1.
                    val initial = vx1()
                    wrapped = wx1(initial)
                    // Kept in a field because the wrapper must survive the suspension inside the
                    // first action.a call before it is passed on. It is cleared once the second
                    // call is made.
                    input = wrapped
                    step = 2
                    if (action.a(initial, this) === suspended) {
                        return suspended
                    }
                } else if (step == 2) {
                    wrapped = input as wx1
                    w00.S(result)
                } else if (step == 3) {
                    w00.S(result)
                    return iv2.a
                } else {
                    f.s("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                input = null
                step = 3
                if (action.a(wrapped, this) === suspended) {
                    return suspended
                }
                return iv2.a
            }
            1 -> {
                if (step != 0) {
                    if (step == 1) {
                        w00.S(result)
                        return iv2.a
                    }
                    f.s("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                w00.S(result)
                // input here is the value given to create, so invoke must receive a TextClassifier
                // as its first argument or this cast fails.
                val classifier = input as TextClassifier
                val classifierHost = target as cw1
                val text = owner as CharSequence
                step = 1
                if (cw1.a(classifierHost, text, delay, classifier, this) === suspended) {
                    return suspended
                }
                return iv2.a
            }
            2 -> {
                if (step != 0) {
                    if (step == 1) {
                        w00.S(result)
                        return iv2.a
                    }
                    f.s("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                w00.S(result)
                val logic = target as b82
                val scope = input as z72
                // In this mode, delay is used only as the input to logic.h.
                val velocity = logic.h(delay)
                val calculator = ScrollOffsetCalculator(owner as x02, logic, scope, 13)
                step = 1
                if (aj2.c(velocity, null, calculator, this, 12) === suspended) {
                    return suspended
                }
                return iv2.a
            }
            else -> {
                if (step == 0) {
                    w00.S(result)
                    val callback = (input as fp2).u
                    // With no callback, step stays 0 and control goes straight to the runner,
                    // which sets step to 2.
                    if (callback != null) {
                        val offset = km1(delay)
                        step = 1
                        if (callback.invoke(offset, this) === suspended) {
                            return suspended
                        }
                    }
                } else if (step == 1) {
                    w00.S(result)
                } else if (step == 2) {
                    w00.S(result)
                    return iv2.a
                } else {
                    f.s("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val runner = target as jp2
                val argument = owner as ep2
                step = 2
                // Resuming at step 2 returns at once, so the runner runs at most once per copy.
                if (runner.a(argument, this) === suspended) {
                    return suspended
                }
                return iv2.a
            }
        }
    }
}
