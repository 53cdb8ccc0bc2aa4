package unnamed

import com.lornera.cjd.data.UpdateInfo

/**
 * The suspend blocks UpdateManager runs (written from its calls): the fetch of one version.json
 * address, the locked fetch of checkUpdate, and the fetch behind getUpdateLog. The trailing
 * arguments of the calls (continuation, lambda id) are kept and unused.
 */
class UpdateFetchBlock(
    private val url: String,
    private val api: RemoteUpdateSource,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) {
    suspend fun run(): Result2<UpdateInfo> = api.fetchVersionInfo(url)
}

/** checkUpdate's fetch under the lock: asks the configured update URL. */
class GuardedBlock(
    private val manager: UpdateManager,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") id: Int,
) {
    suspend fun run(): Result2<*> {
        val source = UpdateSource("主源", manager.getUpdateConfig().updateUrl)
        return UpdateManager.requestUpdate(manager, source) { info, _ -> Success(info) }.state
    }
}

/** getUpdateLog's fetch: a check that may use the recent cache. */
class UpdateLogBlock(
    private val manager: UpdateManager,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) {
    suspend fun run(): Result2<*> = manager.checkUpdate(false)
}
