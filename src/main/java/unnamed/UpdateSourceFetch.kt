package unnamed

/*
 * UpdateCheckTask's joining pieces (written from its calls): the callback it hands on is
 * UpdateManager.requestUpdate's transform, which gets the fetched UpdateInfo and the source name
 * and returns the source's state (a Success, UpdateFound, for a found update).
 */

/** Asks one source through UpdateManager.requestUpdate, pairing it with its outcome. */
suspend fun UpdateManager.fetchSource(source: UpdateSource, callback: suspend (Any?, String) -> Any?): SourceResult =
    UpdateManager.requestUpdate(this, source, callback)
