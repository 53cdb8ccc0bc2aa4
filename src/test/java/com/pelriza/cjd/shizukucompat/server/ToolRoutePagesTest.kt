/*
 * Drives the app's main Compose screen under Robolectric and clicks from the 工具 tab into three
 * tool pages: network blocking, pausing apps, and APK export. setUp hands the bridge provider a
 * binder, the service's manager binder and a matching nonce, clears the state markers, and rebinds
 * Compose's JVM-wide dispatcher to this test's Choreographer. Each test installs fake packages and
 * calls open, which builds MainActivity, sets the main content, clicks through to a page and waits
 * for it to load. Assertions read the semantics tree through texts and find, press invokes OnClick
 * actions directly, and results are checked through marker files under /tmp/phone-tools-state,
 * shared preferences and the shadow content resolver. tearDown clears the provider's static
 * binders, the received binder, the markers, the selected tab and the system property, so no
 * runtime state reaches the next test.
 */
package com.pelriza.cjd.shizukucompat.server

import rikka.shizuku.Shizuku
import android.content.ContentUris
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.ColorDrawable
import android.os.Binder
import android.os.Bundle
import android.provider.MediaStore
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import com.lornera.cjd.MainActivity
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.dorvitra.activation.ServerBridgeProvider
import moe.shizuku.api.BinderContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowBinder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import unnamed.ActivationShell
import unnamed.ComposeHost
import unnamed.ComposeUtils
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.coroutines.ContinuationInterceptor

/** The 工具 page's tool entries clicked through to their pages (C3, C4, C19), used with the runtime up on the phone-tools stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [com.lornera.cjd.ShadowHiddenApiBypass::class], instrumentedPackages = ["org.lsposed.hiddenapibypass"])
class ToolRoutePagesTest {
    /**
     * Gives each test a fresh directory that is deleted afterwards; only the APK export test uses
     * it, to hold the base file.
     */
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * The phone-tools scripts keep their state here as marker files; tests check results by
     * whether a file under this directory exists.
     */
    private val state = File("/tmp/phone-tools-state")
    /**
     * Marker files these tests can create, relative to state. They are deleted before and after
     * each test, so a file left by an earlier run cannot make an existence check pass.
     */
    private val touched = listOf("connectivity/chain3-enabled", "packages/com.hihonor.ouc/networking-disabled", "packages/com.hihonor.ouc/suspended")
    private lateinit var app: Context

    @Before
    fun setUp() {
        // Points the runtime at the phone-tools directory through a system property, resolved to
        // an absolute path against the working directory; tearDown clears it.
        System.setProperty("pelriza.system.bin", File("stubs/phone-tools").absolutePath)
        // The service is built with the manager controller test's FakeEnvironment; only its
        // managerBinder is used, handed to the provider below.
        val service = PelriZaService.create(PelriZaManagerControllerTest.FakeEnvironment())
        val provider = Robolectric.setupContentProvider(ServerBridgeProvider::class.java, "com.lornera.cjd.server")
        app = ApplicationProvider.getApplicationContext()
        // commit writes synchronously, so expectedNonce is stored before sendBinder runs; the
        // extras below carry the same "nonce-1", and the call is expected to answer ok.
        app.getSharedPreferences("toolbox_activation_runtime", Context.MODE_PRIVATE)
            .edit().putString("expectedNonce", "nonce-1").commit()
        // ActivationShell gets the application context through this static field before any page
        // is built.
        ActivationShell.appContext = app
        val extras = Bundle()
        // Both binders travel as BinderContainer parcelables under the provider's extra keys: a
        // plain Binder for the privileged API and the service's manager binder.
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", BinderContainer(Binder()))
        extras.putParcelable("com.pelriza.cjd.extra.MANAGER_BINDER", BinderContainer(service.managerBinder))
        extras.putString("com.pelriza.cjd.extra.RUNTIME_NONCE", "nonce-1")
        // Only the sendBinder call sees calling uid 2000; the reset right after returns later
        // binder calls to the default uid.
        ShadowBinder.setCallingUid(2000)
        assertTrue(provider.call("sendBinder", null, extras)!!.getBoolean("ok"))
        ShadowBinder.reset()
        touched.forEach { File(state, it).delete() }
        // As com.lornera.cjd.ComposeDispatcherReset: Compose's per-JVM dispatcher on this test's Choreographer.
        val main = AndroidUiDispatcher.Main
        val dispatcher = main[ContinuationInterceptor] as AndroidUiDispatcher
        ReflectionHelpers.setField(dispatcher, "choreographer", Choreographer.getInstance())
        // The scheduled flags are cleared so a dispatch left pending on an earlier test's
        // Choreographer does not keep this dispatcher from scheduling a new one.
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
        // The frame clock in the same context gets the same Choreographer; otherwise frame-driven
        // recomposition would wait on a Choreographer this test never advances.
        ReflectionHelpers.setField(main[MonotonicFrameClock], "choreographer", Choreographer.getInstance())
        // selectedTab is shared static state, so each test starts on tab 0 whatever the last test
        // left.
        ComposeUtils.selectedTab.value = 0
    }

    @After
    fun tearDown() {
        // the runtime's binders ServerBridgeProvider keeps are process-wide: the next test's start sees none
        ReflectionHelpers.setStaticField(ServerBridgeProvider::class.java, "managerBinder", null)
        ReflectionHelpers.setStaticField(ServerBridgeProvider::class.java, "shizukuBinder", null)
        // Passing a null binder with the app's package name resets the client side as well, so the
        // next test starts without a received binder.
        Shizuku.onBinderReceived(null, ApplicationProvider.getApplicationContext<Context>().packageName)
        touched.forEach { File(state, it).delete() }
        ComposeUtils.selectedTab.value = 0
        System.clearProperty("pelriza.system.bin")
    }

    /**
     * Registers a package at version 1.2 with the given label, an optional sourceDir (null when no
     * file is read) and FLAG_SYSTEM when system is true; each package also gets a solid colour
     * icon.
     */
    private fun install(packageName: String, label: String, sourceDir: String?, system: Boolean = false) {
        val info = PackageInfo()
        info.packageName = packageName
        info.versionName = "1.2"
        info.applicationInfo = ApplicationInfo().apply {
            this.packageName = packageName
            nonLocalizedLabel = label
            this.sourceDir = sourceDir
            if (system) flags = ApplicationInfo.FLAG_SYSTEM
        }
        shadowOf(app.packageManager).installPackage(info)
        shadowOf(app.packageManager).setApplicationIcon(packageName, ColorDrawable(0xFF3F51B5.toInt()))
    }

    /**
     * Collects every Text value of the node and of all its descendants, depth-first in tree order.
     * For example, a row showing "Demo" above "com.example.demo" yields both strings.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { texts(it) }

    /**
     * Pre-order search: returns the node itself if it passes test, otherwise the first match among
     * its children in order, or null when nothing matches.
     */
    private fun find(node: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(node)) node else node.children.firstNotNullOfOrNull { find(it, test) }

    /**
     * Invokes the first node, in pre-order, that has an OnClick action and whose subtree texts
     * contain label, so the outermost clickable holding the label wins. It throws when no node
     * matches.
     */
    private fun press(node: SemanticsNode, label: String) {
        find(node) { SemanticsActions.OnClick in it.config && label in texts(it) }!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Descends the view tree until a view implements ViewRootForTest, the Compose root, and
     * returns its unmerged semantics root; views without Compose give null.
     */
    private fun composeRoot(view: View): SemanticsNode? = when (view) {
        is ViewRootForTest -> view.semanticsOwner.unmergedRootSemanticsNode
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /** The content of the dialog showing [text], null when none shows it. */
    private fun dialog(text: String): SemanticsNode? = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .firstNotNullOfOrNull { d -> composeRoot(d.window!!.decorView)?.takeIf { text in texts(it) } }

    /** Turns 显示系统应用 on: its warning [warning] shows; [answer] closes it. */
    private fun showSystemApps(click: (String) -> Unit, warning: String, answer: String) {
        // While system apps are hidden and the risk was not accepted, clicking this switch opens
        // the warning dialog.
        click("显示系统应用")
        // Waits for the dialog, presses the answer, then waits until it is gone. runUntil never
        // fails on its own, so the final assert catches a dialog that stayed open for 20 seconds.
        runUntil { dialog(warning) != null }
        press(dialog(warning)!!, answer)
        runUntil { dialog(warning) == null }
        assertTrue(dialog(warning) == null)
    }

    private fun runUntil(done: () -> Boolean) {
        // Gives the condition at most 20 seconds of wall time and returns quietly on timeout,
        // which is why calls are followed by assertions where it matters.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // Pushes state written on background threads to Compose so recomposition gets
            // scheduled, then runs 200 ms of main-looper time; the short sleep gives background
            // work real time to progress.
            Snapshot.sendApplyNotifications()
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** Shows the root content, opens 工具, clicks [entry] and waits for [pageText]; hands the root to [use]. */
    private fun open(entry: String, pageText: String, use: (root: () -> SemanticsNode, click: (String) -> Unit) -> Unit) {
        // use closes the controller after the block, tearing the activity down before the test
        // ends.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            ComposeHost.setContent(controller.get(), ComposeUtils.mainContent)
            ShadowLooper.idleMainLooper()
            // The Compose view is the first child of the first child under android.R.id.content;
            // the cast depends on that layout.
            val view = (controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
            // A lambda rather than a value, so each read gets the current semantics tree instead
            // of one captured before recomposition.
            val root = { (view as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode }
            val click = { label: String -> press(root(), label) }
            click("工具")
            runUntil { entry in texts(root()) }
            click(entry)
            // Waits until the page text shows and "增强功能" is no longer in the tree, meaning the
            // tools tab has been left.
            runUntil { pageText in texts(root()) && "增强功能" !in texts(root()) }
            use(root, click)
        }
    }

    @Test
    fun theNetworkPageBlocksTheSelectedApp() {
        // The system-flagged package is listed only after system apps are shown, while Demo serves
        // as the sign that the page has loaded.
        install("com.hihonor.ouc", "系统更新", null, system = true)
        install("com.example.demo", "Demo", null)
        open("禁止软件联网", "com.example.demo") { root, click ->
            assertTrue(texts(root()).toString(), texts(root()).containsAll(listOf("禁止软件联网", "显示系统应用", "Demo")))
            // system apps show once the warning was accepted: 取消 leaves them out, 继续 lists them, later switches ask no more
            val warning = "禁止系统应用联网可能导致账号、推送、应用商店或系统服务异常。"
            // Read from the same preferences file the page writes, so each later getBoolean sees
            // the page's current value.
            val prefs = app.getSharedPreferences("app_network_block_prefs", 0)
            showSystemApps(click, warning, "取消")
            // After 取消 the system app stays hidden and the acceptance flag stays false.
            assertTrue(texts(root()).toString(), "com.hihonor.ouc" !in texts(root()) && !prefs.getBoolean("system_app_risk_accepted", false))
            showSystemApps(click, warning, "继续")
            runUntil { "com.hihonor.ouc" in texts(root()) }
            assertTrue(prefs.getBoolean("system_app_risk_accepted", false))
            // With the risk already accepted, turning the switch off hides the system app and
            // turning it on again shows it with no dialog.
            click("显示系统应用")
            runUntil { "com.hihonor.ouc" !in texts(root()) }
            assertTrue(texts(root()).toString(), "com.hihonor.ouc" !in texts(root()))
            click("显示系统应用")
            runUntil { "com.hihonor.ouc" in texts(root()) }
            assertTrue(texts(root()).toString(), "com.hihonor.ouc" in texts(root()) && dialog(warning) == null)
            // Re-found on every call because recomposition replaces nodes; the OnClick check skips
            // the page title, which shows the same text.
            val switch = { find(root()) { SemanticsActions.OnClick in it.config && "禁止软件联网" in texts(it) }!! }
            click("com.hihonor.ouc")
            // Clicking the row stores exactly one selected package.
            runUntil { app.getSharedPreferences("app_network_block_prefs", 0).getStringSet("selected_packages", null) == setOf("com.hihonor.ouc") }
            // the switch follows the page's loading: a click is taken once the selection is stored
            runUntil { SemanticsProperties.Disabled !in switch().config }
            click("禁止软件联网")
            // Only 50 ms of looper time pass before the check, so the switch is caught disabled
            // while the run is still going.
            Snapshot.sendApplyNotifications()
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
            assertTrue(SemanticsProperties.Disabled in switch().config)
            runUntil { File(state, "packages/com.hihonor.ouc/networking-disabled").exists() }
            // Blocking an app writes two markers: chain3-enabled for the connectivity chain and
            // networking-disabled for the package.
            assertTrue(File(state, "connectivity/chain3-enabled").exists())
            assertTrue(File(state, "packages/com.hihonor.ouc/networking-disabled").exists())
        }
    }

    /** The package manager reports an app paused while the phone-tools stand-in holds it suspended, as the phone's does. */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    class ShadowStandInSuspendedApps : ShadowApplicationPackageManager() {
        /**
         * Sets or clears FLAG_SUSPENDED on each listed app according to its suspended marker file,
         * so every call reflects the scripts' state at that moment.
         */
        @Implementation
        override fun getInstalledApplications(flags: Int): List<ApplicationInfo> = super.getInstalledApplications(flags).onEach {
            val suspended = File("/tmp/phone-tools-state/packages/${it.packageName}/suspended").exists()
            it.flags = if (suspended) it.flags or ApplicationInfo.FLAG_SUSPENDED else it.flags and ApplicationInfo.FLAG_SUSPENDED.inv()
        }
    }

    @Test
    @Config(shadows = [ShadowStandInSuspendedApps::class])
    fun theFreezePagePausesTheSelectedApp() {
        install("com.hihonor.ouc", "系统更新", null, system = true)
        install("com.example.demo", "Demo", null)
        open("暂停或恢复应用", "com.example.demo") { root, click ->
            // the system app shows once the warning was accepted (取消 leaves it out)
            val warning = "⚠️ 注意，暂停系统应用是极其危险的操作，会导致黑屏、死机、无法开机等可怕的事情，你确保你能接受这些可怕的后果，再进行操作。"
            showSystemApps(click, warning, "取消")
            assertTrue(texts(root()).toString(), "com.hihonor.ouc" !in texts(root()))
            showSystemApps(click, warning, "接受")
            runUntil { "com.hihonor.ouc" in texts(root()) }
            // Returns the first checkbox whose state is On, or null when nothing is checked.
            val selectedOnes = { find(root()) { it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox && it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On } }
            // Clicking the row selects the app; clicking the action button then runs the pause.
            click("com.hihonor.ouc")
            click("暂停或恢复应用")
            runUntil { File(state, "packages/com.hihonor.ouc/suspended").exists() }
            assertTrue(File(state, "packages/com.hihonor.ouc/suspended").exists())
            // the list read afresh after the run (the selection cleared then) leaves this app out; the paused app then resumes
            runUntil { selectedOnes() == null }
            // The test app's own package name never appears in the list.
            assertTrue(texts(root()).toString(), selectedOnes() == null && app.packageName !in texts(root()))
            // Running the same action again on the paused app resumes it, which removes the
            // suspended marker.
            click("com.hihonor.ouc")
            click("暂停或恢复应用")
            runUntil { !File(state, "packages/com.hihonor.ouc/suspended").exists() }
            assertTrue(!File(state, "packages/com.hihonor.ouc/suspended").exists())
        }
    }

    @Test
    fun theSearchFieldNarrowsTheAppList() {
        // Installed without the system flag here, so the app is listed without the warning.
        install("com.hihonor.ouc", "系统更新", null)
        install("com.example.demo", "Demo", null)
        open("暂停或恢复应用", "com.example.demo") { root, _ ->
            assertTrue(texts(root()).toString(), texts(root()).containsAll(listOf("搜索应用名称或包名", "系统更新", "Demo")))
            // Types into the first node that accepts SetText. "OUC" matches the other app only
            // through its lowercase package name, so matching ignores case and also checks package
            // names.
            find(root()) { SemanticsActions.SetText in it.config }!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("OUC"))
            runUntil { "Demo" !in texts(root()) }
            // Demo is gone while the other app's label stays.
            assertTrue(texts(root()).toString(), "系统更新" in texts(root()) && "com.example.demo" !in texts(root()))
        }
    }

    @Test
    fun theApkPageExportsTheClickedApp() {
        // A base APK containing "base" in a temporary folder; install points sourceDir at it.
        val base = File(folder.newFolder("base"), "base.apk")
        base.writeText("base")
        install("com.example.demo", "Demo", base.path)
        val written = ByteArrayOutputStream()
        // The export's MediaStore insert is expected to get row 1; its output is captured here.
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), written)
        open("软件安装包", "com.example.demo") { root, click ->
            click("com.example.demo")
            // Exported names follow label_version_package plus the extension: Demo, 1.2 and
            // com.example.demo give Demo_1.2_com.example.demo.apk.
            runUntil { "Demo_1.2_com.example.demo.apk" in texts(root()) }
            assertTrue(texts(root()).toString(), "Demo_1.2_com.example.demo.apk" in texts(root()))
            assertEquals("base", written.toString())
        }
    }
}
