package unnamed;

import java.util.Map;

/**
 * A layout child's alignment lines (PackageInfoMapper kind 4): whether they need recomputing and
 * each line's position. Written in Java because kind 4 reads the map's entries as a raw set.
 */
public final class LinesState {
    public final boolean dirty;
    public final Map lineMap;

    public LinesState(boolean dirty, Map lineMap) {
        this.dirty = dirty;
        this.lineMap = lineMap;
    }
}
