/*
 * Clamps negative inputs to 0. Kind 0 then takes the exponent-th root and any other kind raises to
 * the exponent; with exponent 2 and input 9, kind 0 gives 3 and kind 1 gives 81.
 */
package unnamed;

public final class PowerCurve implements DoubleTransform {
    public final int kind;
    public final double exponent;

    public PowerCurve(double d, int i) {
        this.kind = i;
        this.exponent = d;
    }

    @Override
    public final double apply(double d) {
        switch (this.kind) {
            case 0:
                return Math.pow(d < 0.0 ? 0.0 : d, 1.0 / this.exponent);
            default:
                return Math.pow(d < 0.0 ? 0.0 : d, this.exponent);
        }
    }
}
