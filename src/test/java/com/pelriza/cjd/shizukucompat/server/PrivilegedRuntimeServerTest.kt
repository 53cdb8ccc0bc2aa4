/*
 * Starts PrivilegedRuntimeServer.main on a thread with its own Looper, using the apk path, manager
 * package and nonce from RuntimeStarter.prepareLaunch, and waits until ServerBridgeProvider has
 * recorded a visit before any test runs. Tests then reach the runtime only through the binders the
 * provider holds, and use asClient to set a per-thread calling identity for each installed client
 * app. A SecurityManager queues every System.exit status in exits and throws instead, so the JVM
 * keeps running. The runtime's package manager binder is a proxy onto Robolectric's package
 * manager, so the runtime can see packages that client installs.
 */
package com.pelriza.cjd.shizukucompat.server

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.IPackageManager
import android.content.pm.PackageInfo
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.ParcelFileDescriptor
import androidx.test.core.app.ApplicationProvider
import com.dorvitra.activation.RuntimeStarter
import com.dorvitra.activation.ServerBridgeProvider
import com.pelriza.cjd.shizukucompat.internal.IPelriZaManagerService
import kotlinx.coroutines.runBlocking
import moe.shizuku.server.IShizukuApplication
import moe.shizuku.server.IShizukuService
import moe.shizuku.server.IShizukuServiceConnection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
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
import org.robolectric.shadows.ShadowBinder
import org.robolectric.shadows.ShadowServiceManager
import rikka.rish.Rish
import rikka.shizuku.Shizuku
import unnamed.ActivationShell
import unnamed.RouteType
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.lang.reflect.Proxy
import java.security.Permission
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The runtime started from its own entry point on a thread of its own: it hands its binders to the
 * app's ServerBridgeProvider, and ActivationShell's commands run through it on the phone-tools
 * stand-ins (state in their default /tmp/phone-tools-state). Its System.exit is caught and recorded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class,
    shadows = [ShadowProviderActivityManager::class, ShadowFifoPipe::class, ShadowAppProcess::class])
class PrivilegedRuntimeServerTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * nanoTime makes the settings key differ per run, because the state folder under /tmp outlives
     * the test and stopRuntime deletes only this key's file.
     */
    private val key = "a10_test_" + System.nanoTime()
    private val exits = LinkedBlockingQueue<Int>()
    /**
     * The runtime thread writes this and stopRuntime reads it on the test thread, hence volatile.
     */
    @Volatile
    private var runtimeLooper: Looper? = null
    private lateinit var runtime: Thread

    @Before
    fun startRuntime() {
        System.setProperty("pelriza.system.bin", File("stubs/phone-tools").absolutePath)
        System.setProperty("pelriza.runtime.dir", folder.root.absolutePath)
        // Allowing every other permission check leaves the rest of the test unaffected, and
        // throwing from checkExit unwinds the caller instead of ending the JVM.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                exits.add(status)
                throw SecurityException("exit $status")
            }
        })
        // The runtime looks its manager up through the hidden package manager service.
        val packages = app.packageManager
        // Gives the app's package info a native library folder that exists, inside the temp root.
        shadowOf(packages).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.nativeLibraryDir =
            folder.newFolder("lib").absolutePath
        // Only getPackagesForUid and getPackageInfo are answered, from Robolectric's package
        // manager with flags 0 and any user argument ignored; every other method gets null.
        ShadowServiceManager.addBinderService("package", IPackageManager::class.java,
            Proxy.newProxyInstance(IPackageManager::class.java.classLoader, arrayOf(IPackageManager::class.java)) { _, method, args ->
                when (method.name) {
                    "getPackagesForUid" -> packages.getPackagesForUid(args[0] as Int)
                    "getPackageInfo" -> packages.getPackageInfo(args[0] as String, 0)
                    else -> null
                }
            } as IPackageManager)
        Robolectric.setupContentProvider(ServerBridgeProvider::class.java, "com.lornera.cjd.server")
        app.getSharedPreferences("activation_preference", Context.MODE_PRIVATE)
            .edit().putBoolean("write_verification_enabled", true).commit()
        ActivationShell.appContext = app
        // Cleared so the list holds only the removals from this run's hand-over.
        ShadowProviderActivityManager.removed.clear()
        val launch = RuntimeStarter.prepareLaunch(app, true)

        // stopRuntime ends this thread by quitting the Looper stored here, then joins it for up to
        // five seconds.
        runtime = Thread {
            Looper.prepare()
            runtimeLooper = Looper.myLooper()
            PrivilegedRuntimeServer.main(arrayOf(
                "--apk=" + app.applicationInfo.sourceDir, "--manager=" + app.packageName, "--nonce=" + launch.nonce))
        }
        runtime.start()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 s, and stops early if the thread has died, for example
        // after an exit that the security manager turned into an exception.
        while (ServerBridgeProvider.getLastSeenAt(app) == 0L && runtime.isAlive && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertTrue("runtime exits: $exits", ServerBridgeProvider.getLastSeenAt(app) > 0)
    }

    @After
    fun stopRuntime() {
        runtimeLooper?.quit()
        runtime.join(5_000)
        // Clearing the security manager and the per-thread identity keeps them from leaking into
        // later tests in the same JVM.
        System.setSecurityManager(null)
        ShadowBinder.setCallingIdentityForCurrentThread(null)
        File("/tmp/phone-tools-state/settings/secure/$key").delete()
        System.clearProperty("pelriza.system.bin")
        System.clearProperty("pelriza.runtime.dir")
    }

    @Test
    fun verifiedSettingsWriteRunsThroughTheStartedRuntime() = runBlocking {
        assertTrue(ServerBridgeProvider.isConnected())
        assertEquals(RouteType.WIRELESS_DEBUG, ActivationShell.getActivationMethod())
        assertTrue(ActivationShell.writeSettingVerified("secure", key, "1"))
        assertEquals("1", ActivationShell.readSetting("secure", key, true, null))
        assertEquals("1", File("/tmp/phone-tools-state/settings/secure/$key").readText())
        assertTrue(exits.isEmpty())
    }

    @Test
    fun handingTheBindersOverGivesTheProviderBack() {
        // Handing the binders over removes the provider exactly once, under the package name plus
        // .server.
        assertEquals(listOf(app.packageName + ".server"), ShadowProviderActivityManager.removed)
    }

    @Test
    fun stopRuntimeExitsTheRuntimeAfterTheReply() {
        // The stop call returns first; exit status 0 must then arrive within five seconds.
        IPelriZaManagerService.Stub.asInterface(ServerBridgeProvider.getManagerBinder()).stopRuntime()
        assertEquals(0, exits.poll(5, TimeUnit.SECONDS))
    }

    /**
     * Looked up on every use, so it follows whatever binder the provider holds at that moment.
     */
    private val shizuku get() = IShizukuService.Stub.asInterface(ServerBridgeProvider.getShizukuBinder())
    /**
     * Each client's pid is this base plus its uid: a base of 1500 gives uid 10234 pid 11734. That
     * lets client pick out this uid's line in the am-start log.
     */
    private val pid = 1000 + (System.nanoTime() % 30000).toInt()

    /**
     * Sets the identity for the current thread only and clears it in finally, so a call that
     * throws does not leave the test running as the client.
     */
    private fun <T> asClient(uid: Int, call: () -> T): T {
        ShadowBinder.setCallingIdentityForCurrentThread(
            ShadowBinder.CallingIdentity.newBuilder().setUid(uid).setPid(pid + uid).build())
        try {
            return call()
        } finally {
            ShadowBinder.setCallingIdentityForCurrentThread(null)
        }
    }

    /**
     * A client app installed under uid attaches and asks for the permission; the prompt that the
     * runtime opened with `am start` (the phone-tools stand-in logs it) answers allow or deny
     * through the manager service, as PermissionRequestActivity's buttons do.
     */
    private fun client(uid: Int, allow: Boolean): String {
        val name = "com.example.client$uid"
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply {
                packageName = name
                this.uid = uid
                sourceDir = folder.newFile("$name.apk").absolutePath
            }
        })
        // Maps the uid to the package, so the runtime's getPackagesForUid resolves the caller
        // through the proxy.
        shadowOf(app.packageManager).setPackagesForUid(uid, name)
        val results = LinkedBlockingQueue<Boolean>()
        val application = object : IShizukuApplication.Stub() {
            override fun bindApplication(data: Bundle) {}
            override fun dispatchRequestPermissionResult(requestCode: Int, data: Bundle) {
                results.add(data.getBoolean("shizuku:request-permission-reply-allowed"))
            }
            override fun showPermissionConfirmation(uid: Int, pid: Int, packageName: String, requestCode: Int) {}
        }
        asClient(uid) {
            shizuku.attachApplication(application, Bundle().apply { putString("shizuku:attach-package-name", name) })
            shizuku.requestPermission(1)
        }
        // The log under /tmp persists across runs, so the last line matching this client's pid
        // carries the token of the request just made.
        val token = Regex("--ei pid ${pid + uid} .*PERMISSION_REQUEST_TOKEN (\\S+)")
            .findAll(File("/tmp/phone-tools-state/am-start.log").readText()).last().groupValues[1]
        // Called outside asClient, so the call carries the test's own calling identity.
        IPelriZaManagerService.Stub.asInterface(ServerBridgeProvider.getManagerBinder()).dispatchPermissionResult(
            uid, pid + uid, 1, Bundle().apply {
                putString(PelriZaService.EXTRA_PERMISSION_REQUEST_TOKEN, token)
                putBoolean("shizuku:request-permission-reply-allowed", allow)
            })
        // poll returns null if no result comes within five seconds, which fails the comparison.
        assertEquals(allow, results.poll(5, TimeUnit.SECONDS))
        return name
    }

    @Test
    fun grantedClientRunsEchoThroughNewProcessAndADeniedOneIsRefused() {
        client(10234, allow = true)
        val output = asClient(10234) {
            val process = shizuku.newProcess(arrayOf("/system/bin/sh", "-c", "echo granted"), null, null)
            ParcelFileDescriptor.AutoCloseInputStream(process.inputStream).reader().readText()
        }
        assertEquals("granted\n", output)
        client(10235, allow = false)
        // uid 10235 was answered with deny, so newProcess is refused.
        assertThrows(SecurityException::class.java) {
            asClient(10235) { shizuku.newProcess(arrayOf("/system/bin/sh", "-c", "echo denied"), null, null) }
        }
    }

    /** The client's user service: answers "pong " and the string it is sent. */
    class PongService : Binder() {
        /**
         * Ignores the transaction code and flags, and assumes a reply parcel is given.
         */
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            reply!!.writeString("pong " + data.readString())
            return true
        }
    }

    @Test
    fun userServiceStartedThroughAddUserServiceAnswersOnItsBinder() {
        val name = client(10236, allow = true)
        // The start command names /system/bin/app_process: the phone-paths shell maps it.
        System.setProperty("pelriza.system.bin", File("stubs/phone-paths").absolutePath)
        val binders = LinkedBlockingQueue<IBinder>()
        val connection = object : IShizukuServiceConnection.Stub() {
            override fun connected(service: IBinder) {
                binders.add(service)
            }
            override fun died() {}
        }
        // The component names the client's own package and PongService, which the runtime starts
        // as the user service.
        val options = Bundle().apply {
            putParcelable("shizuku:user-service-arg-component", ComponentName(name, PongService::class.java.name))
        }
        assertEquals(0, asClient(10236) { shizuku.addUserService(connection, options) })
        // Waits up to ten seconds for connected to hand over the service's binder.
        val service = binders.poll(10, TimeUnit.SECONDS)!!
        val data = Parcel.obtain().apply { writeString("ping") }
        val reply = Parcel.obtain()
        // PongService ignores the code, so 1 is just a value to send.
        assertTrue(service.transact(1, data, reply, 0))
        assertEquals("pong ping", reply.readString())
    }

    @Test
    fun rishPrintsTheOutputOfACommandTheRuntimeRan() {
        // The app's Shizuku library gets the runtime's binder just after the provider took it.
        val deadline = System.currentTimeMillis() + 5_000
        while (Shizuku.getBinder() !== ServerBridgeProvider.getShizukuBinder() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        val output = ByteArrayOutputStream()
        val stdout = System.out
        val stdin = System.`in`
        System.setOut(PrintStream(output, true))
        // An empty stdin gives rish end of input at once.
        System.setIn(ByteArrayInputStream(ByteArray(0)))
        try {
            // runCatching swallows the SecurityException raised when the run calls System.exit;
            // the status still lands in exits.
            runCatching { Rish().start(arrayOf("-c", "echo rish; command -v settings")) }
        } finally {
            System.setOut(stdout)
            System.setIn(stdin)
        }
        assertEquals(0, exits.poll(5, TimeUnit.SECONDS))
        // command -v resolving settings into stubs/phone-tools shows that the command ran with the
        // pelriza.system.bin folder on its path.
        assertEquals("rish\n" + File("stubs/phone-tools/settings").absolutePath + "\n", output.toString())
    }
}
