package unnamed;

/** The integer bounds CommandHistoryStore's kind 3 sets its Region to (compose-ui's IntRect as the minified build reads it). */
public final class RegionBounds {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public RegionBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
