package com.lornera.cjd.data

/**
 * The remote app settings inside version.json (UpdateInfo.appConfig): the beta password
 * and the home announcement. Written from its callers.
 */
data class AppConfig(
    val betaPassword: String? = null,
    val homeAnnouncement: String? = null,
)
