/*
 * Loads update information from a remote source, caches it in UpdateStore, and keeps update-dialog
 * bookkeeping in the store's SharedPreferences. checkUpdate prefers a recent cache, otherwise
 * fetches under lock and saves the result along with a sync time. When a fetch fails it falls back
 * to the stored copy, unless the check was forced. getUpdateConfig supplies the check interval
 * that decides how recent the cache must be. The small setters each write one preference key with
 * apply and swallow any exception, so none of them throws.
 */
package unnamed

import com.lornera.cjd.data.UpdateConfig
import com.lornera.cjd.data.UpdateInfo
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class UpdateManager(
    @JvmField val api: RemoteUpdateSource,
    @JvmField val store: UpdateStore,
    @JvmField val parser: UpdateParser,
    @JvmField val notifier: UpdateNotifier,
) : UpdateChecker {

    @JvmField
    val stateFlow: MutableStateFlow<UpdateInfo?> = MutableStateFlow(null)

    @JvmField
    val stateHolder: StateFlow<UpdateInfo?> = stateFlow.asStateFlow()

    /**
     * Used only by checkUpdate, to run the GuardedBlock fetch.
     */
    @JvmField
    val lock: Mutex = Mutex()

    companion object {
        @JvmStatic
        suspend fun requestUpdate(
            manager: UpdateManager,
            source: UpdateSource,
            transform: suspend (Any?, String) -> Any?,
        ): SourceResult {
            // The fetch runs through xu0.N with i50.g. transform sees only a successful value plus
            // source.name, while a failure passes through unchanged, and the source is always
            // paired with the outcome.
            val result = withContext(Dispatchers.IO) { UpdateFetchBlock(source.url, manager.api, null).run() } as Result2<*>
            val transformed: Result2<*> = if (result is Success<*>) {
                transform.invoke(result.data, source.name) as Result2<*>
            } else {
                result
            }
            return SourceResult(source, transformed)
        }
    }

    suspend fun checkUpdate(force: Boolean): Result2<*> {
        var info: UpdateInfo? = null
        StringBuilder("\u68c0\u67e5\u66f4\u65b0\uff0c\u5f3a\u5236\u5237\u65b0: ").append(force)
        try {
            var cachedResult: Result2<*>? = null
            if (!force) {
                val cached = store.read()
                if (cached != null) {
                    // A missing or unreadable sync time counts as 0, which makes the cache look
                    // stale and forces a fetch.
                    val last = try {
                        store.preferences.prefs.getLong("last_sync_time", 0L)
                    } catch (e: Exception) {
                        0L
                    }
                    // A recent sync makes the cached info good enough.
                    if (System.currentTimeMillis() - last < getUpdateConfig().checkInterval / 2L) {
                        // For example, with checkInterval 3600000 and a difference of 1000000
                        // since the last sync, 1000000 < 1800000, so the cache is used. A
                        // difference of 2000000 triggers a fresh fetch.
                        cachedResult = Success(cached)
                    }
                }
            }
            var fetched: Result2<*>
            if (cachedResult != null) {
                fetched = cachedResult
            } else {
                // Only a Success is saved and stamps last_sync_time. A failure leaves both the
                // stored info and the sync time unchanged.
                fetched = lock.withLock { GuardedBlock(this, null, 5).run() } as Result2<*>
                if (fetched is Success<*>) {
                    val info1 = fetched.data() as UpdateInfo
                    store.save(info1)
                    try {
                        store.preferences.prefs.edit()
                            .putLong("last_sync_time", System.currentTimeMillis())
                            .apply()
                    } catch (e: Exception) {
                    }
                    info1.versionName
                    fetched = Success(info1)
                }
            }
            if (fetched is Success<*>) {
                return fetched
            }
            // A forced check never falls back to stored info, so its failure is returned as is.
            val cachedAfter = if (force) null else store.read()
            if (cachedAfter != null) {
                fetched = Success(cachedAfter)
            }
            return fetched
        } catch (e: Exception) {
            // Any exception gets the same fallback as a failed fetch: stored info when not forced,
            // otherwise an ErrorResult holding the original exception. That original exception is
            // kept even if reading the store also throws.
            return try {
                if (!force) {
                    info = store.read()
                }
                if (info != null) Success(info) else ErrorResult(e)
            } catch (e2: Exception) {
                ErrorResult(e)
            }
        }
    }

    /**
     * Removes only the dialog and pending-version keys. last_sync_time and last_check_time stay,
     * so the cache window is not reset.
     */
    fun clearUpdateState() {
        try {
            store.preferences.prefs.edit()
                .remove("has_update")
                .remove("pending_update_version")
                .remove("dialog_shown_version")
                .remove("dialog_shown_count")
                .apply()
        } catch (e: Exception) {
        }
    }

    fun getUpdateConfig(): UpdateConfig {
        // If even the default cannot be read, a freshly constructed UpdateConfig is returned.
        val default = try {
            UpdateStore.DEFAULT_CONFIG
        } catch (e: Exception) {
            return UpdateConfig()
        }
        return try {
            val s = store.preferences
            var config: UpdateConfig? = null
            try {
                val raw = s.prefs.getString("update_config", null)
                if (raw != null) {
                    config = s.json.fromJson(raw, UpdateConfig::class.java) as UpdateConfig?
                }
            } catch (ignored: JsonSyntaxException) {
            }
            // A missing key or a JsonSyntaxException parse error both fall back to the default. Any
            // other failure reaches the outer catch, which gives the same result.
            if (config == null) config = default
            config.updateUrl
            config.checkInterval
            config.autoCheck
            config
        } catch (e: Exception) {
            default
        }
    }

    suspend fun getUpdateLog(): Result2<*> {
        var s: String? = null
        try {
            val fetched = coroutineScope { UpdateLogBlock(this@UpdateManager, null).run() } as Result2<*>
            val mapped: Result2<*> = if (fetched is Success<*>) {
                val info = fetched.data() as UpdateInfo
                Success(info.formattedFullUpdateLog)
            } else {
                ErrorResult(Exception("\u65e0\u6cd5\u83b7\u53d6\u66f4\u65b0\u65e5\u5fd7"))
            }
            if (mapped is Success<*>) {
                return mapped
            }
            val info = store.read()
            val formatted = info?.formattedFullUpdateLog
            // An empty stored log counts as absent, so the ErrorResult from the fetch is returned
            // instead.
            val log = if (formatted != null && formatted.length > 0) formatted else null
            return if (log != null) Success(log) else mapped
        } catch (e: Exception) {
            // On an exception, the stored log is used when it is non-empty; otherwise the result
            // is an ErrorResult carrying the original exception.
            return try {
                val info = store.read()
                if (info != null) {
                    val formatted = info.formattedFullUpdateLog
                    if (formatted.length > 0) {
                        s = formatted
                    }
                }
                if (s != null) Success(s) else ErrorResult(e)
            } catch (e2: Exception) {
                ErrorResult(e)
            }
        }
    }

    fun setDialogShownCount(i: Int) {
        try {
            store.preferences.prefs.edit().putInt("dialog_shown_count", i).apply()
        } catch (e: Exception) {
        }
    }

    fun setDialogShownVersion(s: String) {
        try {
            store.preferences.prefs.edit().putString("dialog_shown_version", s).apply()
        } catch (e: Exception) {
        }
    }

    fun markHasUpdate() {
        try {
            store.preferences.prefs.edit().putBoolean("has_update", true).apply()
        } catch (e: Exception) {
        }
    }

    fun setPendingUpdateVersion(s: String) {
        try {
            store.preferences.prefs.edit().putString("pending_update_version", s).apply()
        } catch (e: Exception) {
        }
    }

    /**
     * Writes last_check_time, a key separate from the last_sync_time that checkUpdate reads.
     */
    fun recordCheckTime() {
        try {
            store.preferences.prefs.edit()
                .putLong("last_check_time", System.currentTimeMillis())
                .apply()
        } catch (e: Exception) {
        }
    }
}
