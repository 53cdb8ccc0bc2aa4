/*
 * Sets the LogManager tag to WorkProgressUpdater when the class loads.
 */
package unnamed;

public final class WorkProgressUpdaterLoader {

    static {
        LogManager.setTag("WorkProgressUpdater");
    }
}
