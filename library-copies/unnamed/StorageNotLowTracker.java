/*
 * Holds a zero initial state and creates a log tag when the class loads.
 */
package unnamed;

public abstract class StorageNotLowTracker {
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
        LogManager.createTag("StorageNotLowTracker");
    }
}
