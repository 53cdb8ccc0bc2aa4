package unnamed

/** The outcome of exporting one app's package, written from its callers in InsetsProvider (the first commit lacks it). */
data class ApkExportResult(
    val packageName: String,
    val label: String,
    val success: Boolean,
    val format: PackageFormat?,
    val fileName: String?,
    val message: String?
)
