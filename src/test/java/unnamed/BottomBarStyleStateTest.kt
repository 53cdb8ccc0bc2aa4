/*
 * Composes InsetsProvider.rememberBottomBarStyle in a bare ComponentActivity and checks the
 * returned state against the bottom_bar_style key in theme_prefs. The state starts from the stored
 * key, follows a later commit while the activity lives, and keeps its last value after the
 * activity is destroyed. First, Compose's JVM-wide dispatcher and frame clock are rebound to this
 * test's Choreographer. Idling the main looper after each commit lets the change reach the state
 * before it is read.
 */
package unnamed

import android.app.Application
import android.view.Choreographer
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.AndroidUiDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import kotlin.coroutines.ContinuationInterceptor

/** C27: the composable bottom-bar style follows the stored key while shown, and stops listening once disposed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BottomBarStyleStateTest {

    @Test
    fun styleFollowsTheStoredKeyUntilDisposed() {
        // As com.lornera.cjd.ComposeDispatcherReset: Compose's per-JVM dispatcher on this test's Choreographer.
        val main = AndroidUiDispatcher.Main
        val dispatcher = main[ContinuationInterceptor] as AndroidUiDispatcher
        ReflectionHelpers.setField(dispatcher, "choreographer", Choreographer.getInstance())
        // Clearing the scheduled flags keeps a dispatch left pending from an earlier test from
        // blocking new scheduling.
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
        ReflectionHelpers.setField(main[MonotonicFrameClock], "choreographer", Choreographer.getInstance())

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val prefs = controller.get().getSharedPreferences("theme_prefs", 0)
        prefs.edit().putString("bottom_bar_style", "standard").commit()
        // Captured from inside the composition so the test can read the state from outside; it is
        // set on the first composition.
        var style: MutableState<BottomBarStyle>? = null
        controller.get().setContent { style = InsetsProvider.rememberBottomBarStyle() }
        ShadowLooper.idleMainLooper()
        assertEquals(BottomBarStyle.STANDARD, style!!.value)

        // The key "liquid_glass" maps to LIQUID_GLASS.
        prefs.edit().putString("bottom_bar_style", "liquid_glass").commit()
        ShadowLooper.idleMainLooper()
        assertEquals(BottomBarStyle.LIQUID_GLASS, style!!.value)

        // After destroy, storing "standard" must leave the value unchanged, which shows the
        // listener went away with the composition.
        controller.pause().stop().destroy()
        prefs.edit().putString("bottom_bar_style", "standard").commit()
        ShadowLooper.idleMainLooper()
        assertEquals(BottomBarStyle.LIQUID_GLASS, style!!.value)
    }
}
