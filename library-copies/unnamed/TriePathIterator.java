/*
 * A bidirectional cursor over the leaves of a trie whose nodes hold 32 slots and use 5 index bits
 * per level. path keeps the node at each level, from the root to the current leaf, and each step
 * refills only the levels whose index bits changed. leafFull marks the cursor at size; path then
 * still points at the last leaf, so previous needs no descent.
 */
package unnamed;

public final class TriePathIterator extends IteratorBase {
    public int depth;
    public Object[] path;
    public boolean leafFull;

    public TriePathIterator(Object[] objArr, int i, int i2, int i3) {
        super(i, i2);
        this.depth = i3;
        this.path = new Object[i3];
        this.leafFull = (i == i2);
        this.path[0] = objArr;
        // Starting at the end, the cursor descends to the leaf that holds element i - 1.
        fillLevels(i - (this.leafFull ? 1 : 0), 1);
    }

    public final Object currentElement() {
        int i = this.index & 31;
        Object obj = this.path[this.depth - 1];
        obj.getClass();
        return ((Object[]) obj)[i];
    }

    // Descends from level i2 to the leaf, picking each child by the 5-bit segment of i for that level.
    public final void fillLevels(int i, int i2) {
        // Shifts shrink by 5 per level: with depth 3, filling from level 1 uses shift 10 there and
        // shift 5 at the leaf.
        int i3 = (this.depth - i2) * 5;
        while (i2 < this.depth) {
            Object[] objArr = this.path;
            Object obj = objArr[i2 - 1];
            obj.getClass();
            objArr[i2] = ((Object[]) obj)[TrieUtils.indexSegment(i, i3)];
            i3 -= 5;
            i2++;
        }
    }

    public final void popLevels(int i) {
        int i2 = 0;
        while (true) {
            // Counts the trailing 5-bit groups of index that equal i. For example, after next
            // reaches index 64 at depth 2, only the lowest group is 0, so just the leaf is
            // refilled.
            if (TrieUtils.indexSegment(this.index, i2) != i) {
                break;
            } else {
                i2 += 5;
            }
        }
        if (i2 > 0) {
            fillLevels(this.index, (this.depth - 1) - (i2 / 5) + 1);
        }
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            IteratorErrors.throwNoSuchElement();
            return null;
        }
        Object obj = currentElement();
        this.index++;
        if (this.index == this.size) {
            this.leafFull = true;
        } else {
            popLevels(0);
        }
        return obj;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            IteratorErrors.throwNoSuchElement();
            return null;
        }
        this.index--;
        if (this.leafFull) {
            this.leafFull = false;
            return currentElement();
        }
        // A low group of 31 after the decrement means the cursor crossed back into an earlier
        // leaf.
        popLevels(31);
        return currentElement();
    }
}
