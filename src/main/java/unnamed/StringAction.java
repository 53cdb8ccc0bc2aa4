package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One-argument functions over a history entry's id (its command, compared trimmed), picked by
 * kind. 4: the entries with that entry's pin toggled (pinned now, or unpinned); 5: whether a run
 * result is that entry's; 6: the entries without it. Missing from the first commit; written from
 * its callers in TerminalViewModel.
 */
public final class StringAction implements FloatCallback {
    public final String entryId;
    public final int kind;

    public StringAction(String entryId, int kind) {
        this.entryId = entryId;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        String id = entryId.trim();
        switch (kind) {
            case 4: {
                ArrayList updated = new ArrayList();
                for (CommandHistoryEntry entry : (List<CommandHistoryEntry>) value) {
                    if (entry.command.trim().equals(id)) {
                        entry = entry.pinned ? entry.withPin(false, 0L) : entry.withPin(true, System.currentTimeMillis());
                    }
                    updated.add(entry);
                }
                return updated;
            }
            case 5:
                return ((BetaConfig) value).command.trim().equals(id);
            default: {
                ArrayList updated = new ArrayList();
                for (CommandHistoryEntry entry : (List<CommandHistoryEntry>) value) {
                    if (!entry.command.trim().equals(id)) {
                        updated.add(entry);
                    }
                }
                return updated;
            }
        }
    }
}
