/*
 * Node holding a listener, an active flag and a timestamp, with no behaviour of its own.
 */
package unnamed;

public final class TimedState extends BaseNode {
    public Listener2 listener;
    public boolean active;
    public long timestamp;
}
