/*
 * Declares five operations: computing a size for an index between min and max with a lookahead
 * flag, and querying min and max size on a placeable. It also covers filling size and position
 * arrays and building a result from placeables, sizes, an index and an offset.
 */
package unnamed;

public interface SizeSolver {
    long computeSize(int min, int max, int index, boolean isLookahead);

    void fill(int index, gc1 measure, int[] sizes, int[] outPositions);

    int getMaxSize(fv1 placeable);

    int getMinSize(fv1 placeable);

    fc1 create(fv1[] placeables, gc1 measure, int[] sizes, int index, int offset);
}
