/*
 * Runs the screen-timeout and battery tools against a privileged runtime connected the same way as
 * in the other tool tests, and reads every result back through ActivationShell. The timeout tests
 * check the millisecond value each tool writes from minutes and seconds, and the order in which
 * stay-on-while-plugged-in and the timeout are written. The battery tests set the simulated
 * charging state and level, and always run dumpsys battery reset in finally, so the simulation
 * does not carry into other tests. Only the two settings files in touched are wiped around each
 * test.
 */
package com.pelriza.cjd.shizukucompat.server

import android.app.Application
import android.content.Context
import android.os.Binder
import android.os.Bundle
import androidx.compose.runtime.mutableIntStateOf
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
import unnamed.ActivationShell
import unnamed.BatteryChargingSwitch
import unnamed.ScreenTimeoutSetter
import unnamed.screenTimeoutCheck
import unnamed.setBatteryLevel
import java.io.File

/** System tools (jobs §C) run over the privileged runtime and the phone-tools stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SystemToolsTest {
    private val state = File("/tmp/phone-tools-state")
    /**
     * Plain files only, so delete is enough to clear them before and after each test.
     */
    private val touched = listOf("settings/system/screen_off_timeout", "settings/global/stay_on_while_plugged_in")

    @Before
    fun setUp() {
        // Set before the service is created, so the commands it runs come from stubs/phone-tools.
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
        ShadowBinder.setCallingUid(2000)
        assertTrue(provider.call("sendBinder", null, extras)!!.getBoolean("ok"))
        ShadowBinder.reset()
        // Starting without these files makes a setting read as null until a tool writes it.
        touched.forEach { File(state, it).delete() }
    }

    @After
    fun tearDown() {
        touched.forEach { File(state, it).delete() }
        System.clearProperty("pelriza.system.bin")
    }

    /**
     * Reads a setting back through the runtime. It gives null for a key no tool has written, which
     * the refused-timeout test relies on.
     */
    private suspend fun setting(ns: String, key: String) = ActivationShell.readSetting(ns, key, true, null)

    @Test
    fun screenTimeoutCheckTurnsStayOnOffThenWritesTheTimeout() = runBlocking {
        // With stay-on false, 2 minutes and 30 seconds give (2 × 60 + 30) × 1000 = 150000 ms, and
        // stay_on_while_plugged_in is written as 0.
        assertTrue(screenTimeoutCheck(false, mutableIntStateOf(2), mutableIntStateOf(30)))
        assertEquals("0", setting("global", "stay_on_while_plugged_in"))
        assertEquals("150000", setting("system", "screen_off_timeout"))
        // With stay-on true and 0:00, stay_on_while_plugged_in becomes 15 and the timeout keeps
        // 150000. This branch leaves the timeout unwritten.
        assertTrue(screenTimeoutCheck(true, mutableIntStateOf(0), mutableIntStateOf(0)))
        assertEquals("15", setting("global", "stay_on_while_plugged_in"))
        assertEquals("150000", setting("system", "screen_off_timeout"))
    }

    @Test
    fun screenTimeoutSetterWritesMillisecondsAndRefusesUnderTenSeconds() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val results = mutableListOf<Pair<Int, Int>>()
        val loading = mutableStateOf(true)
        // 0 minutes and 9 seconds is under ten seconds. It is refused: nothing is written, the
        // callback is never called, and loading still drops to false.
        ScreenTimeoutSetter(false, { m, s -> results.add(m to s) }, 0, 9, context, loading)
        assertFalse(loading.value)
        assertEquals(null, setting("system", "screen_off_timeout"))
        assertTrue(results.isEmpty())
        // 1 minute and 30 seconds is written as 90 × 1000 = 90000 ms. The callback receives the
        // minutes and seconds as given, (1, 30).
        ScreenTimeoutSetter(false, { m, s -> results.add(m to s) }, 1, 30, context, loading)
        assertEquals("90000", setting("system", "screen_off_timeout"))
        assertEquals(listOf(1 to 30), results)
    }

    @Test
    fun batteryChargingSwitchSetsUsbAndStatus() = runBlocking {
        try {
            // The switch's run is passed through runWithContext. Off clears usbPowered and sets
            // status 4, on sets it and status 2.
            assertTrue(ActivationShell.runWithContext(null, BatteryChargingSwitch(false)::run))
            var battery = ActivationShell.readBatteryState()
            assertFalse(battery.usbPowered)
            assertEquals(4, battery.status)
            assertTrue(ActivationShell.runWithContext(null, BatteryChargingSwitch(true)::run))
            battery = ActivationShell.readBatteryState()
            assertTrue(battery.usbPowered)
            assertEquals(2, battery.status)
        } finally {
            // Resets the simulated battery even when an assertion above has failed.
            ActivationShell.execShell("dumpsys battery reset")
        }
    }

    @Test
    fun setBatteryLevelWritesTheLevelAndRejectsZero() = runBlocking {
        try {
            assertEquals(true, setBatteryLevel(42))
            assertEquals(42, ActivationShell.readBatteryState().level)
            try {
                // A level of 0 must throw IllegalArgumentException. Returning normally reaches
                // fail.
                setBatteryLevel(0)
                org.junit.Assert.fail("level 0 was accepted")
            } catch (expected: IllegalArgumentException) {
            }
            // The level is still 42, so the rejected call changed nothing.
            assertEquals(42, ActivationShell.readBatteryState().level)
        } finally {
            ActivationShell.execShell("dumpsys battery reset")
        }
    }
}
