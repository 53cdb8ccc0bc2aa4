/*
 * Calls PauseFreezeActionHandler through its two constructors against the runtime and the
 * phone-tools scripts. The pause click takes the selected package names and the app list: it
 * suspends and then clears a selection whose apps share one paused state, and refuses any other
 * selection with a toast. The clear-reminder click runs its work through the given runner and
 * either asks to block first or clears the reminder setting. Results are read back both as state
 * files and through ActivationShell.
 */
package com.pelriza.cjd.shizukucompat.server

import android.app.Application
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
import org.junit.Assert.assertNull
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
import unnamed.AppEntry
import unnamed.FloatCallback
import unnamed.LogEntry
import unnamed.PauseFreezeActionHandler
import java.io.File

/** PauseFreezeActionHandler: the pause/resume click (C4, kind 1) and the clear-reminder click (C1, kind 0) over the runtime and the phone-tools stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PauseFreezeActionHandlerTest {
    private val state = File(System.getenv("PHONE_TOOLS_STATE") ?: "/tmp/phone-tools-state")
    /**
     * Every file these clicks may create, deleted around each test so existence checks see only
     * this test's writes.
     */
    private val touched = listOf(
        "packages/com.hihonor.ouc/suspended", "packages/com.hihonor.ouc/stopped", "connectivity/chain3-enabled",
        "packages/com.hihonor.ouc/networking-disabled",
        "packages/com.android.settings/stopped", "settings/secure/hn_new_system_update", "settings/global/hnouc_rom_status"
    )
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
        touched.forEach { File(state, it).delete() }
    }

    @After
    fun tearDown() {
        touched.forEach { File(state, it).delete() }
        System.clearProperty("pelriza.system.bin")
    }

    /**
     * The fifth argument is the app's paused flag; the rest are the same for every entry here.
     */
    private fun entry(pkg: String, paused: Boolean) = AppEntry(pkg, pkg, null, true, paused, true)

    /**
     * Runs one pause click with the given selection and app list and returns the selection
     * afterwards; runBlocking returns only once coroutines launched in its scope have finished.
     */
    private fun pauseClick(selected: Set<String>, apps: List<AppEntry>): Set<String> {
        val chosen = mutableStateOf(selected)
        runBlocking {
            PauseFreezeActionHandler(chosen, this, mutableStateOf(false), mutableStateOf(apps), mutableStateOf<LogEntry?>(null), app).invoke()
        }
        return chosen.value
    }

    @Test
    fun pausingTheSelectedAppsSuspendsThem() {
        // A successful pause empties the selection and leaves a suspended file that isAppSuspended
        // also reports.
        assertEquals(emptySet<String>(), pauseClick(setOf("com.hihonor.ouc"), listOf(entry("com.hihonor.ouc", false))))
        assertTrue(File(state, "packages/com.hihonor.ouc/suspended").exists())
        assertTrue(runBlocking { ActivationShell.isAppSuspended("com.hihonor.ouc") })
    }

    @Test
    fun anEmptyOrMixedSelectionIsRefused() {
        // An empty selection is refused with a toast, which needs the main looper to be idled
        // before it shows.
        pauseClick(emptySet(), listOf(entry("com.hihonor.ouc", false)))
        ShadowLooper.idleMainLooper()
        assertEquals("请先选择要暂停的应用", ShadowToast.getTextOfLatestToast())
        // One selected app is paused and one is not; the mixed selection gets its own toast and
        // neither app is suspended.
        val apps = listOf(entry("com.hihonor.ouc", false), entry("com.android.settings", true))
        pauseClick(setOf("com.hihonor.ouc", "com.android.settings"), apps)
        ShadowLooper.idleMainLooper()
        assertEquals("请选择同一状态的应用", ShadowToast.getTextOfLatestToast())
        assertFalse(File(state, "packages/com.hihonor.ouc/suspended").exists())
    }

    @Test
    fun clearReminderClearsWhenBlockedAndAsksWhenNot() {
        val lock = mutableStateOf<String?>(null)
        val blocked = mutableStateOf(false)
        val askBlock = mutableStateOf(false)
        val click = {
            runBlocking {
                // A runner that calls the passed function at once, so the click's work runs inside
                // this runBlocking.
                val runner = object : FloatCallback<Any?, Unit> {
                    override fun invoke(p1: Any?) { (p1 as () -> Unit).invoke() }
                }
                PauseFreezeActionHandler(runner, lock, this, app, blocked, askBlock).invoke()
            }
        }
        // First click: no reminder setting and chain3 off, so the click only sets askBlock and
        // stops nothing.
        click()
        assertTrue(askBlock.value)
        assertFalse(File(state, "packages/com.hihonor.ouc/stopped").exists())
        // askBlock is reset so the second click's value is its own.
        askBlock.value = false
        File(state, "settings/secure").mkdirs()
        // A reminder value of 1 is now stored and chain3 is turned on by shell command, so the
        // next click finds the block active.
        File(state, "settings/secure/hn_new_system_update").writeText("1")
        runBlocking { ActivationShell.execShell("cmd connectivity set-chain3-enabled true") }
        // The second click clears without asking: blocked is set, the lock is back to null, the
        // reminder setting reads 0 and a toast confirms.
        click()
        assertFalse(askBlock.value)
        assertTrue(blocked.value)
        assertNull(lock.value)
        assertEquals("0", runBlocking { ActivationShell.readSetting("secure", "hn_new_system_update", true, null) })
        ShadowLooper.idleMainLooper()
        assertEquals("已清除系统更新提醒", ShadowToast.getTextOfLatestToast())
    }
}
