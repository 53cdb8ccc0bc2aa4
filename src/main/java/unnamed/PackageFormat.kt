package unnamed

/** How an app's package is exported, written from its callers in InsetsProvider (the first commit lacks it): one APK, or a zip of the base and its splits. */
enum class PackageFormat {
    APK,
    APKS
}
