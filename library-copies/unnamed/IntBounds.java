package unnamed;

// Holder for a start/end pair that checks indices against it.
public final class IntBounds {
    public int startIndex;
    public int endIndex;

    public IntBounds(int start, int end) {
        this.startIndex = start;
        this.endIndex = end;
    }

    /**
     * If the index lies within 0..startIndex, the checkStart validator is invoked. The index is returned unchanged.
     */
    public int validateStart(int newEnd){
        // checkStart runs only for 0..startIndex inclusive; out-of-range values are returned
        // unchecked.
        if (newEnd >= 0 && newEnd <= this.startIndex){
            AnimationSpecs.checkStart(newEnd, this.endIndex, newEnd);
        }
        return newEnd;
    }


    public int validateEnd(int count){
        // Mirrors validateStart against endIndex: indices outside 0..endIndex skip checkEnd.
        if (count< 0 || count> this.endIndex){
            return count;
        }
        AnimationSpecs.checkEnd(count, this.startIndex, count);
        return count;
    }

    public IntBounds() {
    }
}
