/*
 * Holds one static sharedState, built from a ValueSupplier of 0 and shared by every subclass.
 */
package unnamed;

public abstract class BaseStateProvider implements StateProvider {

    public static final StateHolder sharedState = StateFactory.createState(new ValueSupplier(0));
}
