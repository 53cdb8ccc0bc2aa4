/*
 * Tests InsetsProvider.resolveApkPackage and the PackageStatusCoroutine batch built on it, using
 * Robolectric's package manager and content resolver. Each test installs com.example.demo with a
 * base file and optional split paths, registers an output stream for MediaStore row 1, and
 * inspects the resolver's recorded insert and update statements. An app with splits is written as
 * one zip named .apks, inserted as pending and published by one update; an unreadable split fails
 * before any insert. The batch reports progress and gives one result for each package, in input
 * order.
 */
package unnamed

import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipInputStream

/** C19: InsetsProvider's APK export of an installed app into Downloads (MediaStore, API 35). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApkExportTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var app: Context

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
    }

    /**
     * Installs version 1.2 with label Demo, so exported names come out as
     * Demo_1.2_com.example.demo plus the extension.
     */
    private fun install(base: File, splits: Array<String>) {
        val info = PackageInfo()
        info.packageName = "com.example.demo"
        info.versionName = "1.2"
        info.applicationInfo = ApplicationInfo().apply {
            packageName = "com.example.demo"
            nonLocalizedLabel = "Demo"
            sourceDir = base.path
            splitSourceDirs = splits
        }
        shadowOf(app.packageManager).installPackage(info)
    }

    /**
     * Each call needs its own directory name, because TemporaryFolder.newFolder throws when the
     * folder already exists; the files can share a name this way.
     */
    private fun apk(dir: String, name: String, text: String): File {
        val file = File(folder.newFolder(dir), name)
        file.writeText(text)
        return file
    }

    @Test
    fun anAppWithSplitsIsExportedAsOneApksZipPublishedOnceWritten() {
        val base = apk("base", "base.apk", "base")
        // Two splits with the same file name: the second becomes split_2.apk in the bundle.
        val first = apk("a", "config.apk", "first")
        val second = apk("b", "config.apk", "second")
        install(base, arrayOf(first.path, second.path))
        val resolver = shadowOf(app.contentResolver)
        // Robolectric gives the first inserted row of a test the id 1.
        val row = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1)
        val written = ByteArrayOutputStream()
        resolver.registerOutputStream(row, written)

        val result = InsetsProvider.resolveApkPackage(app, "com.example.demo")

        // A successful result has no message; the export is APKS because the app has splits.
        assertEquals(ApkExportResult("com.example.demo", "Demo", true, PackageFormat.APKS, "Demo_1.2_com.example.demo.apks", null), result)
        val inserted = resolver.insertStatements.single().contentValues
        assertEquals("Demo_1.2_com.example.demo.apks", inserted.getAsString("_display_name"))
        assertEquals("application/zip", inserted.getAsString("mime_type"))
        assertEquals("Download/\u793a\u4f8b\u5e94\u7528/\u8f6f\u4ef6\u5b89\u88c5\u5305", inserted.getAsString("relative_path"))
        // The row is inserted with is_pending 1 and switched to 0 by the single update after
        // writing, so Downloads shows the file only once its content is complete.
        assertEquals(1, inserted.getAsInteger("is_pending"))
        val published = resolver.updateStatements.single()
        assertEquals(row, published.uri)
        assertEquals(0, published.contentValues.getAsInteger("is_pending"))
        // Entries are gathered by name; assertEquals against mapOf compares them as maps, so zip
        // order does not matter.
        val entries = LinkedHashMap<String, String>()
        ZipInputStream(written.toByteArray().inputStream()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                entries[entry.name] = zip.readBytes().decodeToString()
            }
        }
        // The base keeps the name base.apk and the first split keeps its own file name.
        assertEquals(mapOf("base.apk" to "base", "config.apk" to "first", "split_2.apk" to "second"), entries)
    }

    @Test
    fun anUnreadableSplitFailsTheExportBeforeAnythingIsCreated() {
        val base = apk("base", "base.apk", "base")
        // The split path names a file that was never created.
        install(base, arrayOf(File(folder.root, "gone/config.apk").path))

        val result = InsetsProvider.resolveApkPackage(app, "com.example.demo")

        assertFalse(result.success)
        assertEquals("\u7cfb\u7edf\u9650\u5236\uff0c\u65e0\u6cd5\u8bfb\u53d6\u5b89\u88c5\u5305", result.message)
        // No insert was recorded, so the failure comes before a MediaStore row exists.
        assertTrue(shadowOf(app.contentResolver).insertStatements.isEmpty())
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun theBatchCheckReportsProgressAndGivesOneResultPerAppInOrder() {
        install(apk("base", "base.apk", "base"), emptyArray())
        val row = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1)
        shadowOf(app.contentResolver).registerOutputStream(row, ByteArrayOutputStream())
        val progress = ArrayList<Pair<Int, Int>>()
        // The progress callback records each (done, total) pair; the last argument is passed as
        // null.
        val batch = PackageStatusCoroutine(listOf("com.example.demo", "com.example.gone"), { done, total -> progress.add(done to total) }, app, null)

        // The progress steps run on the main dispatcher: the batch runs there and the main looper is idled.
        val running = CoroutineScope(Dispatchers.Main).async { coroutineScope(batch as suspend CoroutineScope.() -> Any?) }
        shadowOf(Looper.getMainLooper()).idle()
        // getCompleted throws if the batch has not finished, so this also checks that one idle was
        // enough for it to complete.
        val summary = running.getCompleted() as PackageCheckSummary

        // Two progress calls, 0 of 2 and 1 of 2; no 2 of 2 is recorded.
        assertEquals(listOf(0 to 2, 1 to 2), progress)
        assertEquals(ApkExportResult("com.example.demo", "Demo", true, PackageFormat.APK, "Demo_1.2_com.example.demo.apk", null), summary.results[0])
        // A missing package fails with its package name as the label and no format or file name.
        assertEquals(ApkExportResult("com.example.gone", "com.example.gone", false, null, null, "\u5e94\u7528\u5df2\u5378\u8f7d\u6216\u6b63\u5728\u66f4\u65b0"), summary.results[1])
    }
}
