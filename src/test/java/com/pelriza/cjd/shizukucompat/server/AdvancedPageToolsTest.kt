/*
 * Runs the app's main Compose content in Robolectric with the runtime active, and checks that rows
 * on the 高级 page open their dialogs and that confirming them changes files the phone-tools scripts
 * keep under /tmp/phone-tools-state. setUp hands the runtime's binders to ServerBridgeProvider and
 * points Compose's shared dispatcher at this test's Choreographer; tearDown clears those binders
 * and the touched files so tests do not see each other's state. Each test enters through
 * advancedPage, finds and clicks nodes by their text with click and texts, and waits with
 * dialogShowing or a polling loop, because the tools' results arrive later from coroutines.
 */
package com.pelriza.cjd.shizukucompat.server

import rikka.shizuku.Shizuku
import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import com.lornera.cjd.MainActivity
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
import moe.shizuku.api.BinderContainer
import org.junit.After
import android.os.SystemClock
import androidx.compose.ui.state.ToggleableState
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.util.ReflectionHelpers
import unnamed.ActivationShell
import unnamed.ComposeHost
import unnamed.ComposeUtils
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor

/** The 高级 page's tool rows, clicked with the runtime active: each opens its tool, which runs on the phone-tools stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [com.lornera.cjd.ShadowHiddenApiBypass::class], instrumentedPackages = ["org.lsposed.hiddenapibypass"])
class AdvancedPageToolsTest {
    /**
     * Directory the phone-tools scripts write to; a tool's effect is checked by reading its file
     * here.
     */
    private val state = File("/tmp/phone-tools-state")
    /**
     * Setting and package files the tools in these tests may write; they are deleted before and
     * after every test, so an existing file can only come from the current test.
     */
    private val files = listOf("settings/system/screen_off_timeout", "settings/global/stay_on_while_plugged_in",
        "connectivity/chain3-enabled", "packages/com.hihonor.ouc/networking-disabled", "settings/global/unified_device_name")

    @Before
    fun setUp() {
        // Points the runtime's system bin directory at the phone-tools scripts, resolved from the
        // working directory, so settings and package commands land in the state directory.
        System.setProperty("pelriza.system.bin", File("stubs/phone-tools").absolutePath)
        val service = PelriZaService.create(PelriZaManagerControllerTest.FakeEnvironment())
        val provider = Robolectric.setupContentProvider(ServerBridgeProvider::class.java, "com.lornera.cjd.server")
        val app = ApplicationProvider.getApplicationContext<Context>()
        // The stored expectedNonce must equal the RUNTIME_NONCE extra below, nonce-3 on both
        // sides; commit writes it at once so the provider can read it when sendBinder runs.
        app.getSharedPreferences("toolbox_activation_runtime", Context.MODE_PRIVATE).edit().putString("expectedNonce", "nonce-3").commit()
        ActivationShell.appContext = app
        val extras = Bundle()
        // The Shizuku binder is a bare Binder, while the manager binder is the service's own, so
        // tool commands reach PelriZaService.
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", BinderContainer(Binder()))
        extras.putParcelable("com.pelriza.cjd.extra.MANAGER_BINDER", BinderContainer(service.managerBinder))
        extras.putString("com.pelriza.cjd.extra.RUNTIME_NONCE", "nonce-3")
        // sendBinder is called as uid 2000, Android's shell user, and the asserted ok shows the
        // provider took the binders; the reset stops later binder calls from looking like the
        // shell's.
        ShadowBinder.setCallingUid(2000)
        assertTrue(provider.call("sendBinder", null, extras)!!.getBoolean("ok"))
        ShadowBinder.reset()
        files.forEach { File(state, it).delete() }
        // As com.lornera.cjd.ComposeDispatcherReset: Compose's per-JVM dispatcher on this test's Choreographer.
        val main = AndroidUiDispatcher.Main
        // Without these writes the dispatcher would keep an earlier test's Choreographer; both
        // scheduled flags are cleared so a dispatch left pending there does not count as scheduled
        // here.
        val dispatcher = main[ContinuationInterceptor] as AndroidUiDispatcher
        ReflectionHelpers.setField(dispatcher, "choreographer", Choreographer.getInstance())
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
        // The frame clock holds its own Choreographer field and needs the same swap, or frames it
        // waits for would be asked of the old instance.
        ReflectionHelpers.setField(main[MonotonicFrameClock], "choreographer", Choreographer.getInstance())
        // The selected tab is shared state, so every test starts from the same value whatever an
        // earlier test left.
        ComposeUtils.selectedTab.value = 0
    }

    @After
    fun tearDown() {
        // the runtime's binders ServerBridgeProvider keeps are process-wide: the next test's start sees none
        ReflectionHelpers.setStaticField(ServerBridgeProvider::class.java, "managerBinder", null)
        ReflectionHelpers.setStaticField(ServerBridgeProvider::class.java, "shizukuBinder", null)
        // The Shizuku client is told its binder is gone, so it does not keep this test's binder
        // either.
        Shizuku.onBinderReceived(null, ApplicationProvider.getApplicationContext<Context>().packageName)
        files.forEach { File(state, it).delete() }
        System.clearProperty("pelriza.system.bin")
    }

    /**
     * Depth-first list of every Text string in the unmerged subtree, the node's own texts before
     * its children's; a node without Text adds nothing.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { texts(it) }

    /**
     * Clicks the first node in pre-order that has an OnClick action and whose subtree holds label,
     * so a row matches through its child text and an outer clickable row wins over a clickable
     * child with the same text; no match ends in a NullPointerException.
     */
    private fun click(node: SemanticsNode, label: String) {
        fun find(n: SemanticsNode): SemanticsNode? =
            if (SemanticsActions.OnClick in n.config && label in texts(n)) n else n.children.firstNotNullOfOrNull { find(it) }
        find(node)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Walks the view tree depth-first and returns the unmerged semantics root of the first Compose
     * host view it meets, or null when the tree holds none.
     */
    private fun composeRoot(view: View): SemanticsNode? = when (view) {
        is ViewRootForTest -> view.semanticsOwner.unmergedRootSemanticsNode
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /** The latest dialog's content once it shows [text] (frames and coroutines run meanwhile, 20 s at most). */
    private fun dialogShowing(text: String): SemanticsNode {
        // The deadline uses wall-clock time, because the main looper's clock only moves when it is
        // idled below.
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            // Announces snapshot writes made off the main thread, so recomposition picks them up
            // in the next idle.
            Snapshot.sendApplyNotifications()
            // Runs 200 ms of main-looper time, which lets frames and main-thread coroutines go
            // forward.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            // Only a dialog that is still showing counts, so a dismissed earlier dialog with the
            // same text is not taken for the new one.
            val root = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { composeRoot(it) }
            if (root != null && text in texts(root)) return root
            // Fails, naming the text, once 20 s of real time have passed.
            assertTrue("no dialog with $text", System.currentTimeMillis() < end)
            // The short real sleep gives work on other threads time to finish between rounds.
            Thread.sleep(20)
        }
    }

    /** Shows the start's content on 高级 and hands its root node to [use]. */
    private fun advancedPage(use: (() -> SemanticsNode) -> Unit) =
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            ComposeHost.setContent(controller.get(), ComposeUtils.mainContent)
            // Idles once so the first composition is done before the root is read.
            ShadowLooper.idleMainLooper()
            // The Compose view sits two levels under android.R.id.content, as the first child of
            // the content's first child.
            val view = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            // A function, not a node, is handed out, so each call reads the root again after
            // recomposition.
            use { (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode }
        }

    @Test
    fun eachCardsToolRowOpensItsTool() = advancedPage { root ->
        click(root(), "动画速度")
        // The speed dialog is known by its current-speed line, which reads 1 here, and must also
        // list 快 and 慢; closing it first lets dialogShowing find the next dialog rather than this
        // one.
        val speed = dialogShowing("当前速度: 1")
        assertTrue(texts(speed).toString(), texts(speed).containsAll(listOf("动画速度", "快", "慢")))
        click(speed, "关闭")
        // the update block is off on the stand-in, so 清除更新提醒 asks first
        click(root(), "清除更新提醒")
        // The question must offer both choices, clearing only or also blocking.
        val ask = dialogShowing("未禁止软件更新联网")
        assertTrue(texts(ask).toString(), texts(ask).containsAll(listOf("仅清除更新提醒", "同时禁止联网并清除")))
    }

    @Test
    fun theUpdateBlockSwitchIsOffOnceARebootEndedTheBlockAndTheResetRowAnswers() {
        // stored before a reboot: its elapsedRealtime is later than this boot's clock
        val features = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("advanced_features", Context.MODE_PRIVATE)
        // One hour (3 600 000 ms) past the present elapsedRealtime; commit makes both values
        // readable when the page starts.
        features.edit().putBoolean("system_update_block_enabled", true)
            .putLong("system_update_block_timestamp", SystemClock.elapsedRealtime() + 3_600_000).commit()
        advancedPage { root ->
            fun find(n: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
                if (test(n)) n else n.children.firstNotNullOfOrNull { find(it, test) }
            // Finds the clickable row by its label and then the toggle inside it, so the state
            // checked belongs to that row.
            val row = find(root()) { SemanticsActions.OnClick in it.config && "禁止软件更新联网" in texts(it) }!!
            assertEquals(ToggleableState.Off, find(row) { SemanticsProperties.ToggleableState in it.config }!!.config[SemanticsProperties.ToggleableState])
            // Showing the page also stored the block as off; with the default true, a removed key
            // would fail this check too.
            assertFalse(features.getBoolean("system_update_block_enabled", true))
            // 重置设置应用 stops the Settings apps on the stand-in and says so
            click(root(), "重置设置应用")
            val end = System.currentTimeMillis() + 20_000
            // The reset reports only through a toast, so the loop waits up to 20 s for that exact
            // text.
            while (ShadowToast.getTextOfLatestToast() != "已重置设置应用" && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
                Thread.sleep(20)
            }
            assertEquals("已重置设置应用", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun theScreenTimeoutRowsDialogWritesTheTimeout() = advancedPage { root ->
        click(root(), "屏幕超时设置")
        // The timeout dialog is known by its 不锁屏 text.
        val dialog = dialogShowing("不锁屏")
        val sliders = mutableListOf<SemanticsNode>()
        // Collects every slider in pre-order; the first two found are the ones set below.
        fun collect(node: SemanticsNode) { if (SemanticsActions.SetProgress in node.config) sliders.add(node); node.children.forEach { collect(it) } }
        collect(dialog)
        // 2 and 31 must give 151000 ms, which is (2 × 60 + 31) × 1000, matching the first slider
        // as minutes and the second as seconds.
        sliders[0].config[SemanticsActions.SetProgress].action!!.invoke(2f)
        sliders[1].config[SemanticsActions.SetProgress].action!!.invoke(31f)
        // Waits until 31 is shown before confirming, so 确定 acts on the updated values.
        click(dialogShowing("31"), "确定")
        val timeout = File(state, "settings/system/screen_off_timeout")
        val end = System.currentTimeMillis() + 20_000
        // The write comes from a coroutine, so the loop polls until the file holds exactly 151000
        // or 20 s pass.
        while (!(timeout.exists() && timeout.readText().trim() == "151000") && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertEquals("151000", timeout.readText().trim())
        // reopened, the loaded dialog's switch writes the stay-on setting
        click(root(), "屏幕超时设置")
        fun toggle(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.ToggleableState) != null) n else n.children.firstNotNullOfOrNull { toggle(it) }
        // The first toggleable node in the reopened dialog is the stay-on switch; clicking it must
        // write the setting.
        toggle(dialogShowing("不锁屏"))!!.config[SemanticsActions.OnClick].action!!.invoke()
        val stayOn = File(state, "settings/global/stay_on_while_plugged_in")
        val until = System.currentTimeMillis() + 20_000
        // Waits only for the file to appear; its content is checked once below.
        while (!stayOn.exists() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        // 15 is the sum of the four plug-type bits 1, 2, 4 and 8 that Android's
        // stay_on_while_plugged_in takes.
        assertEquals("15", stayOn.readText().trim())
    }

    @Test
    @Config(shadows = [ShadowStandInGlobalSettings::class])
    fun theRenameRowWritesTheNameAndReadsItBack() = advancedPage { root ->
        click(root(), "手机改名")
        // The rename dialog is found by its 取消 button.
        val dialog = dialogShowing("取消")
        fun field(n: SemanticsNode): SemanticsNode? = if (SemanticsActions.SetText in n.config) n else n.children.firstNotNullOfOrNull { field(it) }
        // The input has a leading and a trailing space, and the stored name must come out trimmed.
        field(dialog)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(" Lorn 10 "))
        // The dialog is looked up again so the click sees the text just set.
        click(dialogShowing("取消"), "确定")
        val name = File(state, "settings/global/unified_device_name")
        val end = System.currentTimeMillis() + 20_000
        // Waits for the success toast, which only comes once the write is done.
        while (ShadowToast.getTextOfLatestToast() != "设备名称已修改" && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertEquals("设备名称已修改", ShadowToast.getTextOfLatestToast())
        // No trim here, unlike the timeout check, so the file must hold exactly the trimmed name.
        assertEquals("Lorn 10", name.readText())
    }

    @Test
    @Config(shadows = [unnamed.ShadowDeviceWallpaperManager::class])
    fun theWallpaperRowExportsTheWallpaperAndThenOpensItsFolder() = advancedPage { root ->
        val png = java.io.ByteArrayOutputStream()
        // A 2×2 PNG is the home wallpaper and no live wallpaper is set, so the export has a plain
        // image to save.
        android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png)
        unnamed.ShadowDeviceWallpaperManager.homeImage = png.toByteArray()
        unnamed.ShadowDeviceWallpaperManager.liveWallpaper = null
        click(root(), "导出当前壁纸")
        // 查看目录 clicked before saving leads to a dialog showing 保存完成后即可查看目录。; from there 导出 saves
        // and a later 查看目录 opens the folder.
        click(dialogShowing("查看目录"), "查看目录")
        click(dialogShowing("保存完成后即可查看目录。"), "导出")
        click(dialogShowing("保存完成。"), "查看目录")
        // Robolectric records started activities instead of running them; the next one must carry
        // OPEN_DOCUMENT.
        val opened = org.robolectric.Shadows.shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals("android.intent.action.OPEN_DOCUMENT", opened.action)
    }
}
