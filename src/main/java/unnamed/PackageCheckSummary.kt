package unnamed

/** What PackageStatusCoroutine returns: one result per package, in the order checked. Written from its caller (the first commit lacks it). */
data class PackageCheckSummary(val results: List<ApkExportResult>)
