/*
 * Runs UpdateCheckUseCase, UpdateLogLoader and AutoUpdateChecker over one UpdateManager against a
 * version.json served on a local port. Each test sets servedCode relative to the installed
 * package's version code, so that the served version is newer, equal or already skipped. The
 * handler rebuilds its body from servedCode on every request. Setup stores a default UpdateConfig
 * and points the cjd.update.server property at the server before building the manager, and
 * teardown puts the property back.
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.lornera.cjd.data.AppConfig
import com.lornera.cjd.data.UpdateConfig
import com.lornera.cjd.data.UpdateInfo
import com.lornera.cjd.data.source.remote.UpdateApiService
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress

/** The update check (jobs.md C21/C22) against a version.json served on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateCheckTest {
    private lateinit var server: HttpServer
    private lateinit var context: Context
    private lateinit var manager: UpdateManager
    /**
     * The handler reads this on every request, so each test sets it before its check runs.
     */
    private var servedCode = 0L

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The body is built inside the handler, so it reflects servedCode at the time of the
        // request.
        server.createContext("/app/raw/master/version.json") { exchange ->
            val body = """{"versionCode":$servedCode,"versionName":"9.$servedCode",
                "updateLog":"修复\\n改进","downloadUrl":"https://example.invalid/app.apk"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}/"
        val api = Retrofit.Builder().baseUrl(base)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(UpdateApiService::class.java)
        context = ApplicationProvider.getApplicationContext()
        val store = UpdateStore(context)
        // The setting that points the update sources at the local server.
        offline = System.getProperty("cjd.update.server")
        System.setProperty("cjd.update.server", base)
        // A default UpdateConfig is saved as JSON under update_config before the manager is built
        // on this store.
        store.preferences.prefs.edit().putString("update_config", Gson().toJson(UpdateConfig())).commit()
        manager = UpdateManager(RemoteUpdateSource(api), store, UpdateParser(), UpdateNotifier())
    }

    private var offline: String? = null

    @After
    fun tearDown() {
        if (offline == null) System.clearProperty("cjd.update.server") else System.setProperty("cjd.update.server", offline!!)
        server.stop(0)
    }

    private fun installedCode(): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode

    private fun check(ignoreSkipped: Boolean = false) = runBlocking {
        UpdateCheckUseCase(context, manager, AppConfig()).checkForUpdate(true, ignoreSkipped)
    }

    @Test
    fun newerVersionOnTheServerIsReported() {
        servedCode = installedCode() + 1
        val result = check()
        val info = result.data() as UpdateInfo
        assertEquals("9.$servedCode", info.versionName)
        // A finished check records a last_check_time above zero.
        assertTrue(manager.store.preferences.prefs.getLong("last_check_time", 0L) > 0L)
    }

    @Test
    fun sameVersionIsUpToDate() {
        servedCode = installedCode()
        val result = check()
        // An up-to-date check is a Success whose data is null, not an error.
        assertTrue(result is Success<*>)
        assertNull(result.data())
    }

    @Test
    fun skippedVersionIsHiddenUnlessIgnoreSkipped() {
        servedCode = installedCode() + 2
        manager.store.preferences.prefs.edit()
            .putStringSet("ignored_versions", setOf("9.$servedCode")).commit()
        assertNull(check().data())
        // The same served version comes back once ignoreSkipped is true.
        assertEquals("9.$servedCode", (check(ignoreSkipped = true).data() as UpdateInfo).versionName)
    }

    @Test
    fun updateLogLoadsFromTheServer() {
        servedCode = installedCode() + 1
        val result = runBlocking { UpdateLogLoader(manager).loadUpdateLog() }
        assertEquals("修复\n改进", result.data())
    }

    @Test
    fun autoCheckWaitsForTheInterval() {
        servedCode = installedCode() + 1
        manager.store.preferences.prefs.edit()
            .putLong("last_check_time", System.currentTimeMillis()).commit()
        val auto = AutoUpdateChecker(manager, UpdateCheckUseCase(context, manager, AppConfig()))
        // A last check time of now is still within the interval, so the auto check returns null
        // rather than any result.
        assertNull(runBlocking { auto.checkForUpdate() })
        // Resetting the time to 0 puts the interval in the past, so the next auto check fetches
        // and returns the served update.
        manager.store.preferences.prefs.edit().putLong("last_check_time", 0L).commit()
        assertEquals("9.$servedCode", (runBlocking { auto.checkForUpdate() }?.data() as UpdateInfo).versionName)
    }
}
