/*
 * Exercises InsetsProvider's per-app network block and the NetworkRestrictionCoroutine switch
 * against the runtime, reading results back through ActivationShell's chain3 and per-package
 * networking queries. Blocking a selected set turns chain3 on and cuts networking for each package
 * that succeeds; unblocking the last active package turns chain3 off again. While blocking is off,
 * a package is only added to the selection. An enabled flag stored before the present boot reads
 * as off and clears the active list.
 */
package com.pelriza.cjd.shizukucompat.server

import android.app.Application
import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.dorvitra.activation.ServerBridgeProvider
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.ActivationShell
import unnamed.InsetsProvider
import unnamed.NetworkRestrictionCoroutine
import java.io.File

/** C3: the per-app network block (InsetsProvider's rules through RootExecutor) over the runtime and the phone-tools stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkBlockToolsTest {
    /**
     * Where the scripts keep the chain3 switch and each package's networking flag.
     */
    private val state = File("/tmp/phone-tools-state")
    /**
     * Removed recursively before and after each test, so chain3 starts off and every package
     * starts with its network.
     */
    private val touched = listOf("connectivity/chain3-enabled", "packages/com.hihonor.ouc/networking-disabled")
    private lateinit var app: Context

    @Before
    fun setUp() {
        System.setProperty("pelriza.system.bin", File("stubs/phone-tools").absolutePath)
        val service = PelriZaService.create(PelriZaManagerControllerTest.FakeEnvironment())
        val provider = Robolectric.setupContentProvider(ServerBridgeProvider::class.java, "com.lornera.cjd.server")
        app = ApplicationProvider.getApplicationContext()
        // expectedNonce matches the RUNTIME_NONCE extra below; the asserted ok shows the provider
        // took the binders.
        app.getSharedPreferences("toolbox_activation_runtime", Context.MODE_PRIVATE)
            .edit().putString("expectedNonce", "nonce-1").commit()
        // Every test here runs with write_verification_enabled set in activation_preference.
        app.getSharedPreferences("activation_preference", Context.MODE_PRIVATE)
            .edit().putBoolean("write_verification_enabled", true).commit()
        ActivationShell.appContext = app
        val extras = Bundle()
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", BinderContainer(Binder()))
        extras.putParcelable("com.pelriza.cjd.extra.MANAGER_BINDER", BinderContainer(service.managerBinder))
        extras.putString("com.pelriza.cjd.extra.RUNTIME_NONCE", "nonce-1")
        ShadowBinder.setCallingUid(2000)
        assertTrue(provider.call("sendBinder", null, extras)!!.getBoolean("ok"))
        ShadowBinder.reset()
        touched.forEach { File(state, it).deleteRecursively() }
    }

    @After
    fun tearDown() {
        touched.forEach { File(state, it).deleteRecursively() }
        System.clearProperty("pelriza.system.bin")
    }

    @Test
    fun blockingTheSelectedAppsTurnsTheChainOnAndUnblockingTheLastTurnsItOff() = runBlocking {
        // Two selected packages, one the scripts know and one they do not, so the sync splits them
        // into succeeded and failed.
        app.getSharedPreferences("app_network_block_prefs", Context.MODE_PRIVATE).edit()
            .putStringSet("selected_packages", setOf("com.hihonor.ouc", "com.example.missing")).commit()
        // true asks for blocking on; the result lists each package by its outcome.
        val result = InsetsProvider.syncActivePackages(app, true)
        assertEquals(setOf("com.hihonor.ouc"), result.succeeded)
        assertEquals(setOf("com.example.missing"), result.failed)
        // One success is enough to turn chain3 on and mark blocking enabled; only succeeded
        // packages become active.
        assertTrue(ActivationShell.isChain3Enabled())
        assertFalse(ActivationShell.isPackageNetworkingEnabled("com.hihonor.ouc"))
        assertTrue(InsetsProvider.isBlockingEnabled(app))
        assertEquals(setOf("com.hihonor.ouc"), InsetsProvider.getActivePackages(app))

        // Unblocking the only active package gives its network back and turns chain3 and blocking
        // off, since no active package is left.
        assertTrue(InsetsProvider.setPackageBlocked(app, "com.hihonor.ouc", false))
        assertTrue(ActivationShell.isPackageNetworkingEnabled("com.hihonor.ouc"))
        assertFalse(ActivationShell.isChain3Enabled())
        assertFalse(InsetsProvider.isBlockingEnabled(app))
    }

    @Test
    fun theSwitchBlocksTheSelectedAppsAndShowsWhatIsBlockedAndWhatFailed() = runBlocking {
        app.getSharedPreferences("app_network_block_prefs", Context.MODE_PRIVATE).edit()
            .putStringSet("selected_packages", setOf("com.hihonor.ouc", "com.example.missing")).commit()
        val busy = mutableStateOf(false)
        val enabled = mutableStateOf(false)
        val blocked = mutableStateOf(emptySet<String>())
        // It is run as a suspend lambda inside coroutineScope, so the test continues only once all
        // of its work is done.
        val switch = NetworkRestrictionCoroutine(true, app, busy, enabled, blocked, null)
        coroutineScope(switch as suspend CoroutineScope.() -> Any?)
        // Afterwards enabled is set, blocked holds only the package that succeeded and busy is
        // false again.
        assertTrue(enabled.value)
        assertEquals(setOf("com.hihonor.ouc"), blocked.value)
        assertFalse(busy.value)
        assertFalse(ActivationShell.isPackageNetworkingEnabled("com.hihonor.ouc"))
        // The toast goes through the main looper, so it appears only after idling.
        ShadowLooper.idleMainLooper()
        assertEquals("部分软件设置失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun whileBlockingIsOffAnAppIsOnlySelectedAndKeepsItsNetwork() = runBlocking {
        // With blocking off, setPackageBlocked(true) returns true and records the selection, but
        // changes neither the package's networking nor chain3.
        assertTrue(InsetsProvider.setPackageBlocked(app, "com.hihonor.ouc", true))
        assertEquals(setOf("com.hihonor.ouc"), InsetsProvider.getSelectedPackages(app))
        assertTrue(ActivationShell.isPackageNetworkingEnabled("com.hihonor.ouc"))
        assertFalse(ActivationShell.isChain3Enabled())
    }

    @Test
    fun blockingSetBeforeARebootReadsAsOffAndForgetsTheActiveApps() {
        // The stored time is later than the clock since boot: it was set before the last boot.
        app.getSharedPreferences("app_network_block_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("enabled", true).putLong("enabled_timestamp", SystemClock.elapsedRealtime() + 60_000L)
            .putStringSet("active_packages", setOf("com.hihonor.ouc")).commit()
        // This read is what rewrites the preferences checked below: one minute (60 000 ms) past
        // the present elapsedRealtime marks a value from before this boot.
        assertFalse(InsetsProvider.isBlockingEnabled(app))
        val preferences = app.getSharedPreferences("app_network_block_prefs", Context.MODE_PRIVATE)
        // The default true means a removed key would fail; only a stored false passes.
        assertFalse(preferences.getBoolean("enabled", true))
        // The default null means active_packages must be stored as an empty set, not removed.
        assertEquals(emptySet<String>(), preferences.getStringSet("active_packages", null))
    }
}
