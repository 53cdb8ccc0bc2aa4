/*
 * Declares two value operations: e takes a value alone, and j also takes an x42 scope.
 */
package unnamed;

public interface s52 {
    Object e(Object value);

    Object j(x42 scope, Object value);
}
