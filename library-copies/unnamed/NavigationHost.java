/*
 * Lifecycle that also hands out its navigator, typed as Orientation.
 */
package unnamed;

public interface NavigationHost extends Lifecycle {
  Orientation getNavigator();
}
