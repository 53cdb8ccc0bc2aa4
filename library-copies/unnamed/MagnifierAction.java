/*
 * Packs four callbacks into one class, chosen by kind. Kinds 0 and 2 receive an Action and wrap it
 * in a LongValueLoader (variant 0 or 1). They pair it with a size callback of kind 1 or 3 that
 * shares the same density and state, then create a magnifier, throwing where MagnifierApi reports
 * no support. Kind 1, and any kind other than 0 and 2, converts an input position to pixels and
 * stores it in the shared state.
 */
package unnamed;

import android.os.Build;

public final class MagnifierAction implements FloatCallback {
  public final int kind;

  public final DensityConverter density;

  public final MutableState state;

  public MagnifierAction(DensityConverter density, MutableState mutableState, int i) {
    kind = i;
    this.density = density;
    state = mutableState;
  }

  @Override
  public final Object invoke(Object object) {
    Unit unit = Unit.INSTANCE;
    MutableState mutableState = state;
    DensityConverter density = this.density;
    int i = kind;
    switch (i) {
      case 0:
        Action direction = (Action) object;

        LongValueLoader verticalDragGestureDetector = new LongValueLoader(direction, 0);
        MagnifierAction sizeCallback = new MagnifierAction(density, mutableState, 1);
        if (MagnifierApi.isSupported()) {
          return MagnifierApi.create(
            verticalDragGestureDetector,
            sizeCallback,
            Build.VERSION.SDK_INT == 28 ? MagnifierDefaults.STYLE_API28 : MagnifierDefaults.STYLE_DEFAULT
          );
        }
        throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
      case 1:
        MagnifierInput magnifierInput = (MagnifierInput) object;

        // Pixel size packed as x in the high half, y in the low half.
        long packedSize = (long) density.roundDpToPx(MagnifierInput.xOf(magnifierInput.position)) << 32
            | (density.roundDpToPx(MagnifierInput.yOf(magnifierInput.position)) & 0xFFFFFFFFL);
        // The low half is masked so that a negative y such as -1 fills only those 32 bits instead
        // of sign-extending over x. For example, x = 30 and y = 20 pack to (30 << 32) | 20.
        mutableState.setValue(new Offset(packedSize));
        return unit;
      case 2:
        Action direction1 = (Action) object;

        LongValueLoader verticalDragGestureDetector1 = new LongValueLoader(direction1, 1);
        MagnifierAction sizeCallback1 = new MagnifierAction(density, mutableState, 3);
        if (MagnifierApi.isSupported()) {
          return MagnifierApi.create(
            verticalDragGestureDetector1,
            sizeCallback1,
            Build.VERSION.SDK_INT == 28 ? MagnifierDefaults.STYLE_API28 : MagnifierDefaults.STYLE_DEFAULT
          );
        }
        throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
      default:
        MagnifierInput magnifierInput1 = (MagnifierInput) object;

        long packedSize1 = (long) density.roundDpToPx(MagnifierInput.xOf(magnifierInput1.position)) << 32
            | (density.roundDpToPx(MagnifierInput.yOf(magnifierInput1.position)) & 0xFFFFFFFFL);
        mutableState.setValue(new Offset(packedSize1));
        return unit;
    }
  }
}
