package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/*
 * What UpdateScreenContent (the 我的 page's box) calls that the first commit does not hold.
 */

object UpdateScreenParts {
    /**
     * Dialogs.TitleBar in the first commit: the built Dialogs.TitledScaffold's eleven arguments,
     * but its content takes the scaffold's padding (AboutSettingsContent, the content
     * UpdateScreenContent passes, is a (PaddingValues, Composer, Int) body). TitledScaffold already
     * pads its content box, so the content is handed zero padding.
     */
    @JvmStatic
    fun titleBar(
        title: String,
        modifier: Modifier?,
        onBack: Function0<*>?,
        actions: Function3<*, *, *, *>?,
        bottomBar: Function2<*, *, *>?,
        floatingButton: Function2<*, *, *>?,
        containerColor: Long,
        content: Function3<Any?, Composer, Int, Any?>,
        composer: Composer,
        changed: Int,
        changed1: Int,
    ) {
        val body: (Composer, Int) -> Any? = { c, ch -> content.invoke(PaddingValues(0.dp), c, ch) }
        Dialogs.TitledScaffold(title, modifier, onBack, actions, bottomBar, floatingButton, containerColor, body, composer, changed, changed1)
    }
}

/**
 * The contents of UpdateScreenContent's three FadeSections (kinds 10-12), each bound to the state
 * that shows its section. The first commit holds none of their bodies, so nothing is drawn.
 */
class StateSetter(@JvmField val kind: Int, @JvmField val state: MutableState<*>) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
    }
}
