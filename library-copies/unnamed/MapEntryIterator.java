/*
 * Walks the map's entries through the given entry-set iterator and turns each one into a MapView,
 * a key or a value, chosen by kind. It always reads one entry ahead, keeping the entry just
 * returned so that remove() can delete it through the map. It also checks the table's modCount so
 * that a change made elsewhere in the map is caught.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

/**
 * Iterates the map's entries, keys or values, depending on kind, by walking its entry set.
 */
public final class MapEntryIterator implements Iterator, MappedIteratorMarker {
    /**
     * 0 gives a MapView over this iterator, 1 gives keys, and any other value gives values.
     */
    public final int kind;
    public final MapWrapper map;
    public Map.Entry lastEntry;
    public final Iterator iterator;
    /**
     * Holds the entry that the next call will return, or null once the walk is done, which
     * hasNext() relies on.
     */
    public Map.Entry nextEntry;
    public int expectedModCount;

    public MapEntryIterator(MapWrapper map, Iterator iterator, int kind) {
        this.kind = kind;
        this.map = map;
        this.iterator = iterator;
        this.expectedModCount = map.table().modCount;
        // Loads the first entry ahead of time, so hasNext() is correct before next() is ever
        // called.
        moveToNext();
    }

    public final void moveToNext() {
        this.lastEntry = this.nextEntry;
        this.nextEntry = this.iterator.hasNext() ? (Map.Entry) this.iterator.next() : null;
    }

    @Override
    public final boolean hasNext() {
        return this.nextEntry != null;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                // Moves ahead before building the view, so lastEntry is the entry being handed out
                // when MapView(this) is created.
                moveToNext();
                if (this.lastEntry != null) {
                    return new MapView(this);
                }
                throw new IllegalStateException();
            case 1:
                Map.Entry entry = this.nextEntry;
                if (entry != null) {
                    moveToNext();
                    return entry.getKey();
                }
                throw new IllegalStateException();
            default:
                Map.Entry entry2 = this.nextEntry;
                if (entry2 != null) {
                    moveToNext();
                    return entry2.getValue();
                }
                throw new IllegalStateException();
        }
    }

    @Override
    public final void remove() {
        if (this.map.table().modCount == this.expectedModCount) {
            Map.Entry entry = this.lastEntry;
            if (entry != null) {
                this.map.remove(entry.getKey());
                // Clearing lastEntry makes a second remove() without a next() in between throw
                // IllegalStateException.
                this.lastEntry = null;
                // Taken again after our own removal, which changes the table's modCount and would
                // otherwise make the next remove() fail.
                this.expectedModCount = this.map.table().modCount;
                return;
            }
            throw new IllegalStateException();
        }
        throw new ConcurrentModificationException();
    }
}
