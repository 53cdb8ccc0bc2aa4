/*
 * Exercises ShellExecutor, built over a single ShizukuShellRunner, against a runtime service that
 * each connecting test registers with the server bridge provider. connectRuntime must run before
 * any remote step. It stores the expected nonce, hands the service and manager binders over under
 * calling uid 2000, and asserts the bridge's ok reply. The tests cover four cases: a script's
 * output, exit status and work-dir removal; stopping a run by setting the cancelled flag and then
 * running the session's cancel script; the check that rejects blank or over-long scripts with no
 * runtime connected; and a failing control command throwing its output.
 */
package com.pelriza.cjd.shizukucompat.server

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.dorvitra.activation.ServerBridgeProvider
import moe.shizuku.api.BinderContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBinder
import unnamed.BetaConfig
import unnamed.ShellExecutor
import unnamed.ShizukuShellRunner
import unnamed.TerminalCommand

/** The terminal's staged run (ShellExecutor) over ShizukuShellRunner and the app's runtime. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowFifoPipe::class])
class TerminalShellExecutorTest {
    private fun connectRuntime() {
        // The property is cleared in tearDown, so later tests do not inherit this directory.
        System.setProperty("pelriza.system.bin", java.io.File("stubs/phone-paths").absolutePath)
        val service = PelriZaService.create(PelriZaManagerControllerTest.FakeEnvironment())
        val provider = Robolectric.setupContentProvider(ServerBridgeProvider::class.java, "com.lornera.cjd.server")
        // The stored expectedNonce and the RUNTIME_NONCE extra below carry the same value,
        // nonce-1. commit writes it synchronously, so it is in place before sendBinder is called.
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("toolbox_activation_runtime", Context.MODE_PRIVATE)
            .edit().putString("expectedNonce", "nonce-1").commit()
        val extras = Bundle()
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", BinderContainer(service.asBinder()))
        extras.putParcelable("com.pelriza.cjd.extra.MANAGER_BINDER", BinderContainer(service.managerBinder))
        extras.putString("com.pelriza.cjd.extra.RUNTIME_NONCE", "nonce-1")
        // sendBinder is called with uid 2000 set on the shadow binder. The shadow is reset
        // afterwards so later binder calls see the default identity.
        ShadowBinder.setCallingUid(2000)
        assertTrue(provider.call("sendBinder", null, extras)!!.getBoolean("ok"))
        ShadowBinder.reset()
    }

    private fun executor(): ShellExecutor {
        val runner = ShizukuShellRunner()
        // The same runner instance fills both of the first two constructor arguments, and the
        // TerminalCommand gets an empty map.
        return ShellExecutor(runner, runner, TerminalCommand(emptyMap()))
    }

    @org.junit.After
    fun tearDown() {
        System.clearProperty("pelriza.system.bin")
    }

    @Test
    fun commandRunsInItsWorkDirAndGivesOutputAndExitStatus() {
        connectRuntime()
        val executor = executor()
        // Run id 7. exit 3 gives the script a non-zero status, so the result carries 3 and no
        // error message.
        val result = executor.runScript(7, "echo hi; exit 3")
        assertEquals("hi\n", result.output)
        assertEquals(3, result.exitCode)
        assertNull(result.errorMessage)
        // the finished run's work dir is cleaned up
        assertTrue(java.io.File(System.getProperty("java.io.tmpdir"), "pelriza-phone-local-tmp").list()!!.none { it.endsWith(executor.session.workDir.substringAfterLast('-')) })
    }

    @Test
    fun stoppingMarksTheRunCancelledAndKillsItsGroup() {
        connectRuntime()
        val executor = executor()
        val result = java.util.concurrent.CompletableFuture<BetaConfig>()
        // a fraction of a second tells this run's sleep apart from other processes
        val sleep = "sleep 30.${System.nanoTime() % 1_000_000}"
        // runScript blocks until the run ends. It therefore runs on its own thread and hands its
        // result to the future, while this thread stops it.
        Thread { result.complete(executor.runScript(8, sleep)) }.start()
        // stop once the command runs (its setup takes longer on a loaded machine)
        val deadline = System.currentTimeMillis() + 20_000
        // pgrep -f exits 0 once a process with this exact sleep command line exists. The loop
        // polls every 50 ms for up to 20 s.
        while (ProcessBuilder("pgrep", "-f", sleep).start().waitFor() != 0 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // what the terminal's stop does (ContinuationTask): mark cancelled, then run the cancel script
        executor.cancelled.set(true)
        executor.runCommand(executor.session.cancelScript)
        // The 10 s timeout fails the test if the stop does not end the run. A stopped run reports
        // cancelled with a null exit code.
        val stopped = result.get(10, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(stopped.cancelled)
        assertNull(stopped.exitCode)
    }

    @Test
    fun blankOrOverLongCommandFailsBeforeAnyRemoteStep() {
        val blank = executor().runScript(9, "  ")
        assertEquals("Check failed.", blank.errorMessage)
        // 4001 characters is one past the 4000 bound that the view model test also checks.
        assertEquals("Check failed.", executor().runScript(10, "x".repeat(4001)).errorMessage)
    }

    @Test
    fun failingControlCommandThrowsItsOutput() {
        connectRuntime()
        // runCatching turns the throw into a value. The message is the script's output without the
        // newline echo adds.
        val error = runCatching { executor().runCommand("echo no such dir; exit 2") }.exceptionOrNull()
        assertEquals("no such dir", error!!.message)
    }
}
