/*
 * Holds shared SchemeHolder wrappers around the primary and secondary scheme singletons.
 */
package unnamed;

public abstract class ThemeHolder {
    public static final SchemeHolder primaryScheme = new SchemeHolder(PrimaryScheme.instance);
    public static final SchemeHolder secondaryScheme = new SchemeHolder(SecondaryScheme.instance);
}
