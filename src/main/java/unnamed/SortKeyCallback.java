package unnamed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * A thenBy over TaskSuspendLambda's first sort key (the first commit lacks its body; written from
 * that caller): ties of the wrapped comparator are ordered by label, kind 0 for NetworkBlockApp
 * and kind 1 for AppEntry.
 */
public final class SortKeyCallback implements Comparator<Object> {
    public final int kind;
    public final Comparator<Object> first;

    public SortKeyCallback(int kind, Comparator<Object> first) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public int compare(Object a, Object b) {
        int result = first.compare(a, b);
        if (result != 0) {
            return result;
        }
        if (kind == 0) {
            return ComparisonsKt.compareValues(((NetworkBlockApp) a).label, ((NetworkBlockApp) b).label);
        }
        return ComparisonsKt.compareValues(((AppEntry) a).label, ((AppEntry) b).label);
    }
}
