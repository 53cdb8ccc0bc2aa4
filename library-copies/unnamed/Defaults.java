/*
 * Holds one shared Container and makes a fresh one on each create call.
 */
package unnamed;

public abstract class Defaults {
    public static final Container INSTANCE = new Container(0);

    public static final Container create() {
        return new Container();
    }
}
