/*
 * Runs UpdateCheckTask's primary and backup update sources against a local HTTP server and records
 * which paths were asked. Setup serves a fixed version under each path, points the
 * cjd.update.server property at the server, and builds an UpdateManager on a Retrofit API for it;
 * teardown puts the property back. The found test decides when a source's answer counts as an
 * update. With it the tests check that a find from the primary ends the check, and that a failed
 * primary leaves the answer to the backup.
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lornera.cjd.data.UpdateInfo
import com.lornera.cjd.data.source.remote.UpdateApiService
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * UpdateCheckTask's two sources (jobs.md C21). The update hosts are placeholders: the
 * cjd.update.server setting points both addresses at the local server, which keeps their paths.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateCheckTaskTest {
    private lateinit var server: HttpServer
    private lateinit var manager: UpdateManager
    /**
     * The server calls its handlers on its own thread, so the asked paths go into a concurrent
     * list the test thread can read.
     */
    private val asked = CopyOnWriteArrayList<String>()
    private var primaryUp = true

    /**
     * Each path answers a JSON body with the given version code and a name made from it, so 100
     * gives versionName v100. When up() is false it answers 404 with no body.
     */
    private fun serve(path: String, code: Long, up: () -> Boolean) {
        server.createContext(path) { exchange ->
            asked.add(path)
            val body = """{"versionCode":$code,"versionName":"v$code"}""".toByteArray()
            if (up()) {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            } else {
                // A length of -1 tells HttpServer that no body follows.
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
    }

    private var offline: String? = null

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which is read back to build the base URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        serve(PRIMARY, 100L) { primaryUp }
        serve(BACKUP, 200L) { true }
        server.start()
        val local = "http://127.0.0.1:${server.address.port}/"
        // The run's own value is kept before it is overwritten.
        offline = System.getProperty("cjd.update.server")
        System.setProperty("cjd.update.server", local)
        val api = Retrofit.Builder().baseUrl(local)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(UpdateApiService::class.java)
        val context: Context = ApplicationProvider.getApplicationContext()
        manager = UpdateManager(RemoteUpdateSource(api), UpdateStore(context), UpdateParser(), UpdateNotifier())
    }

    @After
    fun tearDown() {
        // the run's own setting comes back: later tests must not reach the hosts the code names
        if (offline == null) System.clearProperty("cjd.update.server") else System.setProperty("cjd.update.server", offline!!)
        server.stop(0)
    }

    private fun run(): UpdateInfo? = runBlocking {
        coroutineScope {
            // A source's state is a found update when its version is above 50.
            val found: suspend (Any?, String) -> Any? = { info, _ ->
                if ((info as UpdateInfo).versionCode > 50L) Success(info) else EmptyState()
            }
            // The coroutineScope's receiver is passed as the scope the check is given, and the
            // result's data is the found UpdateInfo or null.
            UpdateCheckTask().checkForUpdate(manager, found, this).data() as UpdateInfo?
        }
    }

    @Test
    fun primarySourceFindingAnUpdateIsFinal() {
        assertEquals("v100", run()?.versionName)
        // The list holds only the primary path, so after the primary's find the backup was never
        // asked.
        assertEquals(listOf(PRIMARY), asked.toList())
    }

    @Test
    fun failingPrimaryFallsBackToTheBackupSource() {
        primaryUp = false
        // the check the app runs (UpdateManager.checkUpdate) goes through the race, and publishes the find
        assertEquals("v200", (runBlocking { manager.checkUpdate(true) }.data() as UpdateInfo?)?.versionName)
        // The backup was asked, and its version 200 became both the result and the manager's
        // published state.
        assertTrue(asked.contains(BACKUP))
        assertEquals("v200", manager.stateHolder.value?.versionName)
    }

    companion object {
        private const val PRIMARY = "/app/raw/master/version.json"
        private const val BACKUP = "/app/-/git/raw/main/version.json"
    }
}
