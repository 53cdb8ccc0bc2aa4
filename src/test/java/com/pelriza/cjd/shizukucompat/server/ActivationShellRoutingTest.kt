/*
 * Drives ActivationShell through the app's runtime after a simulated handoff. setUp creates a
 * PelriZaService, registers ServerBridgeProvider, stores the nonce it expects and calls sendBinder
 * with a fresh Binder as the Shizuku binder, the service's manager binder and the matching nonce.
 * Shell commands then run the programs under stubs/phone-tools, found through the
 * pelriza.system.bin property. Each test uses a setting key made unique by System.nanoTime, and
 * teardown deletes that key's file. The tests cover a verified write and readback, a failing
 * command's log and result, ProbeMode aborting before any write, and the report a
 * DiagnosticSession builds after a failed write.
 */
package com.pelriza.cjd.shizukucompat.server

import android.app.Application
import android.content.Context
import android.os.Binder
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.dorvitra.activation.ServerBridgeProvider
import kotlinx.coroutines.runBlocking
import moe.shizuku.api.BinderContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBinder
import unnamed.ActivationShell
import kotlinx.coroutines.withContext
import org.junit.Assert.fail
import unnamed.CommandLog
import unnamed.DiagnosticSession
import unnamed.ProbeAbort
import unnamed.ProbeMode
import unnamed.RouteType
import java.io.File

/**
 * ActivationShell over the app's runtime: the manager binder handed to ServerBridgeProvider, the
 * runtime running the phone-tools stand-ins (state in their default /tmp/phone-tools-state).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivationShellRoutingTest {
    /**
     * The nanoTime suffix keeps keys distinct between runs, so a file left over from an earlier
     * run cannot satisfy a read.
     */
    private val key = "b8_test_" + System.nanoTime()

    @Before
    fun setUp() {
        System.setProperty("pelriza.system.bin", File("stubs/phone-tools").absolutePath)
        val service = PelriZaService.create(PelriZaManagerControllerTest.FakeEnvironment())
        val provider = Robolectric.setupContentProvider(ServerBridgeProvider::class.java, "com.lornera.cjd.server")
        val app = ApplicationProvider.getApplicationContext<Context>()
        app.getSharedPreferences("toolbox_activation_runtime", Context.MODE_PRIVATE)
            .edit().putString("expectedNonce", "nonce-1").commit()
        app.getSharedPreferences("activation_preference", Context.MODE_PRIVATE)
            .edit().putBoolean("write_verification_enabled", true).commit()
        ActivationShell.appContext = app
        val extras = Bundle()
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", BinderContainer(Binder()))
        extras.putParcelable("com.pelriza.cjd.extra.MANAGER_BINDER", BinderContainer(service.managerBinder))
        extras.putString("com.pelriza.cjd.extra.RUNTIME_NONCE", "nonce-1")
        // Sets the calling UID that the provider sees for this one call; reset afterwards so later
        // binder calls see the default again.
        ShadowBinder.setCallingUid(2000)
        assertTrue(provider.call("sendBinder", null, extras)!!.getBoolean("ok"))
        ShadowBinder.reset()
    }

    @After
    fun tearDown() {
        File("/tmp/phone-tools-state/settings/secure/$key").delete()
        System.clearProperty("pelriza.system.bin")
    }

    @Test
    fun verifiedSettingsWriteGoesThroughTheRuntime() = runBlocking {
        // With the binders handed over this way, the shell reports the wireless-debugging route.
        assertEquals(RouteType.WIRELESS_DEBUG, ActivationShell.getActivationMethod())
        assertTrue(ActivationShell.writeSettingVerified("secure", key, "1"))
        assertEquals("1", ActivationShell.readSetting("secure", key, true, null))
        // A key that was never written reads back as null, not as an empty string.
        assertNull(ActivationShell.readSetting("secure", key + "_absent", true, null))
    }

    @Test
    fun failingCommandReportsFailure() = runBlocking {
        val logs = mutableListOf<CommandLog>()
        // The unknown namespace makes the command fail: execShell returns null and logs exactly
        // one entry, with exit code 1.
        assertNull(ActivationShell.execShell("settings get nowhere $key", logger = { logs.add(it) }))
        assertEquals(1, logs.single().exitCode)
        assertFalse(ActivationShell.writeSettingVerified("nowhere", key, "1"))
    }

    @Test
    fun probeModeAbortsBeforeAnyWrite() = runBlocking {
        try {
            // ProbeMode in the coroutine context makes writeSettingVerified throw ProbeAbort; the
            // empty catch is the passing path.
            withContext(ProbeMode()) { ActivationShell.writeSettingVerified("secure", key, "1") }
            fail("probe was not aborted")
        } catch (expected: ProbeAbort) {
        }
        // The missing file proves the abort came before the command ran, not after it.
        assertFalse(File("/tmp/phone-tools-state/settings/secure/$key").exists())
    }

    @Test
    fun failedWriteInsideADiagnosticSessionIsReported() = runBlocking {
        // The step name set here becomes the start of the report title below.
        val session = DiagnosticSession("状态栏显示秒", null)
        session.setStepName("状态栏显示秒")
        assertFalse(withContext(session) { ActivationShell.writeSettingVerified("nowhere", key, "1") })
        val report = session.buildReport()!!
        assertEquals("状态栏显示秒：命令执行失败", report.title)
        // The report text begins with a fixed header line.
        assertTrue(report.text.startsWith("高级功能诊断 v2\n"))
    }
}
