/*
 * Modifier node whose only added behaviour is printing "<Head>" from toString.
 */
package unnamed;

public final class HeadMarker extends ModifierNodeBase {
    @Override
    public final String toString() {
        return "<Head>";
    }
}
