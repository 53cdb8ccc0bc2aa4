/*
 * Exercises the system-update tools, the Settings reset and rename verification against a
 * privileged runtime, checking results through ActivationShell, marker files under the phone-tools
 * state directory, preferences and LabeledLaunch.lastReport. UpdateBlockToggleJob takes a mode (0
 * blocks updater networking, 1 also clears the update flags and stops the updater) and does
 * nothing while running names another feature. ApplySystemUpdateFunction wraps the same job as a
 * switch callback and only hands a task to its callback while running is null. RenameVerifyTask's
 * status shows whether the command ran and whether the read-back check was done and matched.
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
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.withContext
import unnamed.ActivationShell
import unnamed.RenameVerifyTask
import unnamed.VerifyStatus
import unnamed.WriteVerification
import unnamed.UpdateBlockToggleJob
import unnamed.ApplySystemUpdateFunction
import unnamed.LabeledLaunch
import unnamed.RunningFeatureState
import unnamed.UpdateBlockState
import kotlinx.coroutines.coroutineScope
import unnamed.resumeActivationReset
import java.io.File

/** The system-update tools (C1, C2/D8), the rename verification (C10) and the Settings reset (C30) over the runtime and the phone-tools stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SystemUpdateToolsTest {
    private val state = File("/tmp/phone-tools-state")
    /**
     * State paths these tests can write, deleted with delete before and after each test.
     */
    private val touched = listOf(
        "connectivity/chain3-enabled", "packages/com.hihonor.ouc/networking-disabled",
        "packages/com.hihonor.ouc/stopped", "packages/com.android.settings/stopped",
        "settings/secure/hn_new_system_update", "settings/global/hnouc_rom_status",
        "settings/global/unified_device_name"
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
        touched.forEach { File(state, it).delete() }
    }

    @After
    fun tearDown() {
        touched.forEach { File(state, it).delete() }
        System.clearProperty("pelriza.system.bin")
    }

    @Test
    fun blockUpdateTurnsTheUpdaterOffAndStoresTheBootTimedBlock() = runBlocking {
        val running = mutableStateOf<String?>(null)
        val blocked = mutableStateOf(false)
        // Mode 0 turns updater networking off, leaves the networking-disabled marker, sets
        // blocked, and clears running back to null. It also stores the enabled flag and a
        // timestamp.
        UpdateBlockToggleJob(0, "禁止软件更新联网", true, app, running, blocked).run()
        assertFalse(ActivationShell.isSystemUpdateNetworkingEnabled())
        assertTrue(File(state, "packages/com.hihonor.ouc/networking-disabled").exists())
        assertTrue(blocked.value)
        assertNull(running.value)
        val prefs = app.getSharedPreferences("advanced_features", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("system_update_block_enabled", false))
        // Read with a default of -1, so passing proves a timestamp of 0 or more was actually
        // stored.
        assertTrue(prefs.getLong("system_update_block_timestamp", -1L) >= 0L)
        UpdateBlockToggleJob(0, "禁止软件更新联网", false, app, running, blocked).run()
        assertTrue(ActivationShell.isSystemUpdateNetworkingEnabled())
        assertFalse(blocked.value)
        // Read with a default of 0, so getting -1 proves unblocking writes -1 and does not just
        // remove the key.
        assertEquals(-1L, prefs.getLong("system_update_block_timestamp", 0L))
    }

    @Test
    fun clearReminderBlocksThenClearsTheUpdateFlags() = runBlocking {
        File(state, "settings/secure").mkdirs()
        // The flag is seeded as "1" so the job's write of "0" is a visible change.
        File(state, "settings/secure/hn_new_system_update").writeText("1")
        val running = mutableStateOf<String?>(null)
        val blocked = mutableStateOf(false)
        // Mode 1 zeroes both update flags, stops the updater package and also blocks its
        // networking. It ends with the combined success toast.
        UpdateBlockToggleJob(1, "禁止软件更新联网", true, app, running, blocked).run()
        assertEquals("0", ActivationShell.readSetting("secure", "hn_new_system_update", true, null))
        assertEquals("0", ActivationShell.readSetting("global", "hnouc_rom_status", true, null))
        assertTrue(File(state, "packages/com.hihonor.ouc/stopped").exists())
        assertFalse(ActivationShell.isSystemUpdateNetworkingEnabled())
        assertTrue(blocked.value)
        assertNull(running.value)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals("已禁止软件更新联网并清除更新提醒", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFailedBlockKeepsTheOldStateAndShowsTheFailure() {
        // Moving the updater's state directory aside makes the block fail. finally moves it back
        // so the following tests find it.
        val updater = File(state, "packages/com.hihonor.ouc")
        val aside = File(state, "ouc-aside")
        assertTrue(updater.renameTo(aside))
        try {
            val running = mutableStateOf<String?>(null)
            val blocked = mutableStateOf(false)
            LabeledLaunch.lastReport = null
            // the switch as the 联网和更新 card hands it to the page's callback
            runBlocking {
                // The callback runs the handed task at once, casting it to a function. The failed
                // block leaves blocked false and writes no preference. The report names the
                // feature.
                ApplySystemUpdateFunction({ task: Any? -> (task as () -> Any?)() }, RunningFeatureState(running), this, app,
                    "禁止软件更新联网", UpdateBlockState(blocked)).invoke(true)
            }
            assertFalse(blocked.value)
            assertNull(running.value)
            assertFalse(app.getSharedPreferences("advanced_features", Context.MODE_PRIVATE).contains("system_update_block_enabled"))
            assertEquals("禁止软件更新联网", LabeledLaunch.lastReport?.featureName)
        } finally {
            aside.renameTo(updater)
        }
    }

    @Test
    fun anotherRunningFeatureLeavesTheUpdaterAlone() = runBlocking {
        // A different feature already running makes the job skip. Networking stays on, blocked
        // stays false, and running is not overwritten.
        val running = mutableStateOf<String?>("清除更新提醒")
        val blocked = mutableStateOf(false)
        UpdateBlockToggleJob(0, "禁止软件更新联网", true, app, running, blocked).run()
        assertTrue(ActivationShell.isSystemUpdateNetworkingEnabled())
        assertFalse(blocked.value)
        assertEquals("清除更新提醒", running.value)
    }

    @Test
    fun resetSettingsAppsStopsSettings() = runBlocking {
        // resumeActivationReset returns true and leaves Settings' stopped marker.
        assertEquals(true, resumeActivationReset())
        assertTrue(File(state, "packages/com.android.settings/stopped").exists())
    }

    /**
     * A rename counts as done when execShell returns anything non-null. The name is quoted for the
     * shell.
     */
    private fun rename(name: String): suspend () -> Boolean =
        { ActivationShell.execShell("settings put global unified_device_name '$name'") != null }

    /**
     * Curried check: given the expected name, it returns a suspend check that reads
     * unified_device_name back and compares it.
     */
    private val nameIs: (String) -> suspend (Context) -> Boolean =
        { name -> { _ -> ActivationShell.readSetting("global", "unified_device_name", true, null) == name } }

    @Test
    fun renameIsVerifiedByReadingTheNameBack() = runBlocking {
        // Writing "Lorn 7" and checking for "Lorn 7" gives VERIFIED. Writing "Lorn 8" against the
        // same check gives MISMATCH.
        assertEquals(VerifyStatus.VERIFIED, RenameVerifyTask(rename("Lorn 7"), lazyOf(true), app, nameIs("Lorn 7")).run().status)
        assertEquals("Lorn 7", ActivationShell.readSetting("global", "unified_device_name", true, null))
        assertEquals(VerifyStatus.MISMATCH, RenameVerifyTask(rename("Lorn 8"), lazyOf(true), app, nameIs("Lorn 7")).run().status)
    }

    @Test
    fun renameVerificationFollowsThePinnedPreferenceAndReportsAThrowingCommand() = runBlocking {
        // The WriteVerification(false) context element overrides the preference that setUp set to
        // true. The check throws if called, so UNVERIFIED also proves nothing was read back.
        val unverified = withContext(WriteVerification(false)) {
            RenameVerifyTask(rename("Lorn 9"), lazyOf(true), app, { _ -> error("read back although verification is off") }).run()
        }
        assertEquals(VerifyStatus.UNVERIFIED, unverified.status)
        // A command that throws gives COMMAND_FAILED, and the thrown exception is kept in error.
        val failed = RenameVerifyTask({ error("no shell") }, lazyOf(true), app, nameIs("x")).run()
        assertEquals(VerifyStatus.COMMAND_FAILED, failed.status)
        assertEquals("no shell", failed.error?.message)
    }

    @Test
    fun theUpdateSwitchHandsItsBlockToTheCallbackOnlyWhileNoFeatureRuns() = runBlocking {
        val running = mutableStateOf<String?>("手机改名")
        val blocked = mutableStateOf(false)
        val handed = mutableListOf<Any?>()
        // coroutineScope waits for the work the switch launched, so the assertions after it see
        // the finished block.
        coroutineScope {
            val switch = ApplySystemUpdateFunction({ task: Any? -> handed.add(task); (task as () -> Any?)() },
                RunningFeatureState(running), this, app, "禁止软件更新联网", UpdateBlockState(blocked))
            // While "手机改名" is running, the switch hands nothing to the callback. Once running is
            // cleared, the second invoke hands exactly one task and runs it.
            switch.invoke(true)
            assertTrue(handed.isEmpty())
            running.value = null
            switch.invoke(true)
        }
        assertEquals(1, handed.size)
        assertTrue(blocked.value)
        assertFalse(ActivationShell.isSystemUpdateNetworkingEnabled())
    }
}
