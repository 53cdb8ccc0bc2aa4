/*
 * Runs the primary or secondary task of a ToggleHost's controller, one helper each.
 */
package unnamed

internal suspend fun toggleSettingsA(holder: ToggleHost) {
    val vm = holder.controller
    vm.primaryTask.perform()
}

internal suspend fun toggleSettingsB(holder: ToggleHost) {
    val vm = holder.controller
    vm.secondaryTask.execute()
}
