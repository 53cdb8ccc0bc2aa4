/*
 * Checks each package name in packages in order and returns a PackageCheckSummary with one
 * ApkExportResult per entry. Before each check, a ProgressUpdateTask with the element's zero-based
 * index runs on Dispatchers.Main. When that task suspends, every local is saved to the matching
 * field and restored when label is 1. A check that throws is turned into a failed ApkExportResult
 * with a readable message, so one failing package does not stop the loop.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import kotlin.collections.collectionSizeOrDefault
import kotlin.collections.throwIndexOverflow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Checks every package in [packages], reporting progress on the main dispatcher before each one.
 */
class PackageStatusCoroutine(
    @JvmField val packages: List<*>,
    @JvmField val progress: ProgressCallback,
    @JvmField val appContext: Context,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * The fields from callback through nextIndex mirror the locals of invokeSuspend so the loop
     * can continue after the progress update suspends; they are read back only when label is 1.
     */
    @JvmField
    var callback: ProgressCallback? = null

    @JvmField
    var items: List<*>? = null

    @JvmField
    var savedContext: Context? = null

    @JvmField
    var destination: MutableCollection<Any?>? = null

    @JvmField
    var iterator: Iterator<*>? = null

    @JvmField
    var current: String? = null

    @JvmField
    var results: MutableCollection<Any?>? = null

    @JvmField
    var nextIndex = 0

    @JvmField
    var label = 0

    /**
     * The CoroutineScope passed to create; it is saved again before each suspension.
     */
    @JvmField
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = PackageStatusCoroutine(packages, progress, appContext, completion)
        coroutine.scope = value
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as PackageStatusCoroutine).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val currentScope = scope as CoroutineScope?
        val suspended = COROUTINE_SUSPENDED
        val callback: ProgressCallback
        val items: List<*>
        val ctx: Context
        val iterator: Iterator<*>
        var results: MutableCollection<Any?>
        var nextIndex: Int
        lateinit var destination: MutableCollection<Any?>
        lateinit var current: String
        val currentLabel = label
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            nextIndex = this.nextIndex
            results = this.results as MutableCollection<Any?>
            current = this.current as String
            iterator = this.iterator as Iterator<*>
            destination = this.destination as MutableCollection<Any?>
            ctx = this.savedContext as Context
            items = this.items as List<*>
            callback = this.callback as ProgressCallback
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            items = packages
            // collectionSizeOrDefault gives packages.size here, so the list is presized to hold
            // one result per element.
            results = ArrayList(items.collectionSizeOrDefault(10))
            iterator = items.iterator()
            ctx = appContext
            callback = progress
            nextIndex = 0
        }
        // A resumed call first checks the package whose progress update just finished.
        var checkCurrent = currentLabel != 0
        // Trace for ["a", "b"]: progress 0 for a, check a, progress 1 for b, check b, then the
        // iterator is empty and two results are returned; an empty list returns an empty summary
        // without any progress update.
        while (true) {
            if (checkCurrent) {
                var checked: Any?
                try {
                    // Any throwable from resolveApkPackage, including a SecurityException, is
                    // wrapped as a failure so it can be mapped to a result below.
                    checked = InsetsProvider.resolveApkPackage(ctx, current)
                } catch (e: Throwable) {
                    checked = ResultUtils.createFailure(e)
                }
                val error = ResultUtils.exceptionOrNull(checked)
                if (error != null) {
                    var message: String?
                    if (error is SecurityException) {
                        message = "\u7cfb\u7edf\u9650\u5236\uff0c\u65e0\u6cd5\u8bfb\u53d6\u6216\u5199\u5165\u5b89\u88c5\u5305"
                    } else {
                        message = error.message
                        if (message != null) {
                            if (message.isBlank()) {
                                message = null
                            }
                            if (message == null) {
                                message = "\u672a\u77e5\u9519\u8bef"
                            }
                        } else {
                            message = "\u672a\u77e5\u9519\u8bef"
                        }
                    }
                    // A failed check is recorded with current in both name fields, false, and the
                    // chosen message.
                    checked = ApkExportResult(current, current, false, null, null, message)
                }
                results.add(checked as ApkExportResult)
                // destination always refers to the same collection as results, so this keeps
                // adding to one list.
                results = destination
            }
            checkCurrent = true
            if (!iterator.hasNext()) {
                break
            }
            // The zero-based index is taken before the increment. It is negative only after the
            // Int counter overflows, which ends in throwIndexOverflow (an ArithmeticException).
            val index = nextIndex
            val next = iterator.next()
            nextIndex = index + 1
            if (index < 0) {
                throwIndexOverflow()
                throw NullPointerException()
            }
            // Elements must be Strings, otherwise this cast throws ClassCastException.
            current = next as String
            // The progress task gets the index from before the increment and the whole list, for
            // example index 0 for the first element.
            val task = ProgressUpdateTask(callback, index, items, null)
            // Every local is stored before the call, because a suspension returns out of this
            // method and the resume restarts it with only these fields.
            this.scope = currentScope
            this.callback = callback
            this.items = items
            this.savedContext = ctx
            this.destination = results
            this.iterator = iterator
            this.current = current
            this.results = results
            this.nextIndex = nextIndex
            this.label = 1
            val outcome = ResultUtils.withContext(Dispatchers.Main, task, this)
            if (outcome === suspended) {
                return suspended
            }
            destination = results
        }
        // Results keep the order of packages, since each one is appended right after its progress
        // update.
        return PackageCheckSummary(results as List<ApkExportResult>)
    }
}
