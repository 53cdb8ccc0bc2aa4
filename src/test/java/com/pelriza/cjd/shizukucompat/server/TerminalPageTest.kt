/*
 * Hosts TerminalPage.Content in a Robolectric ComponentActivity and drives it through the Compose
 * semantics tree, without a Compose test rule. Compose's process-wide UI dispatcher is first
 * rebound to the current test's Choreographer. idle then pushes state changes and advances the
 * main looper, and waitForText polls the visible texts in real time until a condition holds or the
 * deadline passes. The run tests connect a privileged runtime so commands actually execute. The
 * history tests seed CommandHistoryStore and check both the view model's state and the store after
 * confirming a dialog. The last test removes the runtime and expects the page to navigate to its
 * activation destination.
 */
package com.pelriza.cjd.shizukucompat.server

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.dorvitra.activation.ServerBridgeProvider
import com.lornera.cjd.terminal.TerminalPage
import com.lornera.cjd.terminal.TerminalViewModel
import kotlin.coroutines.ContinuationInterceptor
import moe.shizuku.api.BinderContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBinder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import unnamed.CommandHistoryEntry
import unnamed.ConfigRepository
import unnamed.CommandHistoryStore
import unnamed.MainTabPages
import unnamed.TerminalState

/** The terminal tab's page (TerminalPage.Content) in an activity: a typed command runs and shows its output; the clear-history dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowFifoPipe::class])
class TerminalPageTest {
    /**
     * Read afresh on each use, so it is always the current test's application.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    private fun connectRuntime() {
        // The terminal tests resolve system commands from stubs/phone-paths, not
        // stubs/phone-tools.
        System.setProperty("pelriza.system.bin", java.io.File("stubs/phone-paths").absolutePath)
        val service = PelriZaService.create(PelriZaManagerControllerTest.FakeEnvironment())
        val provider = Robolectric.setupContentProvider(ServerBridgeProvider::class.java, "com.lornera.cjd.server")
        context.getSharedPreferences("toolbox_activation_runtime", Context.MODE_PRIVATE)
            .edit().putString("expectedNonce", "nonce-1").commit()
        val extras = Bundle()
        // The service's own binder goes in as the privileged binder, so commands typed on the page
        // reach the service and really run.
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", BinderContainer(service.asBinder()))
        extras.putParcelable("com.pelriza.cjd.extra.MANAGER_BINDER", BinderContainer(service.managerBinder))
        extras.putString("com.pelriza.cjd.extra.RUNTIME_NONCE", "nonce-1")
        ShadowBinder.setCallingUid(2000)
        assertTrue(provider.call("sendBinder", null, extras)!!.getBoolean("ok"))
        ShadowBinder.reset()
    }

    @org.junit.After
    fun tearDown() {
        System.clearProperty("pelriza.system.bin")
    }

    /** ComposeDispatcherReset's pattern: Compose's per-JVM dispatcher pointed at this test's Choreographer. */
    private fun resetComposeDispatcher() {
        // Main is created once per JVM and keeps the Choreographer of the test that first used it.
        // Pointing the dispatcher and its frame clock at this test's Choreographer lets frames and
        // dispatches run on this test's looper.
        val main = AndroidUiDispatcher.Main
        val dispatcher = main[ContinuationInterceptor] as AndroidUiDispatcher
        ReflectionHelpers.setField(dispatcher, "choreographer", Choreographer.getInstance())
        // Clearing both scheduled flags means a stale scheduled mark from an earlier test cannot
        // stop the dispatcher from posting again.
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
        ReflectionHelpers.setField(main[MonotonicFrameClock], "choreographer", Choreographer.getInstance())
    }

    private fun idle() {
        // State written outside composition, such as by the view model, only triggers
        // recomposition once apply notifications are sent. The looper is then advanced 50 ms so
        // the frame runs.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    }

    private fun composeRoots(view: View?, out: MutableList<SemanticsNode>) {
        // Compose views implement ViewRootForTest. The unmerged tree keeps each button's own text
        // node, which click and texts rely on.
        if (view is ViewRootForTest) out.add(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) composeRoots(view.getChildAt(i), out)
    }

    /** Every node on screen: the activity's, then those of shown dialogs. */
    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        val roots = mutableListOf<SemanticsNode>()
        composeRoots(activity.window.decorView, roots)
        // Dialogs have their own windows, so each one still showing adds its roots after the
        // activity's. Nodes from dialogs therefore come last.
        for (dialog in ShadowDialog.getShownDialogs()) if (dialog.isShowing) composeRoots(dialog.window!!.decorView, roots)
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { all.add(node); node.children.forEach(::walk) }
        roots.forEach(::walk)
        return all
    }

    /**
     * All texts of a node and its descendants, in tree order. click compares this list for an
     * exact match, so a button whose subtree also holds other text does not match.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + node.children.flatMap(::texts)

    private fun click(activity: ComponentActivity, label: String) {
        // last prefers a dialog's button when the page shows one with the same label.
        val node = nodes(activity).last { it.config.contains(SemanticsActions.OnClick) && texts(it) == listOf(label) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun waitForText(activity: ComponentActivity, done: (List<String>) -> Boolean): List<String> {
        // The command runs off the main thread, so this waits in real time. It sleeps 20 ms, idles
        // and rereads, for up to 20 seconds. The failed assertion's message lists what was shown.
        val deadline = System.currentTimeMillis() + 20_000
        var shown = nodes(activity).flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } }
        while (!done(shown) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
            shown = nodes(activity).flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } }
        }
        assertTrue(shown.toString(), done(shown))
        return shown
    }

    @Test
    fun typedCommandRunsAndItsOutputShows() {
        connectRuntime()
        resetComposeDispatcher()
        // The view model is built by hand with an empty SavedStateHandle, so the test can read its
        // command and state directly.
        val vm = TerminalViewModel(ConfigRepository(context), SavedStateHandle())
        // use closes the activity controller when the block ends, even if an assertion fails.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            activity.setContent { TerminalPage.Content(vm) }
            idle()
            // The first node with a SetText action is the command field. Setting its text must
            // reach vm.command.
            val field = nodes(activity).first { it.config.contains(SemanticsActions.SetText) }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("echo page-ok"))
            idle()
            assertEquals("echo page-ok", vm.command.value)
            click(activity, "执行")
            // The output appears with its trailing newline as one text, and the command itself
            // appears in the history list.
            val shown = waitForText(activity) { "page-ok\n" in it }
            // the run goes into the history list under the output
            assertTrue(shown.toString(), "echo page-ok" in shown && "历史指令" in shown)
        }
    }

    @Test
    fun stopWhileTheRunIsStagedShowsStopped() {
        connectRuntime()
        resetComposeDispatcher()
        val vm = TerminalViewModel(ConfigRepository(context), SavedStateHandle())
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            activity.setContent { TerminalPage.Content(vm) }
            idle()
            // The command is set through the view model, not the field, and the page picks it up
            // on the next idle.
            vm.updateCommand("sleep 30")
            idle()
            click(activity, "执行")
            // at once: the terminal still writes its scripts
            click(activity, "停止")
            // Stopping is complete once the stopped text is shown and the 执行 button is back.
            waitForText(activity) { "已停止" in it && "执行" in it }
        }
    }

    @Test
    fun clearHistoryAsksFirstThenEmptiesTheSavedHistory() {
        // The history tests connect no runtime; they only use the store and the dialogs.
        resetComposeDispatcher()
        val store = CommandHistoryStore(context)
        // One saved entry whose command "id" is shown in the page's history list.
        store.saveHistory(listOf(CommandHistoryEntry(1, "id", "", 0, 1, 1, false, false, false, null, false, 0L, "", 1)))
        val vm = TerminalViewModel(ConfigRepository(context), SavedStateHandle())
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            activity.setContent { TerminalPage.Content(vm) }
            idle()
            click(activity, "清空")
            waitForText(activity) { "清空历史指令" in it && "取消" in it }
            // the dialog's confirm button carries the same label as the page's button; the dialog's comes last
            click(activity, "清空")
            val deadline = System.currentTimeMillis() + 10_000
            // The store is emptied off the main thread, so this waits up to 10 s for the view
            // model to show no entries before checking the store.
            while ((vm.state.value as TerminalState).entries.isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
            assertTrue(store.readHistory().isEmpty())
            // The dialog's title and the entry's text must both be gone from the screen.
            waitForText(activity) { "清空历史指令" !in it && "id" !in it }
        }
    }

    @Test
    fun deleteAsksFirstThenRemovesOnlyThatEntry() {
        resetComposeDispatcher()
        val store = CommandHistoryStore(context)
        store.saveHistory(listOf(
            CommandHistoryEntry(1, "id", "", 0, 1, 1, false, false, false, null, false, 0L, "", 1),
            CommandHistoryEntry(2, "uptime", "", 0, 1, 1, false, false, false, null, false, 0L, "", 1)))
        val vm = TerminalViewModel(ConfigRepository(context), SavedStateHandle())
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            activity.setContent { TerminalPage.Content(vm) }
            idle()
            // the first entry's delete button (SelectionStateUpdater mode 1), then the dialog's (last)
            val button = nodes(activity).first { it.config.contains(SemanticsActions.OnClick) && texts(it) == listOf("删除") }
            button.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
            waitForText(activity) { "删除历史指令" in it }
            click(activity, "删除")
            val deadline = System.currentTimeMillis() + 10_000
            // Waits until exactly one entry remains. The store must then hold only "uptime", so
            // the dialog deleted the first entry and no other.
            while ((vm.state.value as TerminalState).entries.size != 1 && System.currentTimeMillis() < deadline) Thread.sleep(20)
            assertEquals(listOf("uptime"), (store.readHistory() as List<CommandHistoryEntry>).map { it.command })
        }
    }

    @Test
    fun aRunWithoutTheServiceOpensItsActivation() {
        // With the static managerBinder cleared, the page finds no running service.
        ReflectionHelpers.setStaticField(ServerBridgeProvider::class.java, "managerBinder", null)
        resetComposeDispatcher()
        val vm = TerminalViewModel(ConfigRepository(context), SavedStateHandle())
        vm.updateCommand("id")
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // A NavHost provided through LocalNavController gives the page a wireless_debug
            // destination. That destination's text proves the run navigated there and did not
            // execute.
            activity.setContent {
                val nav = rememberNavController()
                CompositionLocalProvider(MainTabPages.LocalNavController provides nav) {
                    NavHost(nav, "main") {
                        composable("main") { TerminalPage.Content(vm) }
                        composable("wireless_debug") { Text("激活特权服务") }
                    }
                }
            }
            idle()
            click(activity, "执行")
            waitForText(activity) { "激活特权服务" in it }
        }
    }
}
