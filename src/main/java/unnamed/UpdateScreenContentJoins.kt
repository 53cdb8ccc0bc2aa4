package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/*
 * What UpdateScreenContent (the 我的 page's box) calls that the first commit does not hold.
 */

/**
 * The contents of UpdateScreenContent's three FadeSections (kinds 10-12), each bound to the state
 * that shows its section. The first commit holds none of their bodies, so nothing is drawn.
 */
class StateSetter(@JvmField val kind: Int, @JvmField val state: MutableState<*>) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
    }
}
