package unnamed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

suspend fun AnimatingFlagCoroutine(
    controller: AnimationController,
    floatState: MutableFloatState,
    boolState: MutableState<Boolean>,
    boolState2: MutableState<Boolean>
) {
    runExclusive(controller.lock) {
        controller.stop()
    }
    // Fold the animated value into the stored value, then reset the animation
    val current = floatState.floatValue
    // Snapping to 0f right after keeps the stored value plus the controller value unchanged.
    floatState.floatValue = (controller.value as Number).toFloat() + current
    controller.snapTo(0f)
    boolState.value = true
    boolState2.value = true
}
