/*
 * Shows the animation speed screen, the battery dialog and a dialog for clearing system-update
 * reminders inside Robolectric activities, and drives them through their semantics nodes. setUp
 * connects a runtime through the server bridge, gives ActivationShell the app context and points
 * pelriza.system.bin at stubs/phone-tools. The tests then read files under the state directory, or
 * ActivationShell's battery reading, to see what each screen changed. setUp and tearDown both
 * delete the tracked setting files, and tearDown also resets the battery, so each test starts from
 * the same state. Screens apply changes from coroutines and frame callbacks, so runUntil pumps
 * snapshots and the main looper until a condition holds.
 */
package com.pelriza.cjd.shizukucompat.server

import android.app.Application
import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.view.Choreographer
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import unnamed.ActivationShell
import unnamed.AnimationSpeedScreen
import unnamed.ComposeUtils
import unnamed.DialogContent
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/** The tool screens (C8 animation speed, C9 battery simulation) shown, used and checked on the phone-tools stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToolPanelsTest {
    /**
     * The state directory comes from PHONE_TOOLS_STATE, or else /tmp/phone-tools-state. Setting
     * files sit under it at paths such as settings/global/animator_duration_scale.
     */
    private val state = File(System.getenv("PHONE_TOOLS_STATE") ?: "/tmp/phone-tools-state")
    /**
     * The files that setUp and tearDown delete: the three animation scales, plus further settings,
     * package and connectivity entries.
     */
    private val scales = listOf("window_animation_scale", "transition_animation_scale", "animator_duration_scale").map { "settings/global/$it" } +
        listOf("settings/system/screen_off_timeout", "settings/global/stay_on_while_plugged_in", "settings/secure/hn_new_system_update",
            "settings/global/hnouc_rom_status", "packages/com.hihonor.ouc/stopped", "packages/com.android.settings/stopped",
            "connectivity/chain3-enabled", "packages/com.hihonor.ouc/networking-disabled")

    @Before
    fun setUp() {
        System.setProperty("pelriza.system.bin", File("stubs/phone-tools").absolutePath)
        val service = PelriZaService.create(PelriZaManagerControllerTest.FakeEnvironment())
        val provider = Robolectric.setupContentProvider(ServerBridgeProvider::class.java, "com.lornera.cjd.server")
        val app = ApplicationProvider.getApplicationContext<Context>()
        app.getSharedPreferences("toolbox_activation_runtime", Context.MODE_PRIVATE)
            .edit().putString("expectedNonce", "nonce-1").commit()
        // ActivationShell gets the app context before any of the tests call it.
        ActivationShell.appContext = app
        val extras = Bundle()
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", BinderContainer(Binder()))
        extras.putParcelable("com.pelriza.cjd.extra.MANAGER_BINDER", BinderContainer(service.managerBinder))
        extras.putString("com.pelriza.cjd.extra.RUNTIME_NONCE", "nonce-1")
        ShadowBinder.setCallingUid(2000)
        assertTrue(provider.call("sendBinder", null, extras)!!.getBoolean("ok"))
        ShadowBinder.reset()
        // Removes leftovers from earlier runs, so a file that exists was written during this test.
        scales.forEach { File(state, it).delete() }
        // As com.lornera.cjd.ComposeDispatcherReset: Compose's per-JVM dispatcher on this test's Choreographer.
        val main = AndroidUiDispatcher.Main
        val dispatcher = main[ContinuationInterceptor] as AndroidUiDispatcher
        // Points the per-JVM dispatcher at this test's Choreographer and clears both scheduled
        // flags, so the next dispatch is scheduled afresh on this test's looper.
        ReflectionHelpers.setField(dispatcher, "choreographer", Choreographer.getInstance())
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
        // The frame clock holds its own Choreographer reference, so it is reset as well.
        ReflectionHelpers.setField(main[MonotonicFrameClock], "choreographer", Choreographer.getInstance())
    }

    @After
    fun tearDown() {
        scales.forEach { File(state, it).delete() }
        // Undoes the battery simulation through the runtime, blocking until the shell call
        // returns.
        runBlocking { ActivationShell.execShell("dumpsys battery reset") }
        System.clearProperty("pelriza.system.bin")
    }

    /**
     * Collects text depth-first: the node's own texts first, then each child's in order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { texts(it) }

    /**
     * Returns the first match in pre-order, the node itself before its children, or null if
     * nothing matches.
     */
    private fun find(node: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(node)) node else node.children.firstNotNullOfOrNull { find(it, test) }

    /** Shows [content], hands its root node to [use]. */
    private fun show(content: @androidx.compose.runtime.Composable () -> Unit, use: (() -> SemanticsNode) -> Unit) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            controller.get().setContent { content() }
            ShadowLooper.idleMainLooper()
            // Under android.R.id.content sits the view that setContent added. Its first child is
            // cast to ViewRootForTest to reach the semantics tree.
            val view = (controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
            // use receives a getter rather than a node, so each call reads the tree as it stands
            // after recomposition.
            use { (view as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode }
        }
    }

    /** Shows 电量魔法师's dialog (C9), hands its root node to [use]. */
    private fun batteryWizard(use: (() -> SemanticsNode) -> Unit) =
        show({ ComposeUtils.batteryWizardDialog({ }, androidx.compose.runtime.currentComposer, 0) }) { _ ->
            use { composeRoot(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)!! }
        }

    /** Lets frames and the tool's coroutines run until [done] or 20 s. */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // Snapshot writes made outside composition are announced first, so the following idle
            // can recompose them.
            Snapshot.sendApplyNotifications()
            // Runs main-looper tasks over 200 ms of looper time, letting delayed work in the
            // screens come due.
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
            // The short real sleep gives threads other than the main looper's time to run.
            Thread.sleep(20)
        }
    }

    @Test
    fun theSpeedSliderAppliesTheSpeedAfterItRests() = show({ AnimationSpeedScreen() }) { root ->
        runUntil { "当前速度: 1" in texts(root()) }
        assertTrue(texts(root()).toString(), texts(root()).containsAll(listOf("当前速度: 1", "快", "慢", "滑动停留1秒后自动应用，双击“当前速度”即可恢复到1")))
        val slider = find(root()) { SemanticsActions.SetProgress in it.config }!!
        // Sets progress 2 as an accessibility action would. The file changes only after the slider
        // rests, so runUntil waits for it.
        slider.config[SemanticsActions.SetProgress].action!!.invoke(2f)
        runUntil { File(state, "settings/global/animator_duration_scale").let { it.exists() && it.readText().trim() == "2" } }
        assertEquals("2", File(state, "settings/global/animator_duration_scale").readText().trim())
        assertTrue(texts(root()).contains("当前速度: 2"))
    }

    @Test
    fun theSpeedFollowsTheSystemAnimationScale() = show({ AnimationSpeedScreen() }) { root ->
        runUntil { "当前速度: 1" in texts(root()) }
        val resolver = ApplicationProvider.getApplicationContext<Context>().contentResolver
        // Sets the system animator scale to 0.5 and notifies observers of that setting's URI,
        // which the screen follows.
        android.provider.Settings.Global.putFloat(resolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0.5f)
        resolver.notifyChange(android.provider.Settings.Global.getUriFor(android.provider.Settings.Global.ANIMATOR_DURATION_SCALE), null)
        runUntil { "当前速度: 0.5" in texts(root()) }
        assertTrue(texts(root()).toString(), texts(root()).contains("当前速度: 0.5"))
    }

    @Test
    fun theNotChargingButtonSetsTheBatteryNotCharging() = batteryWizard { root ->
        assertTrue(texts(root()).toString(), texts(root()).containsAll(listOf("假装电量", "当前电量：50", "1%", "100%", "假装充电", "恢复真实状态")))
        // Matches the clickable node whose own or descendant text includes the not-charging label.
        val button = find(root()) { SemanticsActions.OnClick in it.config && "假装没充电" in texts(it) }!!
        button.config[SemanticsActions.OnClick].action!!.invoke()
        // 4 is BatteryManager's not-charging status, the state the button should lead to.
        runUntil { runBlocking { ActivationShell.readBatteryState() }.status == 4 }
        val battery = runBlocking { ActivationShell.readBatteryState() }
        assertFalse(battery.usbPowered)
        assertEquals(4, battery.status)
    }

    @Test
    fun theBatterySliderSendsTheLevelAfterItRests() = batteryWizard { root ->
        val slider = find(root()) { SemanticsActions.SetProgress in it.config }!!
        // Level 30 reaches the battery state only after the slider rests, so the test polls
        // readBatteryState.
        slider.config[SemanticsActions.SetProgress].action!!.invoke(30f)
        runUntil { runBlocking { ActivationShell.readBatteryState() }.level == 30 }
        assertEquals(30, runBlocking { ActivationShell.readBatteryState() }.level)
        assertTrue(texts(root()).contains("当前电量：30"))
    }

    /**
     * Gives the trimmed content of a setting file under the state directory, or null when the file
     * does not exist.
     */
    private fun setting(path: String) = File(state, "settings/$path").let { if (it.exists()) it.readText().trim() else null }

    /** The semantics root of the Compose view under [view] (a dialog's window). */
    private fun composeRoot(view: android.view.View): SemanticsNode? = when {
        // Searches depth-first for the first view that is a Compose root. Dialogs have their own
        // window, which the root reached by show does not cover.
        view is ViewRootForTest -> view.semanticsOwner.unmergedRootSemanticsNode
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theNotBlockedDialogsClearOnlyButtonClearsTheReminders() {
        // Seeds the reminder setting with 1, so clearing it shows up as a change to 0.
        File(state, "settings/secure").mkdirs()
        File(state, "settings/secure/hn_new_system_update").writeText("1")
        val visible = androidx.compose.runtime.mutableStateOf(true)
        val lock = androidx.compose.runtime.mutableStateOf<String?>(null)
        val blocked = androidx.compose.runtime.mutableStateOf(false)
        show({
            val scope = androidx.compose.runtime.rememberCoroutineScope()
            val context = androidx.compose.ui.platform.LocalContext.current
            // lock, blocked and visible are states the dialog writes, and the test reads them
            // afterwards.
            DialogContent(lock, { _: Any? -> Unit }, scope, context, "禁止软件更新联网", blocked, visible).invoke(androidx.compose.runtime.currentComposer, 0)
        }) { _ ->
            val dialog = { composeRoot(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)!! }
            assertTrue(texts(dialog()).toString(), texts(dialog()).containsAll(listOf("未禁止软件更新联网", "取消", "仅清除更新提醒", "同时禁止联网并清除")))
            find(dialog()) { SemanticsActions.OnClick in it.config && "仅清除更新提醒" in texts(it) }!!.config[SemanticsActions.OnClick].action!!.invoke()
            // Waits until the setting reads 0 and lock is null again.
            runUntil { setting("secure/hn_new_system_update") == "0" && lock.value == null }
            assertEquals("0", setting("secure/hn_new_system_update"))
            // The dialog hid itself and left blocked false.
            assertFalse(visible.value)
            assertFalse(blocked.value)
            // Only the reminder was cleared, and update networking stays enabled.
            assertTrue(runBlocking { ActivationShell.isSystemUpdateNetworkingEnabled() })
        }
    }
}
