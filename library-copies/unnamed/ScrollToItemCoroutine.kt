/*
 * Animates a scroll to an item index. A far target first snaps to within one page of it, and the
 * pixel distance then comes from item size and fractional offset, clamped to the scroll bounds.
 * That distance plus scrollOffset is animated, feeding scrollBy per frame.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import kotlin.math.abs
import kotlin.math.roundToInt

internal suspend fun scrollToItem(
    scope: SpringScope,
    index: Int,
    scrollOffset: Float,
    animationSpec: AnimationSpec<Float>,
    d: StateMachine,
) {
    val scrollScope = StateScrollScope(scope, d)
    val coercedIndex = d.coerceIndex(index)
    // The coerced index is stored as the target, while the distance below uses the index as given.
    d.targetIndex.set(coercedIndex)

    val isForward = index > d.firstVisibleIndex
    // If the first visible index is 10 and the last is 14, this is 5.
    val itemsPerPage = d.layoutInfo().visibleItems.last().index - d.firstVisibleIndex + 1
    if (
        ((isForward && index > d.layoutInfo().visibleItems.last().index)
                || (!isForward && index < d.firstVisibleIndex)
                )
        && abs(index - d.firstVisibleIndex) >= 3
    ) {
        // Jump close to the target first so that only a short distance is animated
        val jumpIndex = when {
            // With first visible 10, 5 per page and target 30, the jump lands on 25; going back to
            // target 2 it lands on min(7, 10) = 7.
            isForward -> (index - itemsPerPage).coerceAtLeast(d.firstVisibleIndex)
            else -> (index + itemsPerPage).coerceAtMost(d.firstVisibleIndex)
        }
        val itemSize = d.itemSize()
        d.snapTo(jumpIndex, if (itemSize == 0f) 0f else 0f / itemSize, true)
    }

    val targetOffset = index - d.scrollPosition.index.get()
    // With item size 100, target 27, current index 25 and offset fraction 0.5, this is 200 - 50 =
    // 150 pixels.
    val targetPixels = (
        d.itemSize() * targetOffset - d.scrollPosition.offsetFraction.get() * d.itemSize() + 0f
    ).roundToInt()
    // The delta is clamped so that the current offset plus the delta stays within
    // minOffset..maxOffset.
    val delta = (
        (ScrollOffsets.currentOffset(d) + targetPixels).coerceIn(d.minOffset, d.maxOffset) -
            ScrollOffsets.currentOffset(d)
    ).toInt()
    val scroots = delta + scrollOffset

    var previousValue = 0f
    // previousValue advances by what scrollBy returns, so each frame asks only for the part of the
    // distance not yet scrolled.
    animate(0f, scroots, animationSpec = animationSpec) { value, _ ->
        previousValue += scrollScope.scrollBy(value - previousValue)
    }
}
