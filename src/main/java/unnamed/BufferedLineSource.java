package unnamed;

import java.io.BufferedReader;
import java.util.Iterator;

import kotlin.io.TextStreamsKt;
import kotlin.sequences.Sequence;

/**
 * The minified build's name for kotlin.io's sequence of a reader's lines (kind 1, the only one
 * called): each line of the reader, read as the sequence is iterated.
 */
public final class BufferedLineSource implements Sequence<String> {
    public final int kind;
    public final BufferedReader reader;

    public BufferedLineSource(int kind, BufferedReader reader) {
        this.kind = kind;
        this.reader = reader;
    }

    @Override
    public Iterator<String> iterator() {
        return TextStreamsKt.lineSequence(reader).iterator();
    }
}
