/*
 * Captures one set of slider arguments at construction and replays them each time composition
 * invokes it with a composer. The integer it receives is only unboxed, and the stored changedBits
 * are used instead.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

/**
 * Restart lambda that reruns the slider (ScreenContentCalls.slider) with the arguments captured at construction.
 */
public final class ShadowedBoxContent implements Function2 {
  public final float elevation;

  public final FloatCallback content;

  public final Modifier modifier;

  public final boolean enabled;

  public final ClosedFloatingPointRange shape;

  public final int changed;

  public final int changedBits;

  public ShadowedBoxContent(float elevation, FloatCallback content, Modifier modifier, boolean enabled, ClosedFloatingPointRange shape, int changed, int changedBits) {
    this.elevation = elevation;
    this.content = content;
    this.modifier = modifier;
    this.enabled = enabled;
    this.shape = shape;
    this.changed = changed;
    this.changedBits = changedBits;
  }

  @Override
  public final Object invoke(Object composer, Object object2) {
    Composer currentComposer = (Composer) composer;
    ((Integer) object2).getClass();
    // ORs in bit 1 before ResultUtils.updateChangedFlags, the usual way a restart forces the
    // rerun. Despite its name, the changed field is passed as an ordinary argument just before the
    // composer.
    int i = ResultUtils.updateChangedFlags(changedBits | 1);
    ScreenContentCalls.slider(elevation, content, modifier, enabled, shape, changed, currentComposer, i);
    return Unit.INSTANCE;
  }
}
