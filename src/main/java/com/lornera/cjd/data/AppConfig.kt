package com.lornera.cjd.data

/**
 * The remote app settings inside version.json (UpdateInfo.appConfig): the beta password
 * (jobs.md C24) and the home announcement (C23). Written from its callers.
 */
data class AppConfig(
    val betaPassword: String? = null,
    val homeAnnouncement: String? = null,
)
