package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The app's icon box, card container and top circle, which the first commit calls but lacks,
 * written from their restart lambdas: ActionInvoker2 (variant 0: the icon, other variants: the card
 * container), which passes each only a modifier and its composable content; DispatchFunction mode 0
 * (the top circle: an action, a modifier, a flag and the content).
 */
object MagicContainers {
    /** An icon: the content, centred in the modifier's bounds. */
    @JvmStatic
    @Composable
    fun renderIcon(modifier: Modifier, content: ComposableLambda) {
        Box(modifier, contentAlignment = Alignment.Center) { content.invoke(currentComposer, 0) }
    }

    /** The card container: the section card (AdapterFactory.card) holding the content. */
    @JvmStatic
    @Composable
    fun MagicCardContainer(modifier: Modifier, content: ComposableLambda) {
        AdapterFactory.card(modifier) { content.invoke(this, currentComposer, 0) }
    }

    /** A circle holding the content; a click runs the action while the flag (enabled) is set. */
    @JvmStatic
    @Composable
    fun MagicTopCircle(action: () -> Any?, modifier: Modifier = Modifier, enabled: Boolean, content: @Composable () -> Unit) {
        Surface({ action() }, modifier, enabled, CircleShape) {
            Box(contentAlignment = Alignment.Center) { content() }
        }
    }
}
