/*
 * Each test connects a PelriZaService to the app through ServerBridgeProvider, with
 * pelriza.system.bin pointing at the stubs/phone-tools folder. It then calls
 * ShizukuShellRunner.execute with a command, a start callback that receives a Closeable for the
 * process, and an output callback. The first test expects stdout and stderr back as one stream in
 * write order. The second closes the process from another thread and expects execute to return.
 */
package com.pelriza.cjd.shizukucompat.server

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.dorvitra.activation.ServerBridgeProvider
import moe.shizuku.api.BinderContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBinder
import unnamed.ShizukuShellRunner

/** The terminal's command channel over the app's runtime (its IShizukuService newProcess). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowFifoPipe::class])
class ShizukuShellRunnerTest {
    private fun connectRuntime() {
        // The path resolves against the directory the tests run in.
        System.setProperty("pelriza.system.bin", java.io.File("stubs/phone-tools").absolutePath)
        val service = PelriZaService.create(PelriZaManagerControllerTest.FakeEnvironment())
        val provider = Robolectric.setupContentProvider(ServerBridgeProvider::class.java, "com.lornera.cjd.server")
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("toolbox_activation_runtime", Context.MODE_PRIVATE)
            .edit().putString("expectedNonce", "nonce-1").commit()
        val extras = Bundle()
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", BinderContainer(service.asBinder()))
        extras.putParcelable("com.pelriza.cjd.extra.MANAGER_BINDER", BinderContainer(service.managerBinder))
        extras.putString("com.pelriza.cjd.extra.RUNTIME_NONCE", "nonce-1")
        // The bridge call is made as the shell uid and reset right after, as in
        // ShizukuBridgeBinderTest.
        ShadowBinder.setCallingUid(2000)
        assertTrue(provider.call("sendBinder", null, extras)!!.getBoolean("ok"))
        ShadowBinder.reset()
    }

    @org.junit.After
    fun tearDown() {
        // Clears the path so that it doesn't leak into later tests in the same JVM.
        System.clearProperty("pelriza.system.bin")
    }

    @Test
    fun commandRunsThroughTheRuntimeWithStderrMerged() {
        connectRuntime()
        val output = StringBuilder()
        var started = false
        // echo out runs before echo err, so the merged text has the two in that order.
        ShizukuShellRunner().execute("echo out; echo err >&2", { started = true }, { output.append(it) })
        assertTrue(started)
        assertEquals("out\nerr\n", output.toString())
    }

    @Test
    fun closingTheStartedProcessStopsTheRun() {
        connectRuntime()
        val closer = java.util.concurrent.CompletableFuture<java.io.Closeable>()
        val output = StringBuffer()
        val run = Thread {
            // runCatching keeps an exception thrown by the closed run inside the thread; the test
            // checks only that the thread ends.
            runCatching { ShizukuShellRunner().execute("exec sleep 30", { closer.complete(it) }, { output.append(it) }) }
        }
        run.start()
        // Waits up to 10 s for the start callback, then closes the process; without the close,
        // sleep 30 would keep execute running past the 10 s join.
        closer.get(10, java.util.concurrent.TimeUnit.SECONDS).close()
        run.join(10_000)
        assertTrue(!run.isAlive)
    }
}
