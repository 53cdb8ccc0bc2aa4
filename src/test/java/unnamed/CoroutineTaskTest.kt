package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** CoroutineTask kind 2, LabeledLaunch's guarded run: a cancelled action passes the cancellation on and is not reported. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoroutineTaskTest {
    @Test
    fun aCancelledActionIsNotReported() = runBlocking {
        LabeledLaunch.lastReport = null
        val job = LabeledLaunch.launch(this, ApplicationProvider.getApplicationContext(), "电量魔法师") { delay(60_000) }
        yield()
        job.cancelAndJoin()
        assertTrue(job.isCancelled)
        assertNull(LabeledLaunch.lastReport)
    }
}
