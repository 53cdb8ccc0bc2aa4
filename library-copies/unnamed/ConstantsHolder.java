/*
 * Holds one shared Interpolator, built once when the class initializes.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final Interpolator DEFAULT = new Interpolator(6, new ConfigLambda(23, (byte) 0), new ActionCall(27));
}
