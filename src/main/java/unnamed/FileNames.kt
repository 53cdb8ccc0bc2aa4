package unnamed

/** File-name parts of the APK export, written from its callers in InsetsProvider (the first commit lacks it). */
object FileNames {
    /** [value] with the characters a file name cannot hold replaced by '_', or [fallback] when nothing is left. */
    fun sanitize(value: String, fallback: String): String {
        val name = value.replace(Regex("[\\\\/:*?\"<>|\\p{Cntrl}]"), "_").trim()
        return name.ifEmpty { fallback }
    }
}
