package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** The minified build's name for kotlin.collections' Iterable.toList (CollectionsKt). */
public final class ListOps {
    private ListOps() {
    }

    public static <T> List<T> toList(Iterable<T> items) {
        return CollectionsKt.toList(items);
    }

    /** kotlin.collections' Iterable.take(n). */
    public static List take(int count, Iterable items) {
        return CollectionsKt.take(items, count);
    }

    /** kotlin.collections' joinToString with the minified build's default mask (a set bit leaves that argument at its default). */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix,
                -1, "...", (mask & 32) != 0 ? null : transform);
    }

    /** kotlin.collections' sortedWith. */
    public static List sortedWith(Iterable items, java.util.Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static Object firstOrNull(List items) {
        return CollectionsKt.firstOrNull(items);
    }

    /** kotlin.collections' drop(1). */
    public static List dropFirst(Iterable items) {
        return CollectionsKt.drop(items, 1);
    }
}
