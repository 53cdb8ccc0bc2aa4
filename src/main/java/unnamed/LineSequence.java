package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * The minified build's name for kotlin's constrained-once sequence (Sequence.constrainOnce()),
 * which BufferedReader.lineSequence() returns: it can be iterated only once.
 */
public final class LineSequence<T> implements Sequence<T> {
    private final Sequence<T> sequence;

    public LineSequence(Sequence<T> sequence) {
        this.sequence = SequencesKt.constrainOnce(sequence);
    }

    @Override
    public Iterator<T> iterator() {
        return sequence.iterator();
    }
}
