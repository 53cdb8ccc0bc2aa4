/*
 * Runs one of several suspended tasks chosen by caseId, first casting target to the type that case
 * expects. The cases run a block in a scope, run a scan request on a dispatcher, load a session's
 * pending entry, check settings proposals, and fetch update info and publish it. The last case
 * checks for updates and keeps any beta password found. Cancellation is always rethrown, while
 * other exceptions in the last case become a Failure.
 */
package unnamed

import com.lornera.cjd.data.UpdateInfo
import com.lornera.cjd.ui.update.UpdateViewModel
import java.util.concurrent.CancellationException
import unnamed.ActivationShell as SettingsProvider
import unnamed.ErrorResult as Failure
import unnamed.SourceCheckTask as UpdateCheckTask
import unnamed.UpdateManager as UpdateRepository
import unnamed.UpdateScanRequest as ScanRequest
import unnamed.UpdateSessionHolder as SessionHolder

// caseId selects which suspended task is run against target.
class UpdateCoroutine(
    private val caseId: Int,
    private val target: Any
) {
    suspend fun run(): Any? {
        // Any caseId outside 0 to 5 goes to the else branch. A target of the wrong type for its
        // case throws ClassCastException at the cast.
        return when (caseId) {
            0 -> {
                val block = target as Function2<Any?, Any?, Any?>
                FlowBuilder.runInScope(block)
                Unit
            }
            1 -> {
                val request = target as ScanRequest
                ContextRunner.runWithContext(DispatcherGroup.instance, ScanRequestTask(request, null, 1))
            }
            2 -> {
                val source = target as SessionSource
                val pending = source.pendingEntry()
                // The pending entry's two components reach the loader only when an entry exists
                // and the loader is non-null; otherwise nothing loads and the case still returns
                // Unit.
                if (pending != null) {
                    val end = pending.component1()
                    val err = pending.component2()
                    val state = source.loader
                    if (state != null) {
                        state.load(end, err)
                    }
                }
                Unit
            }
            3 -> {
                val proposals = target as List<*>
                SettingsProvider.checkSettingsMatch(proposals, path = null, preserveTags = true)
            }
            4 -> {
                val holder = target as SessionHolder
                // The holder is awaited before its pending entry is looked up, which case 2 does
                // not do.
                holder.awaitReady()
                val pending = SessionHolder.findPendingEntry(holder)
                if (pending != null) {
                    val end = pending.component1()
                    val err = pending.component2()
                    val state = holder.cursorLoader
                    if (state != null) {
                        state.load(end, err)
                    }
                }
                // Set even when nothing was pending or the loader was null.
                holder.completed = true
                Unit
            }
            5 -> {
                val repository = target as UpdateRepository
                val delegate = FetchCallback(4, repository)
                val result = FlowBuilder.runInScope(UpdateCheckTask(repository, delegate, null))
                // Only a Success publishes its UpdateInfo; the result is returned unchanged
                // whether or not it succeeded.
                if (result is Success<*>) {
                    val info = (result as Success<*>).value as UpdateInfo
                    repository.stateFlow.publish(info)
                }
                result
            }
            else -> {
                val viewModel = target as UpdateViewModel
                // A CancellationException from the check is rethrown so cancellation propagates,
                // and any other exception returns a Failure at once.
                val seedResult = try {
                    (viewModel.updateRepository as UpdateRepository).checkUpdate(true)
                } catch (cause: CancellationException) {
                    throw cause
                } catch (cause: Exception) {
                    return Failure(cause)
                }
                try {
                    if (seedResult is Success<*>) {
                        // The password is copied only when the info, its appConfig and
                        // betaPassword are all non-null; otherwise the view model keeps its
                        // earlier value.
                        val info = (seedResult as Success<*>).valueOrNull() as UpdateInfo?
                        if (info != null) {
                            val existing = info.appConfig
                            if (existing != null) {
                                val betaPassword = existing.betaPassword
                                if (betaPassword != null) {
                                    viewModel.latestFetchedBetaPassword = betaPassword
                                }
                            }
                        }
                    }
                    seedResult
                } catch (cause: CancellationException) {
                    throw cause
                } catch (cause: Exception) {
                    Failure(cause)
                }
            }
        }
    }
}
