package unnamed;

/** The minified build's name for kotlin.collections' LongArray.copyInto(destination, destinationOffset, startIndex, endIndex). */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static long[] copyInto(long[] source, long[] destination, int destinationOffset, int startIndex, int endIndex) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }
}
