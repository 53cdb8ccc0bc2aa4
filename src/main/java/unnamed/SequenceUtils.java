package unnamed;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** The minified build's name for kotlin.sequences' functions (SequencesKt). */
public final class SequenceUtils {
    private SequenceUtils() {
    }

    /** Sequence.take(n) of kotlin.sequences: at most the first n elements. */
    public static <T> Sequence<T> take(Sequence<T> sequence, int n) {
        return SequencesKt.take(sequence, n);
    }
}
