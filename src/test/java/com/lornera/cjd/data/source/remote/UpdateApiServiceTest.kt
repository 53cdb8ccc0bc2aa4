/*
 * Checks that UpdateApiService, built by Retrofit with Gson against a local HttpServer on a free
 * port, parses the served version JSON and reports 404 for a path the server does not serve.
 */
package com.lornera.cjd.data.source.remote

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress

class UpdateApiServiceTest {
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        // Port 0 lets the OS pick a free port, which the test reads back through server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Inside this raw string the update log holds a backslash followed by n. The JSON value is
        // therefore 一, a literal backslash-n, then 二, and formattedFullUpdateLog is expected to
        // turn that into a real line break.
        server.createContext("/app/version.json") { exchange ->
            val body = """{"versionCode":42,"versionName":"6.5.0","updateLog":"一\\n二",
                "downloadUrl":"https://example.invalid/app.apk","isForceUpdate":true,
                "appConfig":{"betaPassword":"pw"}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun readsVersionJsonFromTheGivenUrl() {
        val base = "http://127.0.0.1:${server.address.port}/"
        val api = Retrofit.Builder().baseUrl(base)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(UpdateApiService::class.java)

        val response = runBlocking { api.getVersionInfo(base + "app/version.json") }
        val info = response.body()!!
        assertEquals(42L, info.versionCode)
        assertEquals("6.5.0", info.versionName)
        assertTrue(info.isForceUpdate)
        assertEquals("pw", info.appConfig?.betaPassword)
        assertEquals("一\n二", info.formattedFullUpdateLog)

        // No context is registered for /nothing, so the server answers 404 and Retrofit hands back
        // the response rather than a body.
        val missing = runBlocking { api.testConnection(base + "nothing") }
        assertEquals(404, missing.code())
    }
}
