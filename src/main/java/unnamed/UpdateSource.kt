package unnamed

/** One version.json address with its display name ("主源"/"备用源"), written from its callers. */
data class UpdateSource(val name: String, val url: String)

/** A source paired with the outcome of asking it (UpdateManager.requestUpdate). */
data class SourceResult(val source: UpdateSource, val state: Result2<*>)
