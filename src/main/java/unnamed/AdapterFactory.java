package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/** The minified build's name for kotlin.collections' Array.asList (ArraysKt). */
public final class AdapterFactory {
    private AdapterFactory() {
    }

    public static <T> List<T> asList(T[] array) {
        return ArraysKt.asList(array);
    }

    /** kotlin.collections' listOf(vararg). */
    public static <T> List<T> listOf(T[] items) {
        return CollectionsKt.listOf(items);
    }
}
