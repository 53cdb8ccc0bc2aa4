/*
 * Reduces incoming window insets by the space a container already leaves around its first child,
 * for both plain inset dispatch and inset animations. Both paths measure the same four gaps from
 * the child's bounds. They return the insets unchanged when the container's insetsConsumed flag is
 * set or when every gap is zero.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class ContentInsetsListener extends InsetsAnimationCallback {
  public final ContainerLayout container;

  public ContentInsetsListener(ContainerLayout container) {
    super(1);
    this.container = container;
  }

  @Override
  public final InsetsSnapshot applyInsets(InsetsSnapshot insets, List runningAnimations) {
    ContainerLayout container = this.container;
    if (container.insetsConsumed) {
      return insets;
    }

    // Assumes the container has at least one child, and only child 0 is measured.
    View kid = container.getChildAt(0);
    // Gaps are clamped at zero: a child at left -4 gives 0, and a child whose right edge is at 90
    // in a 100-wide container gives a right gap of 10.
    int left = Math.max(0, kid.getLeft());
    int top = Math.max(0, kid.getTop());
    int right = Math.max(0, container.getWidth() - kid.getRight());
    int bottom = Math.max(0, container.getHeight() - kid.getBottom());
    if ((left == 0) && (top == 0) && (right == 0) && (bottom == 0)) {
      return insets;
    }

    return insets.impl.inset(left, top, right, bottom);
  }

  @Override
  public final InsetsResult applyInsetsCompat(
      InsetsProvider animation,
      InsetsResult insets) {
    ContainerLayout container = this.container;
    if (container.insetsConsumed) {
      return insets;
    }
    View kid = container.getChildAt(0);
    int left = Math.max(0, kid.getLeft());
    int top = Math.max(0, kid.getTop());
    int right = Math.max(0, container.getWidth() - kid.getRight());
    int bottom = Math.max(0, container.getHeight() - kid.getBottom());

    if ((left == 0) && (top == 0) && (right == 0) && (bottom == 0)) {
      return insets;
    }

    // The same four gaps are taken off both the current insets and the target insets, so both ends
    // of the animation are reduced alike.
    InsetsValues content = InsetsValues.of(left, top, right, bottom);
    return new InsetsResult(
        14,
        InsetsSnapshot.insetValues((InsetsValues)insets.insets, content.left, content.top, content.right, content.bottom),
        InsetsSnapshot.insetValues((InsetsValues)insets.targetInsets, content.left, content.top, content.right, content.bottom));
  }
}
