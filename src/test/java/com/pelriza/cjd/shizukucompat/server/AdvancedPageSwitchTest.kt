/*
 * Clicks the switch labelled 状态栏显示秒 in MainActivity's Compose content and waits until the
 * advanced_features preference status_bar_clock_seconds_enabled turns true. It then checks that
 * ActivationShell reads clock seconds as enabled. The runtime is handed to ServerBridgeProvider in
 * the same way as in ActivationShellRoutingTest's setUp. Before the activity is built, Compose's
 * process-wide AndroidUiDispatcher and its frame clock are pointed at the current Choreographer.
 * The private helpers texts and find locate the row in the semantics tree. Teardown clears the
 * provider's static binders, tells Shizuku its binder is gone, deletes the written setting file
 * and clears the property.
 */
package com.pelriza.cjd.shizukucompat.server

import rikka.shizuku.Shizuku
import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.view.Choreographer
import android.view.ViewGroup
import com.lornera.cjd.MainActivity
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import com.dorvitra.activation.ServerBridgeProvider
import kotlinx.coroutines.runBlocking
import moe.shizuku.api.BinderContainer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBinder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import unnamed.ActivationShell
import unnamed.ComposeHost
import unnamed.ComposeUtils
import java.io.File
import kotlin.coroutines.ContinuationInterceptor

/** The 高级 page's 状态栏显示秒 switch, clicked with the runtime active, writes the setting and its preference. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [com.lornera.cjd.ShadowHiddenApiBypass::class], instrumentedPackages = ["org.lsposed.hiddenapibypass"])
class AdvancedPageSwitchTest {
    /**
     * The file where the phone-tools programs keep the secure clock_seconds value; teardown
     * deletes it so the next run starts without it.
     */
    private val setting = File("/tmp/phone-tools-state/settings/secure/clock_seconds")

    @After
    fun tearDown() {
        // the runtime's binders ServerBridgeProvider keeps are process-wide: the next test's start sees none
        ReflectionHelpers.setStaticField(ServerBridgeProvider::class.java, "managerBinder", null)
        ReflectionHelpers.setStaticField(ServerBridgeProvider::class.java, "shizukuBinder", null)
        // Passing a null binder keeps Shizuku's static state from carrying this runtime into the
        // next test.
        Shizuku.onBinderReceived(null, ApplicationProvider.getApplicationContext<Context>().packageName)
        setting.deleteRecursively()
        System.clearProperty("pelriza.system.bin")
    }

    @Test
    fun theStatusBarSecondsSwitchWritesItsPreference() {
        System.setProperty("pelriza.system.bin", File("stubs/phone-tools").absolutePath)
        val service = PelriZaService.create(PelriZaManagerControllerTest.FakeEnvironment())
        val provider = Robolectric.setupContentProvider(ServerBridgeProvider::class.java, "com.lornera.cjd.server")
        val app = ApplicationProvider.getApplicationContext<Context>()
        // Must equal the RUNTIME_NONCE extra sent below for the handoff to report ok.
        app.getSharedPreferences("toolbox_activation_runtime", Context.MODE_PRIVATE).edit().putString("expectedNonce", "nonce-2").commit()
        ActivationShell.appContext = app
        val extras = Bundle()
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", BinderContainer(Binder()))
        extras.putParcelable("com.pelriza.cjd.extra.MANAGER_BINDER", BinderContainer(service.managerBinder))
        extras.putString("com.pelriza.cjd.extra.RUNTIME_NONCE", "nonce-2")
        ShadowBinder.setCallingUid(2000)
        assertTrue(provider.call("sendBinder", null, extras)!!.getBoolean("ok"))
        ShadowBinder.reset()

        // Compose's per-JVM UI dispatcher pointed at this test's Choreographer (as ComposeDispatcherReset does)
        val main = AndroidUiDispatcher.Main
        val dispatcher = main[ContinuationInterceptor] as AndroidUiDispatcher
        ReflectionHelpers.setField(dispatcher, "choreographer", Choreographer.getInstance())
        // The scheduled flags are cleared so the dispatcher schedules again on the new
        // Choreographer instead of treating a dispatch from an earlier test as still pending.
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
        ReflectionHelpers.setField(main[MonotonicFrameClock], "choreographer", Choreographer.getInstance())
        // selectedTab is shared static state; setting it to 0 makes the page shown the same
        // whichever test ran before.
        ComposeUtils.selectedTab.value = 0

        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            ComposeHost.setContent(controller.get(), ComposeUtils.mainContent)
            ShadowLooper.idleMainLooper()
            // The content view's first child hosts Compose, and that host's first child implements
            // ViewRootForTest, which gives access to the unmerged semantics tree.
            val view = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            val root = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
            val row = find(root, "状态栏显示秒")!!
            // The click action is invoked directly, without touch events.
            row.config[SemanticsActions.OnClick].action!!.invoke()
            val prefs = app.getSharedPreferences("advanced_features", Context.MODE_PRIVATE)
            // The write goes through the runtime off the main thread, so the loop keeps idling the
            // looper for up to 20 seconds until the preference flips.
            val deadline = System.currentTimeMillis() + 20_000
            while (!prefs.getBoolean("status_bar_clock_seconds_enabled", false) && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            assertTrue(prefs.getBoolean("status_bar_clock_seconds_enabled", false))
            // Reads the setting back through the shell, so a preference saved without the real
            // write would fail here.
            assertTrue(runBlocking { ActivationShell.isClockSecondsEnabled(true) })
        }
    }

    /**
     * Collects the Text values of a node and of all its descendants, depth first, in tree order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (if (node.config.contains(SemanticsProperties.Text)) node.config[SemanticsProperties.Text].map { it.text } else emptyList()) +
            node.children.flatMap { texts(it) }

    /**
     * Depth first, a node is returned when it has a click action and its subtree contains the
     * label, before its children are searched. That yields the outermost clickable row holding the
     * text rather than the text node itself, or null if none matches.
     */
    private fun find(node: SemanticsNode, label: String): SemanticsNode? =
        if (node.config.contains(SemanticsActions.OnClick) && label in texts(node)) node
        else node.children.firstNotNullOfOrNull { find(it, label) }
}
