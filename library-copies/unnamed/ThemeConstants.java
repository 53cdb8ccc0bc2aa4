/*
 * Holds DefaultFontFamily, a NullableValueFactory created once at class load from a ServiceFactory
 * with id 27.
 */
package unnamed;

public abstract class ThemeConstants {
    public static final NullableValueFactory DefaultFontFamily;

    static {
        ServiceFactory th = new ServiceFactory(27);
        DefaultFontFamily = new NullableValueFactory(th);
    }

}
