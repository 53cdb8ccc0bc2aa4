package unnamed

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CompletableDeferred

/*
 * The names the first commit's MultiCaseTask.kt uses and nothing in the tree defines, written from
 * MultiCaseTask (their only caller) with only the members it calls. Kinds 0-2 are a text
 * context-menu toolbar of a Compose newer than 1.7.5, whose classes are absent: the toolbar's
 * host, session and action-mode callback here do what MultiCaseTask's kind 1 asks of them.
 * Kinds 3-5 (the launcher badge, the simulated battery, the battery reset) are the app's, joined
 * to ActivationShell.
 */

/** Kind 0's service and the request handed to it. */
interface ServiceHost {
    val service: RequestService
}

fun interface RequestService {
    suspend fun handle(request: ServiceRequest): Any?
}

interface ServiceRequest

/** Kind 1's toolbar host: the view the action mode floats over and the state of one showing. */
interface ToolbarHost {
    val view: View

    /** Reset when a showing ends. */
    val cleanup: ToolbarCleanup

    /** May replace the session to show; null keeps it. */
    val customize: ((ActivationResponse) -> ActivationResponse?)?
    var showRunnable: Runnable?
    var hideRunnable: Runnable?
    var actionMode: ActionMode?
}

fun interface ToolbarCleanup {
    fun reset()
}

/** What the toolbar was asked to show: its two actions, each with its label. */
interface ToolbarRequest {
    fun label(index: Int): CharSequence

    fun onAction(index: Int)
}

/** Completed when the toolbar is dismissed; kind 1 waits for it. */
class DismissSignal {
    val completion: CompletableDeferred<Unit> = CompletableDeferred()
}

/** Runs one of the request's actions (index 0 or 1). */
class ToolbarAction(
    @Suppress("UNUSED_PARAMETER") host: ToolbarHost,
    private val request: ToolbarRequest,
    private val index: Int,
) : () -> Unit {
    val label: CharSequence
        get() = request.label(index)

    override fun invoke() = request.onAction(index)
}

/** The session of one showing: its dismiss signal, its two actions and the view it floats over. */
class ActivationResponse(
    val signal: DismissSignal,
    val primary: ToolbarAction,
    val secondary: ToolbarAction,
    val view: View,
)

/** The floating action mode of a session: its two actions as menu items; closing it dismisses. */
class FloatingActionModeCallback(private val session: ActivationResponse) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        menu.add(0, 0, 0, session.primary.label)
        menu.add(0, 1, 1, session.secondary.label)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId == 0) session.primary() else session.secondary()
        mode.finish()
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        session.signal.completion.complete(Unit)
    }
}

/** Kind 1's show, posted to the view's thread: starts the floating action mode, else dismisses. */
class ActionModeRunnable(
    private val host: ToolbarHost,
    private val session: ActivationResponse,
    private val signal: DismissSignal,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : Runnable {
    override fun run() {
        val mode = host.view.startActionMode(FloatingActionModeCallback(session), ActionMode.TYPE_FLOATING)
        if (mode == null) signal.completion.complete(Unit) else host.actionMode = mode
    }
}

/**
 * Kind 1's hide, posted to the view's thread (MultiCaseTask imports it as TaskRunner: the pending
 * TaskRunner.java's kind 3 finishes its holder's action mode the same way).
 */
class ActionModeFinisher(
    @Suppress("UNUSED_PARAMETER") id: Int,
    private val host: ToolbarHost,
) : Runnable {
    override fun run() {
        host.actionMode?.finish()
    }
}

/** Kind 2's request, done when completed. */
class PendingRequest {
    val done: CompletableDeferred<Unit> = CompletableDeferred()
}

/** Kind 2's holder (MultiCaseTask imports it as RequestHolder): the request being awaited. */
interface PendingRequestHolder {
    val current: MutableState<PendingRequest?>
}

/** The parts of a shell command joined in order. */
object ScriptJoiner {
    fun join(vararg parts: String): String = TextBuilders.concatParts(*parts)
}

/** ActivationShell.execShell with its defaults, called exec by MultiCaseTask. */
suspend fun ActivationShell.exec(command: String): String? = execShell(command)

/** ActivationShell.executeWithVerification, called runCheck, whose read-back returns the Boolean check. */
suspend fun ActivationShell.runCheck(message: String, result: Boolean, verify: Boolean, check: suspend () -> Any?): Boolean =
    executeWithVerification(message, result, verify) { check() as Boolean }

/** Whether the battery is simulated (dumpsys battery's updates stopped), read as value by kind 4. */
val BatteryState.value: Boolean
    get() = updatesStopped
