package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The APK extractor's batch progress (PackageStatusCoroutine): receives the zero-based index of the package about to be checked (so the number already checked) and the number of packages. Written from its caller (the first commit lacks it). */
typealias ProgressCallback = (Int, Int) -> Unit

/** PackageStatusCoroutine's progress step, run on the main dispatcher before each package: hands the callback the index and the list's size. Written from its caller (the first commit lacks it). */
class ProgressUpdateTask(
    private val callback: ProgressCallback,
    private val index: Int,
    private val items: List<*>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = callback(index, items.size)
}
