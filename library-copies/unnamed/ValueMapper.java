/*
 * Maps one Object argument to an Object result through invoke.
 */
package unnamed;

public interface ValueMapper {
    Object invoke(Object p0);
}
