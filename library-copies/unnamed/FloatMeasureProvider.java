/*
 * Reads one of two bounds values from the host metrics, the primary one for mode 0 and the
 * secondary one otherwise, and returns it as a float after intValue.
 */
package unnamed;

public final class FloatMeasureProvider implements Action {
  public final int mode;
  public final ScrollMetrics host;

  public FloatMeasureProvider(ScrollMetrics host, int mode) {
    this.mode = mode;
    this.host = host;
  }

  @Override
  public final Object invoke() {
    int value;
    switch (mode) {
      case 0: {
        value = host.bounds.primary.intValue();
        break;
      }
      default: {
        value = host.bounds.secondary.intValue();
        break;
      }
    }
    // Any fractional part dropped by intValue stays dropped after widening back to float.
    return (float) value;
  }
}
