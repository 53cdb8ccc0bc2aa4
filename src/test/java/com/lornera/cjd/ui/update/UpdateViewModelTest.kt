/*
 * Tests UpdateViewModel against a JDK HttpServer on a loopback port that serves the current value
 * of json and counts requests in hits. The tests cover a manual check that finds version 7.0 and
 * prompts at most three times, a forced update that cannot be dismissed, and a home announcement
 * that is trimmed and stays dismissed in a second model. They also cover the beta password read
 * from appConfig and a startup check that runs only when the stored check time allows it. setUp
 * writes default settings with a check time of now. Each model() call builds a fresh chain over
 * the same UpdateStore, so preferences carry over between models in one test.
 */
package com.lornera.cjd.ui.update

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.lornera.cjd.data.AppConfig
import com.lornera.cjd.data.UpdateConfig
import com.lornera.cjd.data.source.remote.UpdateApiService
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.AutoUpdateChecker
import unnamed.IgnoreVersionUseCase
import unnamed.PreferenceStore
import unnamed.RemoteUpdateSource
import unnamed.UpdateCheckUseCase
import unnamed.UpdateManager
import unnamed.UpdateNotifier
import unnamed.UpdateParser
import unnamed.UpdateStore
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

/** The update view model (jobs.md C21, C23, C24, D4) against a version.json served on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateViewModelTest {
    private lateinit var server: HttpServer
    /**
     * Incremented once per request the handler receives; tests use it to tell whether a fetch
     * happened at all.
     */
    private val hits = AtomicInteger()
    /**
     * Volatile because the server's handler thread reads json while a test may reassign it. The
     * announcement has surrounding spaces so the trimmed value can be checked.
     */
    @Volatile private var json = """{"versionCode":7,"versionName":"7.0","downloadUrl":"https://example.org/a.apk",""" +
        """"appConfig":{"betaPassword":"beta-7","homeAnnouncement":"  维护通知  "}}"""
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var store: UpdateStore

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/app/raw/master/version.json") { exchange ->
            hits.incrementAndGet()
            val body = json.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The store is shared by every model the test builds, so state written through one model's
        // preferences is seen by the next.
        store = UpdateStore(context)
        // the cjd.update.server setting points the update sources at the local server
        offline = System.getProperty("cjd.update.server")
        System.setProperty("cjd.update.server", "http://127.0.0.1:${server.address.port}/")
        store.preferences.prefs.edit()
            .putString("update_config", Gson().toJson(UpdateConfig()))
            .putLong("last_check_time", System.currentTimeMillis()).commit()
    }

    private var offline: String? = null

    @After
    fun stopServer() {
        if (offline == null) System.clearProperty("cjd.update.server") else System.setProperty("cjd.update.server", offline!!)
        server.stop(0)
    }

    private fun model(): UpdateViewModel {
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(UpdateApiService::class.java)
        val manager = UpdateManager(RemoteUpdateSource(api), store, UpdateParser(), UpdateNotifier())
        val useCase = UpdateCheckUseCase(context, manager, AppConfig())
        return UpdateViewModel(useCase, AutoUpdateChecker(manager, useCase), IgnoreVersionUseCase(), manager, PreferenceStore(context))
    }

    /**
     * Pumps the main looper until done() holds or 8 seconds pass, then idles once more so work
     * posted by the last step also runs. It does not fail on timeout; the caller's assertions do.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun manualCheckFindsNewerVersionAndPromptsAtMostThreeTimes() {
        val model = model()
        model.checkForUpdate(true)
        idleUntil { model.uiState.value.showUpdateDialog }
        val state = model.uiState.value
        assertTrue(state.hasUpdate)
        assertEquals("7.0", state.updateInfo?.versionName)
        // Each version may be prompted three times: after three markDialogShown calls for 7.0 it
        // is refused, while 8.0 keeps its own count.
        repeat(3) {
            assertTrue(model.shouldShowDialog("7.0"))
            model.markDialogShown("7.0")
        }
        assertFalse(model.shouldShowDialog("7.0"))
        assertTrue(model.shouldShowDialog("8.0"))
        // A non-forced update can be dismissed.
        assertTrue(model.dismissUpdate())
    }

    @Test
    fun forceUpdateCannotBeDismissed() {
        // Replaced before model() is built so the first request already serves the forced update.
        json = """{"versionCode":9,"versionName":"9.0","isForceUpdate":true}"""
        val model = model()
        model.checkForUpdate(true)
        idleUntil { model.uiState.value.showUpdateDialog }
        assertTrue(model.uiState.value.isForceUpdate)
        assertFalse(model.dismissUpdate())
    }

    @Test
    fun homeAnnouncementIsShownAndStaysDismissed() {
        val model = model()
        model.refreshHomeAnnouncement()
        // The served text has spaces around it; the model exposes the trimmed value.
        idleUntil { model.homeAnnouncement.value != null }
        assertEquals("维护通知", model.homeAnnouncement.value)
        model.dismissHomeAnnouncement("维护通知")
        assertNull(model.homeAnnouncement.value)

        // A new model over the same store stands for a later start; it must remember the
        // dismissal.
        val again = model()
        val before = hits.get()
        again.refreshHomeAnnouncement()
        // Waiting until the request count rises makes sure the new model has fetched before the
        // null check, so the null is not just "not loaded yet".
        idleUntil { hits.get() > before }
        assertNull(again.homeAnnouncement.value)
    }

    @Test
    fun betaConfigFetchGivesThePassword() {
        val model = model()
        @Suppress("OPT_IN_USAGE")
        val password = GlobalScope.async(Dispatchers.Unconfined) { model.fetchBetaConfigNow() }
        idleUntil { password.isCompleted }
        assertEquals("beta-7", password.getCompleted())
    }

    @Test
    fun startupCheckRespectsTheInterval() {
        // With the check time stored as now, this model must make no request during the half
        // second that follows.
        model()
        val end = System.currentTimeMillis() + 500
        idleUntil { System.currentTimeMillis() > end }
        assertEquals(0, hits.get())

        // A check time of 0 puts the last check far in the past, so the next model's startup check
        // is due and makes exactly one request.
        store.preferences.prefs.edit().putLong("last_check_time", 0L).commit()
        model()
        idleUntil { hits.get() > 0 }
        assertEquals(1, hits.get())
    }
}
