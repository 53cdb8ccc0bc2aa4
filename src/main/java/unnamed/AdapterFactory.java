package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

/** The minified build's name for kotlin.collections' Array.asList (ArraysKt). */
public final class AdapterFactory {
    private AdapterFactory() {
    }

    public static <T> List<T> asList(T[] array) {
        return ArraysKt.asList(array);
    }
}
