package unnamed

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import com.lornera.cjd.data.updateServerUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.Result2 as UpdateState
import unnamed.Success as UpdateFound

/**
 * Runs an update check against two remote sources with a timeout and race, and streams the system
 * animator duration scale.
 */
class UpdateCheckTask{
    suspend fun checkForUpdate(
        manager: UpdateManager,
        callback: suspend (Any?, String) -> Any?,
        scope: CoroutineScope
    ): UpdateState<*> {
        val primaryKey = UpdateSource("主源", updateServerUrl("https://updates-primary.example/app/raw/master/version.json"))
        val fallbackKey = UpdateSource("备用源", updateServerUrl("https://updates-backup.example/app/-/git/raw/main/version.json"))
        val primarySlot = scope.async { manager.fetchSource(primaryKey, callback) }
        // The timeout cancels only this wait, not primarySlot, so the primary fetch keeps running
        // in scope and can still be raced below.
        val primaryResult = withTimeoutOrNull(5_000) { primarySlot.await() }

        if (primaryResult != null) {
            // A found update from the primary source is final; otherwise the fallback source is asked
            val settings = primaryResult.state
            if (settings is UpdateFound<*>) {
                return settings
            }
            return manager.fetchSource(fallbackKey, callback).state
        }

        // The primary source timed out: race it against the fallback source
        val fallbackSlot = scope.async { manager.fetchSource(fallbackKey, callback) }
        // Whichever of the two fetches completes first wins; if both are already done, the first
        // clause listed (the primary) is preferred.
        val raceResult = select<SourceResult> {
            primarySlot.onAwait { it }
            fallbackSlot.onAwait { it }
        }

        val unwrap = raceResult.state
        if (unwrap is UpdateFound<*>) {
            // Stops the fetch that is still in flight; cancelling the one that already completed
            // has no effect.
            primarySlot.cancel()
            fallbackSlot.cancel()
            return unwrap
        }

        // The winner found nothing, so the other source decides
        val otherResult = if (raceResult.source.name != primaryKey.name) {
            primarySlot.await()
        } else {
            fallbackSlot.await()
        }
        return otherResult.state
    }

    suspend fun observeAnimationScale(
        collector: FlowCollector<Float>,
        contentResolver: ContentResolver,
        settingsUri: Uri,
        observer: ContentObserver,
        that: Channel<Unit>,
        context: Context
    ) {
        // Passing false means only changes to settingsUri itself are reported, not changes to its
        // descendants.
        contentResolver.registerContentObserver(settingsUri, false, observer)
        try {
            val changes = that.iterator()
            // Each Unit received on the channel triggers one fresh read; the loop ends when the
            // channel is closed.
            while (changes.hasNext()) {
                changes.next()
                // A missing setting reads as 1.0f, so the collector always receives a value.
                val scale = Settings.Global.getFloat(
                    context.contentResolver,
                    Settings.Global.ANIMATOR_DURATION_SCALE,
                    1.0f
                )
                collector.emit(scale)
            }
        } finally {
            // Runs on channel close, on cancellation, or when emit throws, so the observer never
            // stays registered.
            contentResolver.unregisterContentObserver(observer)
        }
    }
}
