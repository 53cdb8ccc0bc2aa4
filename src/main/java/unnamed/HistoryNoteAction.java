package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets one history entry's note: DispatchAction2 case 16, taken over here because DispatchAction2 is
 * a MIXED file that stays in pending. Only the note's first line is kept, trimmed and cut to 40
 * chars: " ok\r\nmore" becomes "ok".
 */
public final class HistoryNoteAction implements FloatCallback {
    public final String entryId;
    public final String note;

    public HistoryNoteAction(String entryId, String note) {
        this.entryId = entryId;
        this.note = note;
    }

    @Override
    public Object invoke(Object value) {
        // Names and query are compared trimmed.
        String queryNorm = entryId.trim();
        String firstLine = note.split("\n", -1)[0].split("\r", -1)[0].trim();
        String outputNorm = firstLine.length() > 40 ? firstLine.substring(0, 40) : firstLine;
        ArrayList updated = new ArrayList(((List) value).size());
        // Builds a new list in the same order; only the entry whose trimmed command equals the
        // query is replaced by a copy carrying the note.
        for (CommandHistoryEntry item : (List<CommandHistoryEntry>) value) {
            if (item.command.trim().equals(queryNorm)) {
                item = item.withNote(outputNorm);
            }
            updated.add(item);
        }
        return updated;
    }
}
