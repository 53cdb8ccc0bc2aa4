/*
 * Checks two tool paths against the runtime and the phone-tools scripts: a tool run through
 * LabeledLaunch that fails or throws leaves a report, which ActionRunner2 copies to the clipboard,
 * and DispatchedAction sets its installed or missing state from the package files. setUp hands the
 * runtime's binders to ServerBridgeProvider and clears LabeledLaunch.lastReport, which is shared
 * across tests.
 */
package com.pelriza.cjd.shizukucompat.server

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.os.Binder
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.dorvitra.activation.ServerBridgeProvider
import kotlinx.coroutines.runBlocking
import moe.shizuku.api.BinderContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBinder
import unnamed.ActionRunner2
import unnamed.ActivationShell
import unnamed.LabeledLaunch
import unnamed.DispatchedAction
import java.io.File

/** C29 (a failed tool's diagnostics to the clipboard) and C11 (the Scene check) over the runtime and the phone-tools stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiagnosticsAndSceneTest {
    /**
     * The scripts' state directory, taken from PHONE_TOOLS_STATE when set; a directory under
     * packages/ there makes that package count as installed.
     */
    private val state = File(System.getenv("PHONE_TOOLS_STATE") ?: "/tmp/phone-tools-state")
    private val scene = File(state, "packages/com.omarea.vtools")
    private val sceneLike = File(state, "packages/com.omarea.vtools.lite")
    private lateinit var app: Context

    @Before
    fun setUp() {
        System.setProperty("pelriza.system.bin", File("stubs/phone-tools").absolutePath)
        val service = PelriZaService.create(PelriZaManagerControllerTest.FakeEnvironment())
        val provider = Robolectric.setupContentProvider(ServerBridgeProvider::class.java, "com.lornera.cjd.server")
        app = ApplicationProvider.getApplicationContext()
        app.getSharedPreferences("toolbox_activation_runtime", Context.MODE_PRIVATE)
            .edit().putString("expectedNonce", "nonce-1").commit()
        ActivationShell.appContext = app
        val extras = Bundle()
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", BinderContainer(Binder()))
        extras.putParcelable("com.pelriza.cjd.extra.MANAGER_BINDER", BinderContainer(service.managerBinder))
        extras.putString("com.pelriza.cjd.extra.RUNTIME_NONCE", "nonce-1")
        ShadowBinder.setCallingUid(2000)
        assertTrue(provider.call("sendBinder", null, extras)!!.getBoolean("ok"))
        ShadowBinder.reset()
        // lastReport is static, so a report left by an earlier test would otherwise pass or break
        // the checks here.
        LabeledLaunch.lastReport = null
    }

    @After
    fun tearDown() {
        scene.delete()
        sceneLike.delete()
        System.clearProperty("pelriza.system.bin")
    }

    /**
     * Text of the clipboard's first item, or null when nothing was copied.
     */
    private fun clipText() = app.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text?.toString()

    @Test
    fun failedActionsDiagnosticsGoToTheClipboard() = runBlocking {
        // Writing to the namespace nowhere fails in the scripts, so the launch records a report;
        // join waits for it before the copy.
        LabeledLaunch.launch(this, app, "状态栏显示秒") {
            ActivationShell.writeSettingVerified("nowhere", "clock_seconds", "1")
        }.join()
        // Copies the latest report; its text starts with a version header and names the tool, its
        // error and the failed step with result COMMAND_FAILED.
        ActionRunner2(app, 4).invoke()
        val text = clipText()!!
        assertTrue(text, text.startsWith("高级功能诊断 v2\n"))
        assertTrue(text, text.contains("\n功能：状态栏显示秒\n错误：状态栏显示秒：命令执行失败\n"))
        assertTrue(text, text.contains("失败步骤=写入 nowhere/clock_seconds，结果=COMMAND_FAILED"))
    }

    @Test
    fun anExceptionBecomesTheReportAndASucceededActionLeavesNone() = runBlocking {
        // A call that returns normally leaves lastReport null.
        LabeledLaunch.launch(this, app, "手机改名") { ActivationShell.readBatteryState() }.join()
        assertEquals(null, LabeledLaunch.lastReport)
        // A thrown IllegalStateException becomes the report, titled with the tool's name and
        // naming the exception class.
        LabeledLaunch.launch(this, app, "手机改名") { error("boom") }.join()
        assertEquals("手机改名 操作异常", LabeledLaunch.lastReport!!.title)
        assertTrue(LabeledLaunch.lastReport!!.text.contains("异常=IllegalStateException"))
    }

    @Test
    fun sceneCheckSetsInstalledOrMissingFromThePackageList() {
        val installed = mutableStateOf(false)
        val missing = mutableStateOf(false)
        val notActivated = mutableStateOf(false)
        scene.delete()
        // another package whose name holds Scene's is not Scene
        assertTrue(sceneLike.mkdirs())
        // runBlocking waits for the check; with only the lookalike present Scene is missing, and
        // notActivated stays false because the runtime is active.
        runBlocking { DispatchedAction(this, installed, missing, notActivated, app).invoke() }
        assertEquals(listOf(false, true, false), listOf(installed.value, missing.value, notActivated.value))
        // missing is reset by hand, so this run is not required to clear it; it must still set
        // installed.
        missing.value = false
        assertTrue(scene.mkdirs())
        runBlocking { DispatchedAction(this, installed, missing, notActivated, app).invoke() }
        assertEquals(listOf(true, false, false), listOf(installed.value, missing.value, notActivated.value))
    }
}
