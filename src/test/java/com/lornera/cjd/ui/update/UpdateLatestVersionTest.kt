/*
 * Runs a manual update check against a local HTTP server that serves a version.json carrying the
 * app's own version code. It expects the view model's first event to be an AlreadyLatestToast,
 * with no update dialog shown. Setup starts UpdateServerStandIn on a temporary directory and
 * points the cjd.update.server system property at it. Teardown puts back whatever value the
 * property had, so later tests in the same JVM see it unchanged. The test builds the chain by hand
 * (Retrofit API, RemoteUpdateSource, UpdateManager, UpdateCheckUseCase, UpdateViewModel) and pumps
 * the main looper until the event arrives.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.AlreadyLatestToast
import unnamed.AutoUpdateChecker
import unnamed.IgnoreVersionUseCase
import unnamed.PreferenceStore
import unnamed.RemoteUpdateSource
import unnamed.UpdateCheckUseCase
import unnamed.UpdateManager
import unnamed.UpdateNotifier
import unnamed.UpdateParser
import unnamed.UpdateStore
import updateserver.UpdateServerStandIn
import java.io.File
import java.nio.file.Files

/**
 * A manual check (jobs.md C21) whose served version equals the app's: no dialog, the "已是最新版本"
 * toast. The update address is the default one, pointed at the update server stand-in by the
 * cjd.update.server setting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateLatestVersionTest {
    private val root = Files.createTempDirectory("update-server").toFile()
    private lateinit var server: UpdateServerStandIn
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Holds the property's value from before the test; null means it was unset, so teardown clears
     * it instead of setting it.
     */
    private var offline: String? = null

    @Before
    fun startServer() {
        // Port 0 lets the system choose a free port; server.url() then reports the real address.
        server = UpdateServerStandIn(root.toPath(), 0)
        offline = System.getProperty("cjd.update.server")
        System.setProperty("cjd.update.server", server.url())
    }

    @After
    fun stopServer() {
        if (offline == null) System.clearProperty("cjd.update.server") else System.setProperty("cjd.update.server", offline!!)
        server.close()
        root.deleteRecursively()
    }

    @Test
    fun equalVersionToastsThatItIsTheLatest() {
        // The installed version code is served back unchanged, so the check sees an equal version,
        // which is the no-update case.
        val own = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
        // The directory mirrors the request path app/raw/master/version.json, which the server
        // maps onto files under root.
        File(root, "app/raw/master").mkdirs()
        File(root, "app/raw/master/version.json").writeText("""{"versionCode":$own,"versionName":"same"}""")
        val store = UpdateStore(context)
        // A check time of now keeps the automatic startup check from firing, so the only request
        // is the manual one below.
        store.preferences.prefs.edit().putString("update_config", Gson().toJson(UpdateConfig()))
            .putLong("last_check_time", System.currentTimeMillis()).commit()
        val api = Retrofit.Builder().baseUrl(server.url()).addConverterFactory(GsonConverterFactory.create())
            .build().create(UpdateApiService::class.java)
        val manager = UpdateManager(RemoteUpdateSource(api), store, UpdateParser(), UpdateNotifier())
        val useCase = UpdateCheckUseCase(context, manager, AppConfig())
        val model = UpdateViewModel(useCase, AutoUpdateChecker(manager, useCase), IgnoreVersionUseCase(), manager, PreferenceStore(context))

        @Suppress("OPT_IN_USAGE")
        val event = GlobalScope.async(Dispatchers.Unconfined) { model.events.first() }
        model.checkForUpdate(true)
        val end = System.currentTimeMillis() + 8000
        // The check posts work to the main looper, so the loop idles the looper every 10 ms for up
        // to 8 seconds. The sleep lets the network thread progress.
        while (!event.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(event.isCompleted)
        @Suppress("OPT_IN_USAGE")
        assertTrue(event.getCompleted() is AlreadyLatestToast)
        // A toast alone is not enough; the dialog flag must also stay false for an equal version.
        assertFalse(model.uiState.value.showUpdateDialog)
    }
}
