package com.lornera.cjd.data

/**
 * The update-check settings, written from UpdateManager.getUpdateConfig and
 * AutoUpdateChecker: the version.json address (read only: the check asks UpdateCheckTask's two
 * sources), the interval between checks (ms) and whether the
 * automatic check runs. Stored as JSON under the preference key "update_config"; the defaults are
 * used when that key is absent; the default address follows the cjd.update.server setting. The 24 h default interval is this project's choice.
 */
data class UpdateConfig(
    val updateUrl: String = updateServerUrl("https://updates-primary.example/app/raw/master/version.json"),
    val checkInterval: Long = 24L * 60L * 60L * 1000L,
    val autoCheck: Boolean = true,
)
