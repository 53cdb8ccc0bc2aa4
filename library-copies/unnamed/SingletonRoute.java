/*
 * A route with one shared INSTANCE and no members of its own.
 */
package unnamed;

public final class SingletonRoute extends RouteBase {
	public static final SingletonRoute INSTANCE = new SingletonRoute();
}
