package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The terminal history part of CommandHistoryStore (its kind 12: prefs "terminal_commands", key
 * "history"). CommandHistoryStore is a MIXED file whose other ~60 branches are library copies, so it
 * stays in pending; readHistory/saveHistory are taken over from it, with the list rules
 * (FormatUtils.normalizeList, missing) written here: pinned entries first, newest pin first, at
 * most 100 entries.
 */
public final class TerminalHistoryStore {
  public final SharedPreferences prefs;

  public TerminalHistoryStore(Context context) {
    // Mode 0 is Context.MODE_PRIVATE.
    this.prefs = context.getSharedPreferences("terminal_commands", 0);
  }

  public static List normalizeList(List entries) {
    ArrayList pinned = new ArrayList();
    ArrayList rest = new ArrayList();
    for (CommandHistoryEntry entry : (List<CommandHistoryEntry>) entries) {
      if (entry.pinned) {
        pinned.add(entry);
      } else {
        rest.add(entry);
      }
    }
    pinned.sort((a, b) -> Long.compare(((CommandHistoryEntry) b).pinnedAt, ((CommandHistoryEntry) a).pinnedAt));
    pinned.addAll(rest);
    return pinned.size() > 100 ? new ArrayList(pinned.subList(0, 100)) : pinned;
  }

  /**
   * A finished run goes first; a saved entry with the same command is replaced by it, keeping its
   * pin and note and counting one more use.
   */
  public static List record(List entries, BetaConfig run) {
    ArrayList updated = new ArrayList();
    boolean pinned = false;
    long pinnedAt = 0L;
    String note = "";
    int useCount = 1;
    for (CommandHistoryEntry entry : (List<CommandHistoryEntry>) entries) {
      if (entry.command.trim().equals(run.command.trim())) {
        pinned = entry.pinned;
        pinnedAt = entry.pinnedAt;
        note = entry.note;
        useCount = entry.useCount + 1;
      } else {
        updated.add(entry);
      }
    }
    String output = run.output == null ? "" : run.output;
    updated.add(0, new CommandHistoryEntry(run.id, run.command, truncate(output), run.exitCode, run.startedAt, run.finishedAt,
        run.timedOut, run.cancelled, output.length() > 80000, run.errorMessage, pinned, pinnedAt, note, useCount));
    return normalizeList(updated);
  }

  private static String truncate(String text) {
    return text.length() > 80000 ? text.substring(0, 80000) : text;
  }

  public List readHistory()
  {
    ArrayList localArrayList;
    try
    {
      // A missing key reads as an empty array, giving an empty list.
      String str1 = this.prefs.getString("history", "[]");
      JSONArray localJSONArray = new JSONArray(str1);
      int j = localJSONArray.length();
      localArrayList = new ArrayList(j);
      for (int i = 0; i < j; i++)
      {
        JSONObject localJSONObject = localJSONArray.getJSONObject(i);
        long l1 = localJSONObject.getLong("commandId");
        String str2 = localJSONObject.getString("command");
        String str3 = localJSONObject.optString("output");
        String str4 = truncate(str3);
        // A JSON null exit code becomes a Java null; any other value must be an int.
        Integer localInteger = localJSONObject.isNull("exitCode") ? null : Integer.valueOf(localJSONObject.getInt("exitCode"));
        long l2 = localJSONObject.optLong("startedAt");
        long l3 = localJSONObject.optLong("finishedAt");
        boolean bool1 = localJSONObject.optBoolean("timedOut");
        boolean bool2 = localJSONObject.optBoolean("cancelled");
        boolean bool3 = localJSONObject.optBoolean("truncated");
        String str5 = localJSONObject.isNull("errorMessage") ? null : localJSONObject.getString("errorMessage");
        boolean bool4 = localJSONObject.optBoolean("pinned");
        long l4 = localJSONObject.optLong("pinnedAt");
        String str6 = localJSONObject.optString("note");
        // A missing use count defaults to 1, and values below 1 are raised to 1.
        int k = localJSONObject.optInt("useCount", 1);
        int m = k < 1 ? 1 : k;
        localArrayList.add(new CommandHistoryEntry(l1, str2, str4, localInteger, l2, l3, bool1, bool2, bool3, str5, bool4, l4, str6, m));
      }
    }
    catch (Throwable localThrowable)
    {
      // A parse failure is rethrown with its cause. Reading never modifies the stored string.
      throw new IllegalStateException("\u6307\u4ee4\u8bb0\u5f55\u65e0\u6cd5\u8bfb\u53d6\uff0c\u5df2\u4fdd\u7559\u539f\u59cb\u6570\u636e", localThrowable);
    }
    return normalizeList(localArrayList);
  }

  public void saveHistory(List paramList)
    throws JSONException
  {
    JSONArray localJSONArray = new JSONArray();
    // Applies the same normalization, 100-entry cap and 80000-character output limit as
    // readHistory, so a save followed by a read round-trips.
    for (CommandHistoryEntry localEntry : (List<CommandHistoryEntry>) normalizeList(paramList))
    {
      JSONObject localJSONObject = new JSONObject();
      localJSONObject.put("commandId", localEntry.commandId);
      localJSONObject.put("command", localEntry.command);
      localJSONObject.put("output", truncate(localEntry.output));
      Object localObject1 = localEntry.exitCode;
      if (localObject1 == null) {
        // Written as JSON null so readHistory's isNull check gives back a Java null.
        localObject1 = JSONObject.NULL;
      }
      localJSONObject.put("exitCode", localObject1);
      localJSONObject.put("startedAt", localEntry.startedAt);
      localJSONObject.put("finishedAt", localEntry.finishedAt);
      localJSONObject.put("timedOut", localEntry.timedOut);
      localJSONObject.put("cancelled", localEntry.cancelled);
      localJSONObject.put("truncated", localEntry.truncated);
      Object localObject2 = localEntry.errorMessage;
      if (localObject2 == null) {
        localObject2 = JSONObject.NULL;
      }
      localJSONObject.put("errorMessage", localObject2);
      localJSONObject.put("pinned", localEntry.pinned);
      localJSONObject.put("pinnedAt", localEntry.pinnedAt);
      localJSONObject.put("note", localEntry.note);
      localJSONObject.put("useCount", localEntry.useCount);
      localJSONArray.put(localJSONObject);
    }
    // A false commit is reported instead of returning quietly.
    if (this.prefs.edit().putString("history", localJSONArray.toString()).commit()) {
      return;
    }
    throw new IllegalStateException("\u6307\u4ee4\u8bb0\u5f55\u4fdd\u5b58\u5931\u8d25");
  }
}
