/*
 * Splits a character sequence into lines, treating "\n", "\r" and "\r\n" as breaks and leaving
 * them out of the returned strings. hasNext scans ahead once and caches where the next line ends
 * and how long its delimiter is; next consumes that cache and moves startIndex past the delimiter.
 * state is 0 when nothing is cached, 1 when a line is ready and 2 when iteration is done.
 */
package unnamed;

import java.util.Iterator;

public final class LineIterator implements Iterator, MappedIteratorMarker {
    public int state;
    public int startIndex;
    public int delimiterIndex;
    public int delimiterLength;
    public final CharSequence input;

    public LineIterator(CharSequence input) {
        input.getClass();
        this.input = input;
    }

    @Override
    public final boolean hasNext() {
        // Repeated hasNext calls without next reuse the cached scan.
        int state = this.state;
        if (state != 0) {
            return state == 1;
        }
        int previousLength = this.delimiterLength;
        int nextLength = 2;
        // A negative delimiter length means the previous line ran to the end of the input, so no
        // line follows it.
        if (previousLength < 0) {
            this.state = 2;
            return false;
        }
        CharSequence input = this.input;
        int end = input.length();
        int index = this.startIndex;
        int inputLength = input.length();
        while (true) {
            if (index < inputLength) {
                char current = input.charAt(index);
                if (current != '\n' && current != '\r') {
                    index++;
                } else {
                    int after = index + 1;
                    // "\r\n" counts as a two-character delimiter
                    if (current != '\r' || after >= input.length() || input.charAt(after) != '\n') {
                        nextLength = 1;
                    }
                    end = index;
                    break;
                }
            } else {
                // With no break left, the rest of the text is the last line, and -1 stops
                // iteration after it. So "a\n" yields "a" then "", and empty input yields one
                // empty string.
                nextLength = -1;
                break;
            }
        }
        this.state = 1;
        this.delimiterLength = nextLength;
        this.delimiterIndex = end;
        return true;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            CoroutineIntrinsics.throwNoSuchElement();
            return null;
        }
        this.state = 0;
        int end = this.delimiterIndex;
        int start = this.startIndex;
        // Adds 2 for "\r\n" and 1 for a single break character. After the last line the negative
        // length is added instead, and startIndex is never read again.
        this.startIndex = this.delimiterLength + end;
        return this.input.subSequence(start, end).toString();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
