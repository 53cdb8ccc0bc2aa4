/*
 * Registers the shared ComposableContents instance with AdapterFactory under key 3, then exposes
 * it.
 */
package unnamed;

public abstract class ComposableHolder {

    public static final ComposableFunction3 content;

    static {
        ComposableContents composable = ComposableContents.instance;
        AdapterFactory.register(3, composable);
        content = composable;
    }

}
