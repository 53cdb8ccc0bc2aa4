package unnamed

import com.lornera.cjd.data.UpdateInfo

/**
 * The suspend blocks UpdateManager runs (written from its calls): the fetch of one version.json
 * address, the locked fetch of checkUpdate, and the fetch behind getUpdateLog. The calls'
 * continuation arguments are kept and unused.
 */
class UpdateFetchBlock(
    private val url: String,
    private val api: RemoteUpdateSource,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) {
    suspend fun run(): Result2<UpdateInfo> = api.fetchVersionInfo(url)
}

/** The check of each source in UpdateCoroutine's case 5: the source's version info as a Success. */
class GuardedBlock(
    private val manager: UpdateManager,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val id: Int,
) {
    /** The first commit's UpdateCoroutine case of that id (5: UpdateCheckTask's race of the two sources, a find published). */
    suspend fun run(): Result2<*> = UpdateCoroutine(id, manager).run() as Result2<*>
}

/** getUpdateLog's fetch: a check that may use the recent cache. */
class UpdateLogBlock(
    private val manager: UpdateManager,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) {
    suspend fun run(): Result2<*> = manager.checkUpdate(false)
}
