package unnamed

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlin.coroutines.Continuation

/*
 * The names the first commit's AppStateContinuation.java uses and nothing in the tree defines,
 * written from AppStateContinuation (their only caller) with only the members it calls: the
 * installed-app list of kinds 0 and 3 (its mode, filter, mapping and orders) and kind 2's
 * one-job-at-a-time runner. Where the first commit lacks a body, the owner declares that work.
 */

/** Which installed apps a list shows (kind 3 filters by it; kind 0 widens SYSTEM to ALL). */
enum class AppListMode { ALL, USER, SYSTEM }

/** Kind 3's filter (kind 26): ALL keeps every app, USER the non-system ones, SYSTEM the system ones. */
class FilterLambda(@Suppress("unused") @JvmField val kind: Int, @JvmField val mode: AppListMode) : (ApplicationInfo) -> Boolean {
    override fun invoke(info: ApplicationInfo): Boolean {
        val system = (info.flags and ApplicationInfo.FLAG_SYSTEM) != 0
        return when (mode) {
            AppListMode.ALL -> true
            AppListMode.USER -> !system
            AppListMode.SYSTEM -> system
        }
    }
}

/**
 * Kind 3's mapping (kind 18): each app's AppEntry (label, package, enabled, paused, system; the
 * icon is loaded apart, by kind 1), or null when its details can't be read.
 */
class MapLambda(
    @Suppress("unused") @JvmField val kind: Int,
    @JvmField val packageManager: PackageManager,
    @JvmField val mode: AppListMode,
) : (ApplicationInfo) -> AppEntry? {
    override fun invoke(info: ApplicationInfo): AppEntry? = try {
        AppEntry(
            packageManager.getApplicationLabel(info).toString(), info.packageName, null, info.enabled,
            (info.flags and ApplicationInfo.FLAG_SUSPENDED) != 0, (info.flags and ApplicationInfo.FLAG_SYSTEM) != 0
        )
    } catch (e: Exception) {
        null
    }
}

/** Kind 3's orders of AppEntry: kind 12 user apps before system apps, kind 13 by label. */
class CompareLambda(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        a as AppEntry
        b as AppEntry
        return if (kind == 12) compareValues(a.system, b.system) else compareValues(a.label, b.label)
    }
}

/** A thenBy (kind 2): ties of [first] are ordered by label. */
class ComparatorChain(@Suppress("unused") @JvmField val kind: Int, @JvmField val first: Comparator<Any?>) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val result = first.compare(a, b)
        return if (result != 0) result else compareValues((a as AppEntry).label, (b as AppEntry).label)
    }
}

/** Kind 2's runner: at most one job in [activeJob]; each new job waits for the previous one to end. */
abstract class SingleJobRunner {
    @JvmField
    val activeJob: AtomicReference<Job?> = AtomicReference(null)

    /** The work each job runs (the first commit lacks its body). */
    abstract suspend fun runJob()
}

/** Kind 2's job (kind 18): cancels and waits for the previous job, then runs the runner's work. */
class TaskLambda(
    private val previous: Job?,
    private val runner: SingleJobRunner,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("unused") private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        previous?.cancelAndJoin()
        runner.runJob()
    }
}
