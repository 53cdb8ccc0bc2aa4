/*
 * Drives the tools-tab actions (settings switches, app pause and resume, battery simulation, badge
 * clearing, animation speed, dialer) against a live privileged runtime and checks what each one
 * writes. Every test first connects the runtime through ServerBridgeProvider's sendBinder call,
 * with a nonce that matches the stored one. It then calls one action with plain Compose state
 * holders and reads the effect back three ways: through ActivationShell, as files under the
 * phone-tools state directory, or as toasts and shared preferences. Paths in touched are wiped
 * before and after each test, so no test sees another's settings.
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
import unnamed.AdbCommandLambda
import unnamed.AdbCommandLambda1
import unnamed.AdbCommandLambda2
import unnamed.AppEntry
import unnamed.BadgeBatteryTask
import unnamed.DialerOpener
import unnamed.LabeledLaunch
import unnamed.LogEntry
import unnamed.PauseResumeAction
import unnamed.SettingsTipEffect
import unnamed.SpeedChangeHandler
import unnamed.ToggleSettingsCoroutine
import unnamed.toggleRotationSuggestions
import java.io.File

/** The settings toggles and the other tools of the tools tab (jobs §C) over the runtime and the phone-tools stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SystemSettingsToolsTest {
    /**
     * Root under which the phone-tools commands keep their state as files. Tests create, delete or
     * check paths below it to set up or observe a command's effect.
     */
    private val state = File("/tmp/phone-tools-state")
    /**
     * Every state path a test here may write. They are removed with deleteRecursively, not delete,
     * because the failure tests put directories at some of these paths.
     */
    private val touched = listOf(
        "settings/secure/clock_seconds", "settings/secure/show_rotation_suggestions",
        "packages/com.hihonor.ouc/suspended", "packages/com.hihonor.ouc/stopped",
        "badge/com.android.settings", "settings/global/window_animation_scale",
        "settings/global/transition_animation_scale", "settings/global/animator_duration_scale"
    )
    /**
     * Application context, set in setUp before any test body reads it.
     */
    private lateinit var app: Context

    @Before
    fun setUp() {
        // The property must be set before the service and bridge exist, so the shell commands they
        // run resolve to stubs/phone-tools. tearDown clears it.
        System.setProperty("pelriza.system.bin", File("stubs/phone-tools").absolutePath)
        val service = PelriZaService.create(PelriZaManagerControllerTest.FakeEnvironment())
        val provider = Robolectric.setupContentProvider(ServerBridgeProvider::class.java, "com.lornera.cjd.server")
        app = ApplicationProvider.getApplicationContext()
        // The stored expectedNonce must equal the RUNTIME_NONCE extra sent below. If it differs,
        // sendBinder does not answer ok and the assertion in setUp fails.
        app.getSharedPreferences("toolbox_activation_runtime", Context.MODE_PRIVATE)
            .edit().putString("expectedNonce", "nonce-1").commit()
        // Turns write verification on for the actions that read their writes back.
        app.getSharedPreferences("activation_preference", Context.MODE_PRIVATE)
            .edit().putBoolean("write_verification_enabled", true).commit()
        // ActivationShell needs the context before any action runs, because the toggles use it to
        // reach shared preferences and toasts.
        ActivationShell.appContext = app
        val extras = Bundle()
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", BinderContainer(Binder()))
        extras.putParcelable("com.pelriza.cjd.extra.MANAGER_BINDER", BinderContainer(service.managerBinder))
        extras.putString("com.pelriza.cjd.extra.RUNTIME_NONCE", "nonce-1")
        // The calling uid is 2000 only for the sendBinder call. It is reset straight after, so
        // later binder calls in the test do not carry it.
        ShadowBinder.setCallingUid(2000)
        assertTrue(provider.call("sendBinder", null, extras)!!.getBoolean("ok"))
        ShadowBinder.reset()
        // Clearing before the test as well as after makes a run that crashed earlier harmless.
        touched.forEach { File(state, it).deleteRecursively() }
    }

    @After
    fun tearDown() {
        touched.forEach { File(state, it).deleteRecursively() }
        System.clearProperty("pelriza.system.bin")
    }

    /**
     * Toasts are posted to the main looper. Idling it first makes the latest toast this action's,
     * not an older one.
     */
    private fun latestToast(): String? {
        ShadowLooper.idleMainLooper()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun clockSecondsToggleWritesTheSettingAndReadsItBack() = runBlocking {
        val running = mutableStateOf<String?>(null)
        val seconds = mutableStateOf(false)
        // Turning the switch on must change the setting as read back, set seconds to true, clear
        // running to null and save the advanced_features preference.
        ToggleSettingsCoroutine(true, app, running, seconds)
        assertTrue(ActivationShell.isClockSecondsEnabled(true))
        assertTrue(seconds.value)
        assertNull(running.value)
        assertTrue(app.getSharedPreferences("advanced_features", Context.MODE_PRIVATE).getBoolean("status_bar_clock_seconds_enabled", false))
        // Switching off reverses the setting and the state value. The preference is not asserted
        // on this path.
        ToggleSettingsCoroutine(false, app, running, seconds)
        assertFalse(ActivationShell.isClockSecondsEnabled(true))
        assertFalse(seconds.value)
    }

    @Test
    fun aFailedClockSecondsWriteKeepsTheSwitchAndReportsTheFailure() {
        // A folder where the setting's file goes makes `settings put` fail.
        assertTrue(File(state, "settings/secure/clock_seconds").mkdirs())
        val running = mutableStateOf<String?>(null)
        val seconds = mutableStateOf(false)
        // Cleared so the title check below can only see a report made by this run.
        LabeledLaunch.lastReport = null
        // the switch's launch (SettingsTipEffect mode 0), whose failed run leaves the report 💡 copies
        runBlocking { SettingsTipEffect(this, app, true, running, seconds, 0).invoke() }
        // The failed write must leave the switch off and running cleared. The report title and the
        // toast carry the same text.
        assertFalse(seconds.value)
        assertNull(running.value)
        assertEquals("状态栏显示秒：命令执行失败", LabeledLaunch.lastReport?.title)
        assertEquals("状态栏显示秒：命令执行失败", latestToast())
    }

    @Test
    fun rotationSuggestionsToggleHidesTheSuggestions() = runBlocking {
        val running = mutableStateOf<String?>(null)
        val disabled = mutableStateOf(false)
        toggleRotationSuggestions(true, app, running, disabled)
        assertEquals("0", ActivationShell.readSetting("secure", "show_rotation_suggestions", true, null))
        assertTrue(disabled.value)
        assertTrue(app.getSharedPreferences("rotation_suggestions_prefs", Context.MODE_PRIVATE).getBoolean("rotation_suggestions_disabled_enabled", false))
        toggleRotationSuggestions(false, app, running, disabled)
        assertEquals("1", ActivationShell.readSetting("secure", "show_rotation_suggestions", true, null))
    }

    @Test
    fun pauseSuspendsTheSelectedAppAndKeepsOnlyTheFailuresSelected() = runBlocking {
        val busy = mutableStateOf(false)
        val selected = mutableStateOf(setOf("com.hihonor.ouc", "com.example.missing"))
        val loadError = mutableStateOf<LogEntry?>(null)
        // read afresh after the run, the list leaves this app out (C4) and keeps the apps' icons
        org.robolectric.Shadows.shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.hihonor.ouc"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.hihonor.ouc" }
        })
        val apps = mutableStateOf(listOf(AppEntry("Program", app.packageName, null, true, false, false)))
        // On success the app is both suspended and stopped. The stopped marker file below checks
        // the second effect.
        PauseResumeAction(app, false, busy, true, selected, loadError, apps).run()
        assertTrue(ActivationShell.isAppSuspended("com.hihonor.ouc"))
        assertTrue(File(state, "packages/com.hihonor.ouc/stopped").exists())
        assertEquals(setOf("com.example.missing"), selected.value)
        assertFalse(busy.value)
        assertTrue(apps.value.none { it.packageName == app.packageName })
        assertTrue(apps.value.single { it.packageName == "com.hihonor.ouc" }.icon != null)
        // The toast carries both counts from this run: one paused, one failed.
        assertEquals("暂停成功 1 个，失败 1 个，请检查授权后重试", latestToast())
        selected.value = setOf("com.hihonor.ouc")
        // With the two booleans swapped, the same action resumes the app. A full success leaves
        // nothing selected.
        PauseResumeAction(app, true, busy, false, selected, loadError, apps).run()
        assertFalse(ActivationShell.isAppSuspended("com.hihonor.ouc"))
        assertEquals(emptySet<String>(), selected.value)
    }

    @Test
    fun batteryResetEndsTheSimulationAndReadsItBack() = runBlocking {
        // Setting a level turns on the simulation, shown by updatesStopped being true.
        assertEquals(true, unnamed.setBatteryLevel(42))
        assertTrue(ActivationShell.readBatteryState().updatesStopped)
        // BadgeBatteryTask(5) run through runWithContext ends the simulation. The level read back
        // afterwards is 80, the value the phone-tools state reports once updates resume.
        assertTrue(ActivationShell.runWithContext(null, BadgeBatteryTask(5)))
        val battery = ActivationShell.readBatteryState()
        assertFalse(battery.updatesStopped)
        assertEquals(80, battery.level)
    }

    @Test
    fun batteryWizardChargingSwitchesShowTheirToasts() = runBlocking {
        // Each call is followed at once by its toast check, because latestToast only sees the
        // newest toast. The battery field checked differs per call: status, usbPowered, then
        // updatesStopped.
        AdbCommandLambda(app).invoke()
        assertEquals("充电模拟设置已执行", latestToast())
        assertEquals(2, ActivationShell.readBatteryState().status)
        AdbCommandLambda1(app).invoke()
        assertEquals("未充电模拟设置已执行", latestToast())
        assertFalse(ActivationShell.readBatteryState().usbPowered)
        AdbCommandLambda2(app).invoke()
        assertEquals("恢复真实状态操作已执行", latestToast())
        assertFalse(ActivationShell.readBatteryState().updatesStopped)
    }

    @Test
    fun settingsBadgeClearIsReadBackFromTheLauncher() = runBlocking {
        val uri = "content://com.hihonor.android.launcher.settings/badge/"
        val extras = " --extra package:s:com.android.settings --extra class:s:com.android.settings.HWSettings"
        // Gives the Settings badge a count of 3 through the launcher's content provider, so there
        // is a badge to clear.
        ActivationShell.execShell("content call --uri '$uri' --method change_badge$extras --extra badgenumber:i:3")
        // With the same URI, BadgeBatteryTask(3, uri, "") is false while the count is 3 and true
        // after clearSettingsBadge. This shows that the clear is judged from the launcher's own
        // state.
        assertFalse(BadgeBatteryTask(3, uri, "").invoke())
        assertTrue(ActivationShell.runWithContext(null) { ActivationShell.clearSettingsBadge() })
        assertTrue(BadgeBatteryTask(3, uri, "").invoke())
    }

    @Test
    fun animationSpeedIsAppliedOnceTheSliderRests() = runBlocking {
        val speed = mutableStateOf(1f)
        val pending = mutableStateOf<kotlinx.coroutines.Job?>(null)
        // The handler is bound to this runBlocking scope. Any job it schedules runs on the test's
        // thread and can be joined.
        val handler = SpeedChangeHandler(this, speed, pending, app)
        // Two quick changes: speed follows each value at once, but pending ends up holding the job
        // for the last value only. After joining it, all three scales read "2" and the toast names
        // 2, so 0.5 was never applied.
        handler(0.5f)
        handler(2f)
        assertEquals(2f, speed.value)
        pending.value!!.join()
        for (key in listOf("window_animation_scale", "transition_animation_scale", "animator_duration_scale")) {
            assertEquals("2", ActivationShell.readSetting("global", key, true, null))
        }
        assertEquals("动画速度设置已执行：2", latestToast())
    }

    @Test
    fun aFailedAnimationSpeedWriteShowsTheCommandFailure() = runBlocking {
        // A directory where animator_duration_scale's file would go makes that one write fail. The
        // whole change then reports the command failure toast.
        assertTrue(File(state, "settings/global/animator_duration_scale").mkdirs())
        val pending = mutableStateOf<kotlinx.coroutines.Job?>(null)
        SpeedChangeHandler(this, mutableStateOf(1f), pending, app)(0.5f)
        pending.value!!.join()
        assertEquals("命令执行失败", latestToast())
    }

    @Test
    fun aDialerCodeRowOpensTheDialer() {
        // The opener only starts an activity. The shadow application records it, so the check
        // reads the intent's action and nothing is dialed.
        DialerOpener(app)()
        val started = org.robolectric.Shadows.shadowOf(app as Application).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_DIAL, started.action)
    }
}
