/*
 * A seven-argument function type whose last parameters are a Composer and an Integer.
 */
package unnamed;

public interface SevenArgFunction extends Function {
    Object apply(Object first, Boolean flag, Object second, Object third, Object fourth, Composer composer, Integer changed);
}
