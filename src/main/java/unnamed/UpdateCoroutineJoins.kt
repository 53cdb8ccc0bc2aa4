package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/*
 * The names the first commit's UpdateCoroutine.kt uses and nothing in the tree defines, written
 * from UpdateCoroutine (their only caller) with only the members it calls. Its cases 0-4 are
 * R8-merged bodies whose types the first commit lacks: those types declare what the cases call.
 */

/** kotlinx.coroutines' coroutineScope, which cases 0 and 5 call runInScope. */
object FlowBuilder {
    suspend fun <R> runInScope(block: suspend CoroutineScope.() -> R): R = coroutineScope(block)

    /** Case 0's block, a suspend lambda of a scope cast only to Function2. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("runLambdaInScope")
    suspend fun runInScope(block: Function2<Any?, Any?, Any?>): Any? =
        coroutineScope(block as suspend CoroutineScope.() -> Any?)
}

/** The dispatcher case 1 runs its scan request on. */
object DispatcherGroup {
    val instance: CoroutineContext = Dispatchers.Default
}

/** kotlinx.coroutines' withContext, which case 1 calls ContextRunner.runWithContext. */
suspend fun <T> ContextRunner.runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    withContext(context, block)

/** Case 1's scan request (UpdateCoroutine imports it as ScanRequest): the work that scans. */
fun interface UpdateScanRequest {
    suspend fun scan(): Any?
}

/** Case 1's task: runs the scan request in the scope withContext gives. */
class ScanRequestTask(
    private val request: UpdateScanRequest,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = request.scan()
}

/** What loads a pending entry's two components (cases 2 and 4). */
fun interface PendingEntryLoader {
    suspend fun load(end: Any?, err: Any?)
}

/** Case 2's session: its pending entry, if any, and the loader for it. */
interface SessionSource {
    fun pendingEntry(): Pair<Any?, Any?>?
    val loader: PendingEntryLoader?
}

/**
 * Case 4's session (UpdateCoroutine imports it as SessionHolder): awaited before its pending
 * entry is looked up, then marked completed.
 */
interface UpdateSessionHolder {
    suspend fun awaitReady()
    fun pendingEntry(): Pair<Any?, Any?>?
    val cursorLoader: PendingEntryLoader?
    var completed: Boolean

    companion object {
        fun findPendingEntry(holder: UpdateSessionHolder): Pair<Any?, Any?>? = holder.pendingEntry()
    }
}

/**
 * Case 3: ActivationShell.checkSettingsMatch over the proposals (namespace, key, expected value),
 * through path (null: the batch read) and expecting them to match when preserveTags is set.
 */
@Suppress("UNCHECKED_CAST")
suspend fun ActivationShell.checkSettingsMatch(proposals: List<*>, path: RouteType?, preserveTags: Boolean): Boolean =
    checkSettingsMatch(proposals as List<Triple<String, String, String>>, path, preserveTags)

/** Case 5's transform of a fetched source: the fetched UpdateInfo as a found update. */
class FetchCallback(
    @Suppress("UNUSED_PARAMETER") id: Int,
    @Suppress("UNUSED_PARAMETER") manager: UpdateManager,
) : suspend (Any?, String) -> Any? {
    override suspend fun invoke(info: Any?, source: String): Any? = Success(info)
}

/**
 * Case 5's check (UpdateCoroutine imports it as UpdateCheckTask): UpdateCheckTask's race of the
 * two sources in the scope it runs in.
 */
class SourceCheckTask(
    private val manager: UpdateManager,
    private val callback: suspend (Any?, String) -> Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Result2<*> {
    override suspend fun invoke(scope: CoroutineScope): Result2<*> = UpdateCheckTask().checkForUpdate(manager, callback, scope)
}

/** Sets a state flow's value (case 5 publishes the found UpdateInfo). */
fun <T> MutableStateFlow<T>.publish(value: T) {
    this.value = value
}

/** A Success's data, read as value and valueOrNull() by UpdateCoroutine. */
val Success<*>.value: Any?
    get() = data

fun Success<*>.valueOrNull(): Any? = data
