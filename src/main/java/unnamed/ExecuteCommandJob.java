package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One submitted terminal run on repo.scope: marks it pending in the store, runs the script, then,
 * under repo.lock, records the run first in the history, saves it, drops the pending mark and shows
 * it as the result. Missing from the first commit; written
 * from its caller, TerminalViewModel.execute.
 */
public final class ExecuteCommandJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConfigRepository repo;
    public final long jobId;
    public final String command;
    public final ShellExecutor executor;
    public final SessionInfo session;

    public ExecuteCommandJob(ConfigRepository repo, long jobId, String command, ShellExecutor executor, SessionInfo session, Continuation continuation) {
        super(2, continuation);
        this.repo = repo;
        this.jobId = jobId;
        this.command = command;
        this.executor = executor;
        this.session = session;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExecuteCommandJob(repo, jobId, command, executor, session, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExecuteCommandJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            // The run is marked pending before it starts, so that one the app's exit cuts off is
            // shown at the next start; without the mark the command is not run.
            repo.historyStore.savePendingCommand(jobId, command, System.currentTimeMillis());
        } catch (Exception e) {
            synchronized (repo.lock) {
                if (repo.activeExecutor == executor) {
                    repo.activeExecutor = null;
                }
                MutableStateFlow stateFlow = repo.mutableState;
                TerminalState prevState = (TerminalState) stateFlow.getValue();
                // Mask 89 keeps loading, the result, the entries and storageError.
                while (!stateFlow.compareAndSet(prevState, TerminalState.copy(prevState, false, false, null, null, e.getMessage(), 89))) {
                    prevState = (TerminalState) stateFlow.getValue();
                }
            }
            return Unit.INSTANCE;
        }
        BetaConfig result = executor.runScript(jobId, command);
        synchronized (repo.lock) {
            if (repo.activeExecutor == executor) {
                repo.activeExecutor = null;
            }
            MutableStateFlow stateFlow = repo.mutableState;
            TerminalState prevState = (TerminalState) stateFlow.getValue();
            List entries = record(prevState.entries, result);
            String error = null;
            try {
                repo.historyStore.saveHistory(entries);
            } catch (Exception e) {
                error = e.getMessage();
            }
            repo.clearPendingCommand();
            // Mask 65 keeps loading and storageError; the run is no longer pending or stopping.
            while (!stateFlow.compareAndSet(prevState, TerminalState.copy(prevState, false, false, result, entries, error, 65))) {
                prevState = (TerminalState) stateFlow.getValue();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * A finished run goes first in the history; a saved entry with the same command is replaced by
     * it, keeping its pin and note and counting one more use. The output is kept up to 80000
     * characters (longer ones are marked truncated); at most 100 entries, pinned first.
     */
    static List record(List entries, BetaConfig run) {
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
        updated.add(0, new CommandHistoryEntry(run.id, run.command, TextOps.truncate(80000, output), run.exitCode, run.startedAt, run.finishedAt,
                run.timedOut, run.cancelled, output.length() > 80000, run.errorMessage, pinned, pinnedAt, note, useCount));
        return ListOps.take(100, FormatUtils.normalizeList(updated));
    }
}
