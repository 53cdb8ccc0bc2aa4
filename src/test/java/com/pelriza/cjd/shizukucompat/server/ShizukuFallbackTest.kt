/*
 * Starts from an app where ShizukuShell is initialised but idle, then hands the Shizuku API a
 * PelriZaService hosted by a RuntimeBridge. After the main looper runs, the shell must be ready
 * and ActivationShell must choose the SHIZUKU route. Two commands then run over that route: an
 * arithmetic expansion shows that a real shell ran the first, and a large burst on stderr must not
 * stop the second from ending. Dropping the binder at the end returns the shell to not ready, and
 * tearDown drops it again in case an assert failed before that.
 */
package com.pelriza.cjd.shizukucompat.server

import android.content.pm.IPackageManager
import android.os.Looper
import com.lornera.cjd.LorneraApplication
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowServiceManager
import rikka.shizuku.Shizuku
import unnamed.ActivationShell
import unnamed.CommandLog
import unnamed.RouteType
import unnamed.ShizukuShell
import java.lang.reflect.Proxy
import kotlin.concurrent.thread

/**
 * B7: the installed Shizuku, played by the app's own runtime binder handed to the Shizuku API as
 * Shizuku's provider hands it over. The listeners LorneraApplication registered turn ShizukuShell
 * ready, and with the app's own route not connected, ActivationShell's commands go through
 * Shizuku's newProcess.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowHiddenApiBypass::class, ShadowFifoPipe::class], instrumentedPackages = ["org.lsposed.hiddenapibypass"])
class ShizukuFallbackTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun tearDown() {
        Shizuku.onBinderReceived(null, RuntimeEnvironment.getApplication().packageName)
    }

    @Test
    fun shizukuBinderMakesTheShellReadyAndCommandsRunThroughIt() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as LorneraApplication
        assertTrue(ShizukuShell.initialized)
        assertEquals("Shizuku未运行", ShizukuShell.statusText.value)
        assertEquals(null, ActivationShell.getActivationMethod())

        // The runtime's host side looks packages up through the hidden package manager.
        val packages = app.packageManager
        // The host side reads the app's package info, and nativeLibraryDir is set to an existing,
        // empty temp directory.
        shadowOf(packages).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.nativeLibraryDir =
            folder.newFolder("lib").absolutePath
        // Answers only the two lookups, through the shadowed package manager; every other call
        // returns null.
        ShadowServiceManager.addBinderService("package", IPackageManager::class.java,
            Proxy.newProxyInstance(IPackageManager::class.java.classLoader, arrayOf(IPackageManager::class.java)) { _, method, args ->
                when (method.name) {
                    "getPackagesForUid" -> packages.getPackagesForUid(args[0] as Int)
                    "getPackageInfo" -> packages.getPackageInfo(args[0] as String, 0)
                    else -> null
                }
            } as IPackageManager)
        val bridge = PrivilegedRuntimeServer.RuntimeBridge(app.packageName, app.packageCodePath, "nonce-1", folder.newFile("permissions.json"))
        val service = PelriZaService.create(bridge)
        // create takes the bridge, so the service must exist before attach links the bridge back
        // to it.
        bridge.attach(service)
        Shizuku.onBinderReceived(service.asBinder(), app.packageName)
        // The Shizuku listeners run on the main looper, so ShizukuShell changes state only after
        // the looper idles.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShizukuShell.readyState.value)
        assertEquals("已准备就绪", ShizukuShell.statusText.value)
        assertEquals(RouteType.SHIZUKU, ActivationShell.getActivationMethod())

        val logs = mutableListOf<CommandLog>()
        // $((6*7)) becomes 42 only if a shell ran the text; the single log entry shows that the
        // command went through SHIZUKU.
        assertEquals("shizuku-42\n", ActivationShell.execShell("echo shizuku-$((6*7))", logger = { logs.add(it) }))
        assertEquals(RouteType.SHIZUKU, logs.single().method)
        // More error output than a pipe holds, written before stdout ends, still lets the command finish.
        var late: String? = null
        // join waits at most 20 s, so a hang leaves late null and the assert fails instead of the
        // test blocking.
        thread { late = runBlocking { ActivationShell.execShell("head -c 200000 /dev/zero >&2; echo done") } }.join(20_000)
        assertEquals("done\n", late)

        Shizuku.onBinderReceived(null, app.packageName)
        // The listeners again need the looper to run before the state flips back.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ShizukuShell.readyState.value)
        assertEquals("Shizuku未运行", ShizukuShell.statusText.value)
    }
}
