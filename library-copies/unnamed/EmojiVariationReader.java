/*
 * Tracks a walk through TextNodes starting at a root; reset returns to the root with state 1 and
 * depth 0.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EmojiVariationReader {
    public int depth;
    public int lastCodePoint;

    public final TextNode root;
    public TextNode current;
    public int state = 1;
    public TextNode previous;

    public final void reset() {
        this.state = 1;
        this.current = this.root;
        this.depth = 0;
    }

    public final boolean isEmojiStyle() {
        Table table = this.current.entry.table();
        int offset = table.__offset(6);
        // Slot 6 is optional in the table: an offset of 0 means it is absent, so only a present
        // non-zero byte forces emoji style.
        if (offset != 0 && ((ByteBuffer) table.buffer).get(offset + table.position) != 0) {
            return true;
        }
        // U+FE0F, the emoji presentation variation selector
        return this.lastCodePoint == 65039;
    }

    public EmojiVariationReader(TextNode root) {
        this.root = root;
        this.current = root;
    }
}
