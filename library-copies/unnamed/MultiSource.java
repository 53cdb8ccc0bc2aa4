/*
 * A lazy iterable that picks its iteration strategy from kind each time iterator() is called.
 * Kinds 0 and 2 wrap this object in DoubleSource or ReverseIterator. Kind 1 runs a
 * FilteringIterator over a cursor on the source list, with the argument as the sort order. Any
 * other kind collects the items, sorts them with the argument as a comparator, and iterates over
 * the copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class MultiSource implements IterableSource {
    public final int kind;
    public final Object source;
    public final Object argument;

    public MultiSource(int kind, Object src, Object argument) {
        super();
        this.kind = kind;
        this.source = src;
        this.argument = argument;
    }

    @Override
    public final Iterator iterator() {
        int kind = this.kind;
        Object argument = this.argument;
        Object source = this.source;
        switch(kind) {
            case 0:
                return (Iterator)(new DoubleSource(this));
            case 1:
                SourceList sourceList = (SourceList)source;
                ListCursor cursor = new ListCursor(sourceList);
                SortOrder order = (SortOrder)argument;
                return (Iterator)(new FilteringIterator(cursor, order));
            case 2:
                return (Iterator)(new ReverseIterator(this));
            default:
                // Any kind other than 0, 1 or 2 ends up here. All items are drained eagerly into a
                // fresh list, so the call does not return for an endless source, and later changes
                // to the source are not seen by the returned iterator.
                SortableSource sortable = (SortableSource)source;
                List items = (List)(new ArrayList());
                FilteringIterator iterator = new FilteringIterator(sortable);

                while(iterator.hasNext()) {
                    Object item = iterator.next();
                    items.add(item);
                }

                // argument is cast to Comparator here but to SortOrder in kind 1, so its type must
                // match the kind chosen at construction.
                CollectionsUtil.sortWith((List)items, (Comparator)argument);
                return items.iterator();
        }
    }
}
