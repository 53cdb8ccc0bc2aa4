package com.lornera.cjd.data

/**
 * The update server's version.json, read by Retrofit's Gson converter through
 * UpdateApiService. Written from its callers (the first commit lacks it); every property has a
 * default so Gson builds it through the no-argument constructor.
 */
data class UpdateInfo(
    val versionCode: Long = 0L,
    val versionName: String = "",
    val updateLog: String = "",
    val downloadUrl: String = "",
    val isForceUpdate: Boolean = false,
    val appConfig: AppConfig? = null,
) {
    /** The update log with the literal "\n" sequences of the JSON text made into line breaks. */
    val formattedFullUpdateLog: String
        get() = updateLog.replace("\\n", "\n")
}
