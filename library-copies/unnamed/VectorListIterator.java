/*
 * A fail-fast list iterator over a TrieList whose elements sit in a trie of full 32-element leaves
 * followed by a tail array. A TriePathIterator walks the trie part, and indices past it are read
 * from tail at index minus the trie size. Each add, remove or set made through this iterator
 * re-reads the list's modCount and reseeds the trie cursor, with add and remove also refreshing
 * size; changes made elsewhere make the next call throw.
 */
package unnamed;

import java.util.ConcurrentModificationException;

public final class VectorListIterator extends IteratorBase {
    public int expectedModCount;
    public final TrieList vector;
    public TriePathIterator trieIterator;
    public int lastReturned;

    public VectorListIterator(TrieList trieList, int i) {
        super(i, trieList.size);
        this.vector = trieList;
        this.expectedModCount = this.vector.getModCount();
        // -1 means no element is available for remove or set.
        this.lastReturned = -1;
        reseedTrieIterator();
    }

    public final void checkModCount() {
        if (this.expectedModCount != this.vector.getModCount()) {
            throw new ConcurrentModificationException();
        }
    }

    public final void reseedTrieIterator() {
        Object[] objArr = this.vector.root;
        if (objArr == null) {
            this.trieIterator = null;
            return;
        }
        // Elements before this index live in the trie, the rest in the tail.
        int maxSize = (this.vector.size - 1) & ~31;
        // For example, size 70 gives 69 & ~31 = 64 trie elements and 6 in the tail, while size 64
        // gives 32, so a full last block stays in the tail. A cursor already in the tail is
        // clamped to the trie end.
        int iMin = Math.min(this.index, maxSize);
        // depth counts levels including the leaf, so shift 5 gives 2.
        int depth = this.vector.shift / 5 + 1;
        if (this.trieIterator == null) {
            this.trieIterator = new TriePathIterator(objArr, iMin, maxSize, depth);
            return;
        }
        TriePathIterator trieIterator = this.trieIterator;
        trieIterator.index = iMin;
        trieIterator.size = maxSize;
        trieIterator.depth = depth;
        // The path array is reused and only grows when the trie has become deeper.
        if (trieIterator.path.length < trieIterator.depth) {
            trieIterator.path = new Object[trieIterator.depth];
        }
        trieIterator.path[0] = objArr;
        // As in the TriePathIterator constructor, a cursor at the trie end descends using iMin - 1
        // and is flagged leafFull.
        int i = iMin - (iMin == maxSize ? 1 : 0);
        trieIterator.leafFull = iMin == maxSize;
        trieIterator.fillLevels(i, 1);
    }

    @Override
    public final void add(Object obj) {
        checkModCount();
        // Inserts at the cursor and advances past the new element, so a following previous returns
        // it.
        this.vector.add(this.index, obj);
        this.index++;
        this.size = this.vector.getSize();
        this.expectedModCount = this.vector.getModCount();
        this.lastReturned = -1;
        reseedTrieIterator();
    }

    @Override
    public final Object next() {
        checkModCount();
        if (!hasNext()) {
            IteratorErrors.throwNoSuchElement();
            return null;
        }
        this.lastReturned = this.index;
        if (this.trieIterator == null) {
            Object[] objArr = this.vector.tail;
            int i = this.index;
            this.index = i + 1;
            return objArr[i];
        }
        if (this.trieIterator.hasNext()) {
            this.index++;
            return this.trieIterator.next();
        }
        Object[] objArr2 = this.vector.tail;
        int i2 = this.index;
        this.index = i2 + 1;
        return objArr2[i2 - this.trieIterator.size];
    }

    @Override
    public final Object previous() {
        checkModCount();
        if (!hasPrevious()) {
            IteratorErrors.throwNoSuchElement();
            return null;
        }
        this.lastReturned = this.index - 1;
        if (this.trieIterator == null) {
            Object[] objArr = this.vector.tail;
            int i = this.index - 1;
            this.index = i;
            return objArr[i];
        }
        // An index above the trie size means the previous element is in the tail; at exactly the
        // trie size, it is the trie's last element.
        if (this.index > this.trieIterator.size) {
            Object[] objArr2 = this.vector.tail;
            int i2 = this.index - 1;
            this.index = i2;
            return objArr2[i2 - this.trieIterator.size];
        }
        this.index--;
        return this.trieIterator.previous();
    }

    @Override
    public final void remove() {
        checkModCount();
        if (this.lastReturned == -1) {
            throw new IllegalStateException();
        }
        this.vector.removeAt(this.lastReturned);
        // After next, the removed element sits just before the cursor, so the cursor steps back
        // onto its slot; after previous, the cursor is already there.
        if (this.lastReturned < this.index) {
            this.index = this.lastReturned;
        }
        this.size = this.vector.getSize();
        this.expectedModCount = this.vector.getModCount();
        // Clearing lastReturned makes a second remove or set without a move throw
        // IllegalStateException.
        this.lastReturned = -1;
        reseedTrieIterator();
    }

    @Override
    public final void set(Object obj) {
        checkModCount();
        if (this.lastReturned == -1) {
            throw new IllegalStateException();
        }
        this.vector.set(this.lastReturned, obj);
        // The count is re-read and the path rebuilt from the current root, so iteration continues
        // over whatever the vector holds after set.
        this.expectedModCount = this.vector.getModCount();
        reseedTrieIterator();
    }
}
