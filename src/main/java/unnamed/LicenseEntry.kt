package unnamed

/**
 * One open-source project on the licence list: name is the file under
 * assets/third_party_licenses/ and the route open_source_licenses/<name>; title and license are
 * the row's two lines.
 */
class LicenseEntry(@JvmField val name: String, @JvmField val title: String, @JvmField val license: String) {
    companion object {
        /** The libraries the build uses, each with its licence text in assets/third_party_licenses/<name>. */
        @JvmField
        val ALL: List<LicenseEntry> = listOf(
            LicenseEntry("androidx", "AndroidX (Jetpack Compose, Navigation, Lifecycle…)", "Apache License 2.0"),
            LicenseEntry("kotlin", "Kotlin / kotlinx.coroutines", "Apache License 2.0"),
            LicenseEntry("dagger-hilt", "Dagger Hilt", "Apache License 2.0"),
            LicenseEntry("okhttp", "OkHttp", "Apache License 2.0"),
            LicenseEntry("retrofit", "Retrofit", "Apache License 2.0"),
            LicenseEntry("gson", "Gson", "Apache License 2.0"),
            LicenseEntry("shizuku-api", "Shizuku API", "MIT License"),
            LicenseEntry("hiddenapibypass", "HiddenApiBypass", "Apache License 2.0"),
            LicenseEntry("bouncycastle", "Bouncy Castle", "Bouncy Castle Licence"),
            LicenseEntry("conscrypt", "Conscrypt", "Apache License 2.0"),
        )
    }
}
