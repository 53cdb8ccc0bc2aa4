package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The minified build's name for kotlin.collections' Iterable.toList (CollectionsKt). */
public final class ListOps {
    private ListOps() {
    }

    public static <T> List<T> toList(Iterable<T> items) {
        return CollectionsKt.toList(items);
    }
}
