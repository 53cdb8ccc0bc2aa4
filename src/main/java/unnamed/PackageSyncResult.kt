package unnamed

/** The packages whose network rule was applied and those that failed, written from its callers (the first commit lacks it). */
data class PackageSyncResult(val succeeded: Set<String>, val failed: Set<String>)
