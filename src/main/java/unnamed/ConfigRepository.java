package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The terminal's repository: its state, the saved history, the running executor and the scope runs
 * and history changes are launched on. Missing from the first commit; written from its callers
 * (TerminalViewModel, ContinuationTask kind 4). A history that can't be read leaves the state
 * marked storageError with the reason, so nothing overwrites the saved data. A run the app's exit
 * cut off (still marked pending in CommandHistoryStore) is shown once at the next start.
 */
@Singleton
public final class ConfigRepository {
    public final Object lock = new Object();
    public final MutableStateFlow mutableState;
    public final StateFlow state;
    public final AtomicLong jobCounter = new AtomicLong();
    public volatile ShellExecutor activeExecutor;
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    public final CoroutineIntrinsics sessionSource = new CoroutineIntrinsics();
    public final CommandHistoryStore historyStore;

    @Inject
    public ConfigRepository(@ApplicationContext Context context) {
        this.historyStore = new CommandHistoryStore(context);
        TerminalState initial;
        try {
            List entries = historyStore.readHistory();
            // A run still marked pending was cut off by the app's exit: it goes into the history
            // with its note and is shown as the last result; it is not run again.
            BetaConfig interrupted = historyStore.readPendingCommand();
            if (interrupted != null) {
                entries = ExecuteCommandJob.record(entries, interrupted);
                historyStore.saveHistory(entries);
                clearPendingCommand();
            }
            initial = new TerminalState(interrupted, entries, 0);
        } catch (IllegalStateException | JSONException e) {
            initial = new TerminalState(false, false, false, null, Collections.emptyList(), e.getMessage(), true);
        }
        this.mutableState = StateFlowKt.MutableStateFlow(initial);
        this.state = FlowKt.asStateFlow(this.mutableState);
    }

    /** Drops the pending mark of a run that finished (the store's prefs, key "pending"). */
    public void clearPendingCommand() {
        ((SharedPreferences) historyStore.value).edit().remove("pending").commit();
    }
}
