/*
 * Suspending wrapper that returns whatever ActivationShell.resetSettingsApps produces.
 */
package unnamed

internal suspend fun resumeActivationReset(): Any? = ActivationShell.resetSettingsApps()
