/*
 * Marker interface that adds no members to DensityConverter.
 */
package unnamed;

public interface CompositeCallback extends DensityConverter {
}
