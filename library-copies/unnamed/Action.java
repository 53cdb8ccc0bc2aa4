/*
 * Function type that also exposes a value through getValue.
 */
package unnamed;

public interface Action extends Function {
    Object getValue();
}
