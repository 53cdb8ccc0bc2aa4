/*
 * Drives TerminalViewModel, built on ConfigRepository and a fresh SavedStateHandle, and reads its
 * state as TerminalState. Runs go through a runtime registered with the server bridge, as in the
 * executor test. execute returns SUBMITTED before a run finishes, so waitFor polls the state every
 * 20 ms for up to 20 s. History is checked both through the state's entries and through a
 * CommandHistoryStore on the same context. That shows what survives into a new view model: saved
 * entries, a pending run left behind by an exited process, and unreadable stored text, which is
 * kept and blocks runs.
 */
package com.pelriza.cjd.shizukucompat.server

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.dorvitra.activation.ServerBridgeProvider
import com.lornera.cjd.terminal.TerminalViewModel
import moe.shizuku.api.BinderContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBinder
import unnamed.CommandHistoryEntry
import unnamed.ConfigRepository
import unnamed.ExecuteResult
import unnamed.CommandHistoryStore
import unnamed.TerminalState

/** The terminal tab's view model: runs through ShellExecutor over the app's runtime, stop, history rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowFifoPipe::class])
class TerminalViewModelTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    private fun connectRuntime() {
        System.setProperty("pelriza.system.bin", java.io.File("stubs/phone-paths").absolutePath)
        val service = PelriZaService.create(PelriZaManagerControllerTest.FakeEnvironment())
        val provider = Robolectric.setupContentProvider(ServerBridgeProvider::class.java, "com.lornera.cjd.server")
        context.getSharedPreferences("toolbox_activation_runtime", Context.MODE_PRIVATE)
            .edit().putString("expectedNonce", "nonce-1").commit()
        val extras = Bundle()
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

    private fun state(vm: TerminalViewModel) = vm.state.value as TerminalState

    private fun waitFor(vm: TerminalViewModel, done: (TerminalState) -> Boolean): TerminalState {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done(state(vm)) && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // If the condition still fails at the deadline, the assertion message is the last state's
        // text, so a timeout shows what the view model was doing.
        assertTrue(state(vm).toString(), done(state(vm)))
        return state(vm)
    }

    @Suppress("UNCHECKED_CAST")
    private fun entries(state: TerminalState) = state.entries as List<CommandHistoryEntry>

    @Test
    fun executedCommandShowsItsOutputAndIsSavedInTheHistory() {
        connectRuntime()
        val vm = TerminalViewModel(ConfigRepository(context), SavedStateHandle())
        // The command has surrounding spaces, and the history entry checked below holds it trimmed
        // to echo hi.
        vm.updateCommand("  echo hi ")
        assertEquals(ExecuteResult.SUBMITTED, vm.execute())
        // Once pending clears, the result is set and can be read.
        val done = waitFor(vm) { !it.pending }
        assertEquals("hi\n", done.result!!.output)
        assertEquals(0, done.result!!.exitCode)
        assertEquals(listOf("echo hi"), entries(done).map { it.command })
        // the history outlives the repository
        assertEquals("hi\n", (CommandHistoryStore(context).readHistory()[0] as CommandHistoryEntry).output)
    }

    @Test
    fun blankCommandIsRejectedWithAHint() {
        val vm = TerminalViewModel(ConfigRepository(context), SavedStateHandle())
        vm.updateCommand("   ")
        assertEquals(ExecuteResult.REJECTED, vm.execute())
        // Rejection puts the length hint in the state's error and leaves pending false.
        assertEquals("请输入 1–4000 字符的命令", state(vm).error)
        assertFalse(state(vm).pending)
        // the bound counts the trimmed command: 4001 characters are refused, 4000 pass it
        vm.updateCommand(" " + "x".repeat(4001) + " ")
        assertEquals(ExecuteResult.REJECTED, vm.execute())
        assertEquals("请输入 1–4000 字符的命令", state(vm).error)
        vm.updateCommand(" " + "x".repeat(4000) + " ")
        // 4000 characters after trimming pass the check, so the error is no longer the length
        // hint. No runtime is connected here, so the run itself is not checked.
        vm.execute()
        assertNotEquals("请输入 1–4000 字符的命令", state(vm).error)
    }

    @Test
    fun stopEndsARunningCommandAsCancelled() {
        connectRuntime()
        val vm = TerminalViewModel(ConfigRepository(context), SavedStateHandle())
        // a fraction of a second tells this run's sleep apart from other processes
        val sleep = "sleep 30.${System.nanoTime() % 1_000_000}"
        vm.updateCommand(sleep)
        assertEquals(ExecuteResult.SUBMITTED, vm.execute())
        // a second run is refused while one is pending
        assertEquals(ExecuteResult.REJECTED, vm.execute())
        // stop once the command runs (its setup takes longer on a loaded machine)
        val deadline = System.currentTimeMillis() + 20_000
        while (ProcessBuilder("pgrep", "-f", sleep).start().waitFor() != 0 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // stop sets stopping at once, and it is back to false by the time the cancelled result
        // arrives.
        vm.stop()
        assertTrue(state(vm).stopping)
        val done = waitFor(vm) { !it.pending }
        assertTrue(done.result!!.cancelled)
        assertNull(done.result!!.exitCode)
        assertFalse(done.stopping)
    }

    @Test
    fun pinNoteDeleteAndClearArePersisted() {
        val store = CommandHistoryStore(context)
        // Entries are built with ids 3, 2 and 1, each unpinned with an empty note, and the id also
        // fills the fifth and sixth arguments. They are saved as ls, id, pwd.
        fun entry(id: Long, command: String) = CommandHistoryEntry(id, command, "", 0, id, id, false, false, false, null, false, 0L, "", 1)
        store.saveHistory(listOf(entry(3, "ls"), entry(2, "id"), entry(1, "pwd")))
        val vm = TerminalViewModel(ConfigRepository(context), SavedStateHandle())
        // Entries are addressed by command text. Pinning pwd moves it to the front, which the next
        // wait relies on.
        vm.togglePin("pwd")
        waitFor(vm) { entries(it)[0].pinned }
        // The note is given with leading spaces and a second line, but the saved note checked
        // below is only the trimmed first line.
        vm.updateNote("pwd", "  where am i\nsecond line")
        waitFor(vm) { entries(it)[0].note.isNotEmpty() }
        vm.deleteEntry("id")
        waitFor(vm) { entries(it).size == 2 }
        // After id is deleted, the store holds pwd then ls.
        var saved = store.readHistory() as List<CommandHistoryEntry>
        // the pinned entry goes first
        assertEquals(listOf("pwd", "ls"), saved.map { it.command })
        assertTrue(saved[0].pinned)
        assertEquals("where am i", saved[0].note)
        // Toggling a second time unpins pwd, so the wait checks both remaining entries.
        vm.togglePin("pwd")
        waitFor(vm) { !entries(it)[0].pinned && !entries(it)[1].pinned }
        vm.clearHistory()
        waitFor(vm) { entries(it).isEmpty() }
        assertTrue(store.readHistory().isEmpty())
    }

    @Test
    fun unreadableHistoryIsKeptAndBlocksRuns() {
        val prefs = context.getSharedPreferences("terminal_commands", Context.MODE_PRIVATE)
        // A JSON array whose only entry has nothing but a command field is written straight into
        // the preferences, and the view model reports it as unreadable.
        prefs.edit().putString("history", "[{\"command\":\"ls\"}]").commit()
        val vm = TerminalViewModel(ConfigRepository(context), SavedStateHandle())
        assertTrue(state(vm).storageError)
        assertEquals("指令记录无法读取，已保留原始数据", state(vm).error)
        vm.updateCommand("echo hi")
        assertEquals(ExecuteResult.REJECTED, vm.execute())
        // a history change leaves the stored text as it was
        vm.clearHistory()
        // clearHistory leaves no state change to wait for here, so the test waits a fixed 200 ms
        // before checking the raw text.
        Thread.sleep(200)
        assertEquals("[{\"command\":\"ls\"}]", prefs.getString("history", null))
    }

    @Test
    fun aRunCutOffByTheAppsExitIsShownAtTheNextStart() {
        // A pending record for sleep 100 is saved with no matching finish, as a process that
        // exited mid-run would leave it.
        CommandHistoryStore(context).savePendingCommand(7L, "sleep 100", 1000L)
        val vm = TerminalViewModel(ConfigRepository(context), SavedStateHandle())
        // At startup the view model turns the leftover pending record into an error result plus a
        // history entry for the same command.
        assertEquals("上次执行因应用进程退出而中断，远端状态未知；不会自动重试", state(vm).result!!.errorMessage)
        assertEquals(listOf("sleep 100"), entries(state(vm)).map { it.command })
        // shown once: the next start finds no pending run
        assertNull(TerminalViewModel(ConfigRepository(context), SavedStateHandle()).state.value.let { (it as TerminalState).result })
    }
}
