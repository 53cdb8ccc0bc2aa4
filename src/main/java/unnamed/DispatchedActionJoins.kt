package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.LayoutDirection

/*
 * What DispatchedAction calls that the first commit does not define, written from those calls.
 */

/**
 * The owner of DispatchedAction kind 3 (a library's scroll action, merged into the bag; nothing in
 * the tree builds that kind). Its body is not in the first commit, so the owner declares the call.
 */
interface ScrollContainer {
    fun performAction(action: Action, option: ControlOption, text: String, direction: LayoutDirection)
}

/** The option kind 3 passes on (a library type the first commit names only there). */
interface ControlOption

/**
 * The per-app network block page's app listing that DispatchedAction kind 4 (the "显示系统应用"
 * warning's 继续) runs once the risk is accepted, and SystemAppsToggle when the switch changes
 * without asking: the installed apps (system apps included when [includeSystem]), as the page
 * lists them (ToolPages.apps), go into [list], and [showSystem] (the switch) follows. The dialog and
 * blocked states are the page's, passed along by the call; this listing does not change them.
 */
object AppNetworkBlock {
    @JvmStatic
    fun refreshApps(
        context: Context,
        dialog: MutableState<*>,
        list: MutableState<*>,
        showSystem: MutableState<*>,
        blocked: MutableState<*>,
        includeSystem: Boolean
    ) {
        @Suppress("UNCHECKED_CAST")
        (showSystem as MutableState<Boolean>).value = includeSystem
        @Suppress("UNCHECKED_CAST")
        (list as MutableState<List<AppEntry>>).value = ToolPages.apps(context, includeSystem)
    }
}
