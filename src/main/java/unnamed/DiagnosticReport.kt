package unnamed

/** A built diagnostics report ("高级功能诊断 v2"): its text goes to the clipboard. */
data class DiagnosticReport(
    val featureName: String,
    val title: String,
    val summary: String,
    val text: String,
    val lines: List<String>
)
