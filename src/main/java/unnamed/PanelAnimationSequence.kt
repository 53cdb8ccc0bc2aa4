/*
 * When shouldAnimate is set, animates x, alpha, scale and then y, awaiting each one in turn.
 * isVisible picks the alpha and scale targets, and flag is set only after all four finish.
 */
package unnamed

import androidx.compose.runtime.MutableState

suspend fun PanelAnimationSequence(
    shouldAnimate: Boolean,
    xAnim: AnimationController,
    alphaAnim: AnimationController,
    isVisible: Boolean,
    scaleAnim: AnimationController,
    yAnim: AnimationController,
    flag: MutableState<Boolean>
) {
    if (shouldAnimate) {
        xAnim.animateTo(0f)
        alphaAnim.animateTo(if (isVisible) 1f else 0f)
        scaleAnim.animateTo(if (isVisible) 1f else 0.8f)
        yAnim.animateTo(0f)
        flag.value = true
    }
}
