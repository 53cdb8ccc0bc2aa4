package unnamed

import androidx.compose.animation.core.Animatable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The animation UpdateCheckCoroutine's kinds 0 and 1 launch for one Animatable: step 0-9 selects
 * one of ten R8-merged animation bodies. The first commit holds none of them (nor what targets or
 * specs they animate to), so the step is declared here and nothing animates.
 */
class AnimationStep(
    @JvmField val animatable: Animatable<*, *>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @JvmField val step: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
