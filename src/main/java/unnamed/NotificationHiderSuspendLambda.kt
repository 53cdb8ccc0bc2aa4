/*
 * Runs one job of NotificationHiderService chosen by mode: mode 0 waits 100 ms and then runs
 * initialScan, ignoring any Exception it throws; modes 1 and 2 each call rescan once. create
 * copies service and mode into a new instance, and invoke starts it with a successful Unit result.
 * Each mode sets label before its suspending call, returns COROUTINE_SUSPENDED if the call
 * suspends, and on resume checks the result with getOrThrow. Every completed run returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import com.lornera.cjd.notification.NotificationHiderService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.jvm.functions.Function2

class NotificationHiderSuspendLambda(
    @JvmField val service: NotificationHiderService,
    continuation: Continuation<*>?,
    @JvmField val mode: Int
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    @JvmField var label: Int = 0

    /**
     * The scope argument is ignored; any mode above 1 becomes 2.
     */
    override fun create(o: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val mode = this.mode
        val service = this.service
        return when (mode) {
            0 -> NotificationHiderSuspendLambda(service, continuation, 0)
            1 -> NotificationHiderSuspendLambda(service, continuation, 1)
            else -> NotificationHiderSuspendLambda(service, continuation, 2)
        }
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        val mode = this.mode
        val done = Result.success<Any?>(Unit)
        val scope = o as CoroutineScope?
        val continuation = o1 as Continuation<*>
        return when (mode) {
            0 -> (create(scope, continuation) as NotificationHiderSuspendLambda).invokeSuspend(done)
            1 -> (create(scope, continuation) as NotificationHiderSuspendLambda).invokeSuspend(done)
            else -> (create(scope, continuation) as NotificationHiderSuspendLambda).invokeSuspend(done)
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val mode = this.mode
        var done: Any? = Unit
        val service = this.service
        when (mode) {
            0 -> {
                // Waits 100 ms, then runs the initial scan; exceptions from the scan are ignored.
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        // Label 2 means initialScan has resumed; any Exception it failed with is
                        // dropped, so the run still ends with Unit.
                        if (label == 2) {
                            try {
                                result.getOrThrow()
                                return done
                            } catch (e: Exception) {
                                return done
                            }
                        }
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resumed after the delay; a failed delay rethrows here, and otherwise control
                    // falls through to the scan.
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    this.label = 1
                    if (ResultUtils.delay(100L, this) === COROUTINE_SUSPENDED) {
                        done = COROUTINE_SUSPENDED
                        return done
                    }
                }
                try {
                    // Label 2 is set before the scan so a suspended scan resumes into the branch
                    // above.
                    this.label = 2
                    if (NotificationHiderService.initialScan(service, this) !== COROUTINE_SUSPENDED) {
                        return done
                    }
                } catch (e: Exception) {
                    return done
                }
                done = COROUTINE_SUSPENDED
                return done
            }

            1 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        result.getOrThrow()
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    result.getOrThrow()
                    this.label = 1
                    // rescan's return value is only checked for suspension; otherwise the run ends
                    // with Unit.
                    if (service.rescan(this) === COROUTINE_SUSPENDED) {
                        done = COROUTINE_SUSPENDED
                    }
                }
                return done
            }

            else -> {
                // Same steps as mode 1.
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        result.getOrThrow()
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    result.getOrThrow()
                    this.label = 1
                    if (service.rescan(this) === COROUTINE_SUSPENDED) {
                        done = COROUTINE_SUSPENDED
                    }
                }
                return done
            }
        }
    }
}
