package unnamed;

/** The minified build's name for androidx.collection's MutableLongList: its storage and size, as CommandHistoryStore's kind 5 grows them. */
public final class GrowableLongList {
    public long[] content;
    public int size;

    public GrowableLongList(int initialCapacity) {
        this.content = new long[initialCapacity];
    }

    public GrowableLongList() {
        this(16);
    }
}
