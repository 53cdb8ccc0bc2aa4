/*
 * Tracks one operation under a random id. Setting writes store expected values, and later
 * read-backs turn mismatches into masked difference lines. Exceptions become a one-line summary.
 * recordResult snapshots these per-step details into up to 16 lines when a step fails, then clears
 * them for the next step. buildReport combines the step name, the failed status and those lines
 * into the report text. Every method that touches state holds this object's lock, and the class is
 * also a coroutine context element under CONTEXT_POOL.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.SetsKt;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.text.StringsKt;

/**
 * Collects the steps, value differences and exceptions of one operation and builds a
 * diagnostic report when the operation did not complete.
 */
public final class DiagnosticSession extends AbstractCoroutineContextElement {

    public final String  featureName;
    public final String  operationId;
    public final String  contextTag;
    /**
     * True when the last recorded result failed. It decides whether setStepName keeps the snapshot
     * and whether recordResult carries it forward.
     */
    public       boolean hasFailed;
    /**
     * Incremented once per recordException call and never reset here.
     */
    public       int     errorCount;

    public String      stepName;
    public Pair<String, VerifyStatus> lastResult;
    public       String      commandError;
    public       String      fallbackReason;
    public       String      statusNote;
    public       String      lastError;
    /**
     * Expected values keyed by namespace/key; recordResult does not clear them, so a write and its
     * later read-back can fall in different steps.
     */
    public final LinkedHashMap<String,String> differences;
    /**
     * Formatted difference lines keyed the same way, capped at 12 keys and cleared by every
     * recordResult.
     */
    public final LinkedHashMap<String,String> deviationMap;
    /**
     * Up to 16 lines saved from the last failed step.
     */
    public       List<String> snapshotLines;
    /**
     * Up to three notes, only ever added to here.
     */
    public final LinkedHashSet<String> recordedDiffs;

    public static final ElementKey<DiagnosticSession> CONTEXT_POOL = new ElementKey<>(2);

    public static final ThreadLocal<DiagnosticSession> CURRENT_SESSION = new ThreadLocal<>();

    public DiagnosticSession(String featureName, String contextTag) {
        super(CONTEXT_POOL);
        this.featureName = featureName;
        this.contextTag = contextTag;
        // A new random id per session; it appears in the report header.
        String id = UUID.randomUUID().toString();
        id.getClass();
        operationId = id;
        differences = new LinkedHashMap<>();
        deviationMap = new LinkedHashMap<>();
        // Starts empty, so collectLines falls back to the current errors.
        snapshotLines = EmptyList.INSTANCE;
        recordedDiffs = new LinkedHashSet<>();
    }

    /** Masks device names and any value that is not a short number or boolean. */
    public static String formatValue(String s, boolean isDevice) {
        // Device values are masked whatever their content, with only the length shown. A null
        // device value fails this test and gets the null placeholder below.
        if (isDevice && s != null) return "<\u5185\u5bb9\u5df2\u8131\u654f\uff0c\u957f\u5ea6=" + s.length() + ">";
        if (s == null) return "<\u7a7a\u6216\u4e0d\u5b58\u5728>";
        if (s.length() == 0) return "<\u7a7a\u5b57\u7b26\u4e32>";
        // Only short numeric or boolean text is shown as is: "12:30" passes, while "abc" or a
        // 65-character run of digits is masked with its length.
        if (s.length() <= 64 && Pattern.compile("[-+0-9.,: ]+|true|false").matcher(s).matches()) return s;
        return "<\u5185\u5bb9\u5df2\u8131\u654f\uff0c\u957f\u5ea6=" + s.length() + ">";
    }

    /**
     * Records the exception type, the first stack frame inside the app and the cause type.
     */
    public final synchronized void recordException(Throwable e) {
        e.getClass();
        errorCount++;
        StackTraceElement loc = null;
        // Scans from the top frame and keeps the first one whose class name starts with the fixed
        // package prefix; if none match, the location is omitted.
        for (StackTraceElement s : e.getStackTrace()) {
            if (s.getClassName().startsWith("com.lornera.cjd.")) { loc = s; break; }
        }
        // Only the most recent exception is kept. The cause type is added when a cause exists and
        // is not the exception itself.
        lastError = "\u5f02\u5e38=" + e.getClass().getSimpleName() +
            (loc != null ? "\uff0c\u4f4d\u7f6e=" + loc.getFileName() + ":" + loc.getLineNumber() : "") +
            (e.getCause() != null && e.getCause() != e ? "\uff0c\u539f\u56e0\u7c7b\u578b=" + e.getCause().getClass().getSimpleName() : "");
    }

    /** Lines for the report: the last snapshot, or the current errors, plus the recorded notes. */
    public final synchronized List<String> collectLines() {
        // A non-empty snapshot takes priority over the current errors, and listOfNotNull drops
        // absent ones.
        List<String> submittedLines = snapshotLines.isEmpty()
            ? CollectionsKt.listOfNotNull(new String[]{commandError, lastError})
            : snapshotLines;
        // Notes are appended after the snapshot or errors, and duplicates are removed while
        // first-seen order is kept.
        return
            CollectionsKt.distinct(CollectionsKt.plus(submittedLines, recordedDiffs));
    }

    /** Stores the outcome of a step; a failed step keeps a snapshot of the collected details. */
    public final synchronized void recordResult(String stepName, VerificationResult result) {
        // Calling getClass rejects null arguments with a NullPointerException.
        result.getClass();
        stepName.getClass();
        Throwable exception = result.error;
        // The exception is recorded even when the result counts as a success.
        if (exception != null) recordException(exception);
        if (!result.isSuccess()) {
            VerifyStatus failResult = result.status;
            lastResult = new Pair<>(stepName, failResult);
            // The previous snapshot is carried forward only when the prior step also failed.
            Iterable snapshot = hasFailed ? CollectionsKt.toList(snapshotLines) : EmptyList.INSTANCE;
            ArrayList<String> built = new ArrayList<>();
            // The header line naming the step and status always comes first.
            built.add("\u5931\u8d25\u6b65\u9aa4=" + stepName + "\uff0c\u7ed3\u679c=" + result.status);
            String commandError = this.commandError;
            if (commandError != null) {
                built.add(commandError);
            }
            // The fallback reason is used only for READ_FAILED with no command error.
            if (result.status == VerifyStatus.READ_FAILED && this.commandError == null) {
                String fallbackReason = this.fallbackReason;
                if (fallbackReason != null) {
                    built.add(fallbackReason);
                }
            }
            String lastError = this.lastError;
            if (lastError != null) {
                built.add(lastError);
            }
            // Difference lines are added in insertion order.
            Collection<String> values = deviationMap.values();
            values.getClass();
            built.addAll(values);
            // Details are added only with no differences and no command error. Non-empty result
            // details win over the carried snapshot, and header lines are filtered so an earlier
            // failure's header is not repeated.
            if (deviationMap.isEmpty() && this.commandError == null) {
                List details = result.details;
                Iterable primary = !details.isEmpty() ? details : snapshot;
                ArrayList lines = new ArrayList();
                for (Object str : primary) {
                    String it = (String) str;
                    if (!it.startsWith("\u5931\u8d25\u6b65\u9aa4=")) {
                        lines.add(it);
                    }
                }
                built.addAll(lines);
            }
            // Duplicates are dropped first, then the first 16 lines are kept.
            snapshotLines = CollectionsKt.take(CollectionsKt.distinct(built), 16);
        }
        // This runs on success too: per-step state is cleared, and a success lets the next
        // setStepName drop the snapshot.
        hasFailed = !result.isSuccess();
        deviationMap.clear();
        commandError = null;
        statusNote = null;
        lastError = null;
    }

    /** Adds or removes a difference entry; at most 12 keys are kept. */
    public final synchronized void recordDifference(String fieldName, String expected, String actual, boolean setting) {
        fieldName.getClass();
        // setting means the values matched, so any difference entry for the field is removed.
        if (setting) { deviationMap.remove(fieldName); return; }
        // Takes the last path segment, or the whole name when there is no slash:
        // "system/device_name" gives "device_name", one of the four names that are always masked.
        boolean isDevice = SetsKt.setOf(new String[]{"vivo_user_define_device_name", "unified_device_name", "device_name", "bluetooth_name"}).contains(StringsKt.substringAfterLast(fieldName, '/', fieldName));
        // Once 12 keys are held, new keys are ignored, but existing keys are still updated.
        if (deviationMap.size() >= 12 && !deviationMap.containsKey(fieldName)) return;
        deviationMap.put(fieldName, "\u5dee\u5f02\uff1a" + fieldName + "\uff0c\u76ee\u6807=" + formatValue(expected, isDevice) + "\uff0c\u5b9e\u9645=" + formatValue(actual, isDevice));
    }

    /** Starts a new step; a leftover snapshot is dropped unless the previous step failed. */
    public final synchronized void setStepName(String stepName) {
        // The snapshot and last result are dropped only when the last step did not fail.
        if (!hasFailed) { snapshotLines = EmptyList.INSTANCE; lastResult = null; }
        // Truncated to 180 characters.
        this.stepName = StringsKt.take(stepName, 0xB4);
    }

    /**
     * Keeps up to three difference or read-error notes.
     */
    public final synchronized void recordReadError(String error) {
        // Only notes starting with one of two fixed prefixes are kept; the first matches the
        // prefix of recordDifference's lines.
        if (!(error.startsWith("\u5dee\u5f02\uff1a") || error.startsWith("\u8bfb\u53d6\u5f02\u5e38\uff1a"))) return;
        // Once three notes are held, later ones are dropped; a duplicate does not grow the set.
        if (recordedDiffs.size() >= 3) return;
        recordedDiffs.add(StringsKt.take(error, 0xB4));
    }

    /** Builds the report, or returns null when no step was started. */
    public final synchronized DiagnosticReport buildReport() {
        String baseTitle = this.stepName;
        // Without a started step there is no title, so no report is built.
        if (baseTitle == null) return null;
        // The status comes from the last failed result; otherwise a command error means
        // COMMAND_FAILED; otherwise there is none.
        VerifyStatus result = this.lastResult != null && this.lastResult.getSecond() != null ? this.lastResult.getSecond() :
            this.commandError != null ? VerifyStatus.COMMAND_FAILED : null;

        // Each of the three statuses adds its own suffix; any other status adds nothing.
        String title = baseTitle + (
            result == VerifyStatus.COMMAND_FAILED ? "\uff1a\u547d\u4ee4\u6267\u884c\u5931\u8d25" :
                (result == VerifyStatus.READ_FAILED ? "\uff1a\u72b6\u6001\u8bfb\u53d6\u5931\u8d25\uff0c\u65e0\u6cd5\u786e\u8ba4\u7ed3\u679c" :
                    (result == VerifyStatus.MISMATCH ? "\uff1a\u7cfb\u7edf\u72b6\u6001\u4e0e\u76ee\u6807\u4e0d\u4e00\u81f4" : ""))
        );
        List<String> lines = collectLines();
        // Order: three fixed header lines, the context tag when not null, the error and result
        // lines, then the collected lines, all joined with newlines.
        String text = String.join("\n", CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.listOf(new String[]{
            "\u9ad8\u7ea7\u529f\u80fd\u8bca\u65ad v2",
            "\u64cd\u4f5c\u7f16\u53f7\uff1a" + operationId,
            "\u529f\u80fd\uff1a" + featureName,
        }), CollectionsKt.listOfNotNull(contextTag)), CollectionsKt.listOf(new String[]{
            "\u9519\u8bef\uff1a".concat(title),
            "\u7ed3\u679c\uff1a\u64cd\u4f5c\u672a\u5b8c\u6210\uff0c\u6700\u7ec8\u7cfb\u7edf\u72b6\u6001\u672a\u786e\u8ba4\u3002",
        })), lines));
        // The collected lines are also passed separately from the joined text.
        return new DiagnosticReport(featureName, title, "\u64cd\u4f5c\u672a\u5b8c\u6210\uff0c\u6700\u7ec8\u7cfb\u7edf\u72b6\u6001\u672a\u786e\u8ba4\u3002", text, lines);
    }

    /**
     * Without {@code expectedEquals} the expected value is stored; with it the actual value is
     * compared against the stored one and the difference is updated.
     */
    public final void recordComparison(String field, String fieldName, String expected, String actual, boolean expectedEquals) {
        // Uses the same lock as the synchronized methods; the lock is reentrant, so the nested
        // recordDifference call does not block.
        synchronized(this) {
            field.getClass();
            fieldName.getClass();
            String compoundKey = field + "/" + fieldName;
            // Write path: stores the expected value and drops any stale difference for the key.
            if (!expectedEquals) { differences.put(compoundKey, expected); deviationMap.remove(compoundKey); return; }
            // A read-back with no stored write is ignored.
            if (differences.containsKey(compoundKey)) {
            String exp = differences.get(compoundKey);
            // A stored null matches only null, and a stored empty string matches null or empty.
            // Otherwise the strings must be equal: stored "" with actual null counts as a match
            // and removes the entry.
            boolean ok = exp == null ? actual == null : (exp.length() == 0 ? (actual == null || actual.length() == 0) : java.util.Objects.equals(actual, exp));
            recordDifference(compoundKey, exp, actual, ok);

        }
    }
    }

    /** A free-text note for the current step (ActivationShell's read log). */
    public final synchronized void log(String message) {
        // Overwrites the previous note, truncated to 180 characters; recordResult clears it.
        statusNote = StringsKt.take(message, 0xB4);
    }

    /** A settings write (expected value) or read-back (actual value) of namespace/key. */
    public final void recordSetting(String namespace, String key, String expected, String actual, boolean isRead) {
        // isRead selects the compare path; false stores expected as the target value.
        recordComparison(namespace, key, expected, actual, isRead);
    }

    /** A failed step with its outcome. */
    public final void recordFailure(String stepName, VerificationResult result) {
        // Passes through to recordResult unchanged.
        recordResult(stepName, result);
    }
}
