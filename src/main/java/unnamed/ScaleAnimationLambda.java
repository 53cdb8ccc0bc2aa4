/*
 * Reads one float state per call: modes 0 to 2 set a graphics layer's X and Y scale to the state
 * value, mode 3 draws rings whose radii grow with it, and any other mode scales by a small factor
 * around 1. The state is read again for each use rather than cached.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;

public final class ScaleAnimationLambda implements FloatCallback {

  public final int mode;
  public final State scaleState;

  public ScaleAnimationLambda(State scaleState, int i) {
    this.mode = i;
    this.scaleState = scaleState;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (mode) {
      case 0: {
        // Modes 0, 1 and 2 behave the same.
        GraphicsLayerScope scope = (GraphicsLayerScope) obj;
        // getClass() throws NullPointerException for a null scope before any scale is set.
        scope.getClass();
        scope.setScaleX(((Number) scaleState.getValue()).floatValue());
        scope.setScaleY(((Number) scaleState.getValue()).floatValue());
        return Unit.INSTANCE;
      }
      case 1: {
        GraphicsLayerScope scope = (GraphicsLayerScope) obj;
        scope.getClass();
        scope.setScaleX(((Number) scaleState.getValue()).floatValue());
        scope.setScaleY(((Number) scaleState.getValue()).floatValue());
        return Unit.INSTANCE;
      }
      case 2: {
        GraphicsLayerScope scope = (GraphicsLayerScope) obj;
        scope.getClass();
        scope.setScaleX(((Number) scaleState.getValue()).floatValue());
        scope.setScaleY(((Number) scaleState.getValue()).floatValue());
        return Unit.INSTANCE;
      }
      case 3: {
        DrawScope drawer = (DrawScope) obj;
        drawer.getClass();
        // The inner scale reads the state through a helper and the outer one reads it directly.
        // Example: state 0.5 gives 9.5 and 13.5, state 0 gives 5 and 7, and state 1 gives 14 and
        // 20; each is multiplied by density to get the radius.
        float innerScale = TimerHelper.readFloat(scaleState) * 9.0f + 5.0f;
        float innerR = drawer.getDensity() * innerScale;
        float outerScale = ((Number) scaleState.getValue()).floatValue() * 13.0f + 7.0f;
        DrawCalls.drawRings(drawer, innerR, drawer.getDensity() * outerScale, true, true);
        return Unit.INSTANCE;
      }
      default: {
        GraphicsLayerScope scope = (GraphicsLayerScope) obj;
        scope.getClass();
        // Example: state 1 gives 1.025 and state 0 gives 1.0, so each unit of state adds 2.5% to
        // the scale.
        scope.setScaleX(((Number) scaleState.getValue()).floatValue() * 0.025f + 1.0f);
        scope.setScaleY(((Number) scaleState.getValue()).floatValue() * 0.025f + 1.0f);
        return Unit.INSTANCE;
      }
    }
  }
}
