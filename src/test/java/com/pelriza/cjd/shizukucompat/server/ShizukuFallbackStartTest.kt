package com.pelriza.cjd.shizukucompat.server

import androidx.compose.runtime.mutableStateOf
import com.lornera.cjd.ShadowHiddenApiBypass
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBinder
import org.robolectric.shadows.ShadowProcess
import rikka.shizuku.Shizuku
import unnamed.ShizukuShell
import unnamed.useShizukuInstead
import java.io.File
import java.lang.reflect.Proxy

/**
 * B7's start, "use Shizuku instead" (AppInitCoroutine variant 5): an installed Shizuku that has
 * not granted this app, played by a runtime whose manager is Shizuku's package, gets the app's
 * permission request and starts its prompt (with no Shizuku, AdvancedPageTest clicks 改用 Shizuku 激活).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowHiddenApiBypass::class], instrumentedPackages = ["org.lsposed.hiddenapibypass"])
class ShizukuFallbackStartTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        Shizuku.onBinderReceived(null, app.packageName)
        System.clearProperty("pelriza.system.bin")
    }

    @Test
    fun shizukuWithoutTheGrantGetsThePermissionRequest() = runBlocking {
        // An `am` stand-in that records its arguments, one a line.
        val bin = folder.newFolder("bin")
        val amArguments = File(folder.root, "am-args")
        val am = File(bin, "am")
        am.writeText("#!/bin/sh\nprintf '%s\\n' \"\$@\" > '$amArguments'\necho Starting\n")
        assertTrue(am.setExecutable(true))
        System.setProperty("pelriza.system.bin", bin.absolutePath)
        val fake = PelriZaManagerControllerTest.FakeEnvironment()
        val environment = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PelriZaRuntimeEnvironment::class.java)) { _, method, args ->
            when (method.name) {
                "managerPackage" -> "moe.shizuku.privileged.api"
                "packagesForUid" -> if (args[0] == APP_UID) listOf(app.packageName) else emptyList<String>()
                "packageBelongsToUid" -> args[1] == APP_UID && args[0] == app.packageName
                else -> method.invoke(fake, *(args ?: emptyArray()))
            }
        } as PelriZaRuntimeEnvironment
        // The runtime's own uid counts as Shizuku's manager: the app calls it from another uid.
        ShadowProcess.setUid(10001)
        val service = PelriZaService.create(environment)
        ShadowBinder.setCallingUid(APP_UID)
        Shizuku.onBinderReceived(service.asBinder(), app.packageName)
        ShizukuShell.refreshState()
        assertEquals("权限未授予", ShizukuShell.statusText.value)

        val state = mutableStateOf(false)
        useShizukuInstead(app, state)

        assertEquals("请求权限中...", ShizukuShell.statusText.value)
        assertFalse(state.value)
        val arguments = amArguments.readLines()
        assertEquals("moe.shizuku.privileged.api/com.dorvitra.activation.PermissionRequestActivity", arguments[arguments.indexOf("-n") + 1])
        assertEquals(app.packageName, arguments[arguments.indexOf("packageName") + 1])
        assertEquals("1001", arguments[arguments.indexOf("requestCode") + 1])
    }

    private companion object {
        const val APP_UID = 10234
    }
}
