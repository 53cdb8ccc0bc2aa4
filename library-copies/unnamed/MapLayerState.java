/*
 * Node subclass that carries a mutable Listener2 layer and a long timestamp.
 */
package unnamed;

public final class MapLayerState extends BaseNode {
  public Listener2 layer;

  public long timestamp;
}
