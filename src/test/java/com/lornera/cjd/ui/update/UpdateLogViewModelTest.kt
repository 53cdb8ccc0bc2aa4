/*
 * Checks what UpdateLogViewModel shows after it is created. It shows the updateLog text from a
 * served version.json, or a fixed failure message when the fetch fails and no log was saved
 * before. A JDK HttpServer on a free loopback port answers only the path
 * /app/raw/master/version.json. loadLog builds the update chain against a given base URL, points
 * cjd.update.server at that base and pumps the main looper until loading ends.
 */
package com.lornera.cjd.ui.update

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.lornera.cjd.data.UpdateConfig
import com.lornera.cjd.data.source.remote.UpdateApiService
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.RemoteUpdateSource
import unnamed.UpdateLogLoader
import unnamed.UpdateLogUseCase
import unnamed.UpdateManager
import unnamed.UpdateNotifier
import unnamed.UpdateParser
import unnamed.UpdateStore
import java.net.InetSocketAddress

/** The update log page's model (jobs.md C22) loading from a version.json on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateLogViewModelTest {
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/app/raw/master/version.json") { exchange ->
            val body = """{"versionCode":7,"versionName":"7.0","updateLog":"新增更新日志\\n修复问题"}""".toByteArray()
            // The length comes from the encoded bytes, not the string, because the Chinese text
            // takes several UTF-8 bytes per character.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    /**
     * Set inside loadLog rather than in setup; teardown uses it to restore the property.
     */
    private var offline: String? = null

    @After
    fun stopServer() {
        if (offline == null) System.clearProperty("cjd.update.server") else System.setProperty("cjd.update.server", offline!!)
        server.stop(0)
    }

    @Test
    fun loadsTheUpdateLogOnCreation() {
        assertEquals("新增更新日志\n修复问题", loadLog("http://127.0.0.1:${server.address.port}/"))
    }

    @Test
    fun aFailedFetchWithNoSavedLogShowsTheFailureMessage() {
        // Under the /missing/ base the request path no longer starts with the one registered
        // context, so the server answers 404 and the model falls back to its failure text.
        assertEquals("❌ 获取更新日志失败\n\n请检查网络连接后重试", loadLog("http://127.0.0.1:${server.address.port}/missing/"))
    }

    private fun loadLog(base: String): String? {
        val api = Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create())
            .build().create(UpdateApiService::class.java)
        val context: Context = ApplicationProvider.getApplicationContext()
        val store = UpdateStore(context)
        store.preferences.prefs.edit()
            .putString("update_config", Gson().toJson(UpdateConfig())).commit()
        // the cjd.update.server setting points the update sources at the local server
        offline = System.getProperty("cjd.update.server")
        System.setProperty("cjd.update.server", base)
        val manager = UpdateManager(RemoteUpdateSource(api), store, UpdateParser(), UpdateNotifier())

        val model = UpdateLogViewModel(UpdateLogUseCase(UpdateLogLoader(manager)))
        val end = System.currentTimeMillis() + 5000
        // Loops until isLoading turns false or five seconds pass; the assertion below fails if
        // loading never ended.
        while (model.isLoading().value && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(false, model.isLoading().value)
        // Returns the LiveData value as it stands, which may be null.
        return model.getUpdateLog().value
    }
}
