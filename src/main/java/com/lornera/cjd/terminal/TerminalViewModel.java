/*
 * Connects the terminal screen to a shared ConfigRepository. It exposes the repository's state
 * flow and a command draft kept in SavedStateHandle. execute and stop make their decisions under
 * repo.lock and change repo.mutableState through compareAndSet retry loops. execute resolves a
 * session, stores a new ShellExecutor as repo.activeExecutor and launches a job tagged with a
 * fresh id; stop later hands that stored executor to a cancellation task. History, pin, note and
 * delete actions only launch coroutines in the repository's scope.
 */
package com.lornera.cjd.terminal;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import unnamed.BetaPasswordVerifier;
import unnamed.ConfigRepository;
import unnamed.ComposeUtils;
import unnamed.ContinuationTask;
import unnamed.CoroutineIntrinsics;
import unnamed.ExecuteCommandJob;
import unnamed.ExecuteResult;
import unnamed.DispatchAction2;
import unnamed.SessionInfo;
import unnamed.ShellExecutor;
import unnamed.StringAction;
import unnamed.StringTrimmer;
import unnamed.TerminalState;
import unnamed.ValueMapper2;

@HiltViewModel
public final class TerminalViewModel extends ViewModel {
    public static final int $stable = 8;

    private final StateFlow command;
    private final ConfigRepository repository;
    private final SavedStateHandle savedState;
    private final StateFlow state;

    @Inject
    public TerminalViewModel(ConfigRepository repository, SavedStateHandle savedState) {
        repository.getClass();
        savedState.getClass();
        
        this.repository = repository;
        this.savedState = savedState;
        // The repository's own flow, not a copy, so every holder of the repository sees the same
        // state.
        this.state = repository.state;
        
        // The draft is stored under "terminal_draft" and seeded with "", so it never starts as null.
        this.command = savedState.getStateFlow("terminal_draft", "");
    }

    public final void clearHistory() {
        ConfigRepository repo = this.repository;
        
        ValueMapper2 updateErrorAction = new ValueMapper2(22);
        ValueMapper2 successAction = new ValueMapper2(23);
        // Launched in repo.scope rather than a ViewModel scope, so clearing this ViewModel does
        // not cancel it.
        ComposeUtils.launchCoroutine(repo.scope, null, new BetaPasswordVerifier(repo, updateErrorAction, successAction, null), 3);
    }

    public final void deleteEntry(String entryId) {
        entryId.getClass();
        
        ConfigRepository repo = this.repository;
        repo.getClass();
        
        StringAction action1 = new StringAction(entryId, 5);
        StringAction updateErrorAction = new StringAction(entryId, 6);
        ComposeUtils.launchCoroutine(repo.scope, null, new BetaPasswordVerifier(repo, action1, updateErrorAction, null), 3);
    }

    /**
     * Returns REJECTED, ACTIVATION_REQUIRED or SUBMITTED. The readiness checks, the state update
     * and the launch all happen under repo.lock, so two concurrent calls can't both pass the
     * checks.
     */
    public final ExecuteResult execute() {
        ConfigRepository repo = this.repository;
        String commandText = (String) this.command.getValue();
        repo.getClass();
        commandText.getClass();
        
        Object monitor = repo.lock;
        synchronized (monitor) {
            // Check if we can execute
            if (((TerminalState) repo.state.getValue()).loading || 
                ((TerminalState) repo.state.getValue()).pending || 
                ((TerminalState) repo.state.getValue()).storageError) {
                return ExecuteResult.REJECTED;
            }
            
            String trimmedCommand = StringTrimmer.trim(commandText).toString();
            // Length is counted after trimming: "   " trims to empty and is refused, and " ls "
            // counts as 2 characters. Anything over 4000 is refused too.
            if (trimmedCommand.length() == 0 || trimmedCommand.length() > 4000) {
                MutableStateFlow stateFlow = repo.mutableState;
                TerminalState prevState;
                do {
                    prevState = (TerminalState) stateFlow.getValue();
                } while (!stateFlow.compareAndSet(prevState, TerminalState.copy(prevState, false, false, null, null, "请输入 1–4000 字符的命令", 95)));
                
                return ExecuteResult.REJECTED;
            }
            
            SessionInfo sessionInfo;
            try {
                repo.sessionSource.getClass();
                sessionInfo = CoroutineIntrinsics.resolveSession();
            } catch (Exception e) {
                MutableStateFlow stateFlow = repo.mutableState;
                TerminalState prevState;
                TerminalState newState;
                do {
                    prevState = (TerminalState) stateFlow.getValue();
                    String errorMsg = e.getMessage();
                    // An exception without a message falls back to a fixed error text.
                    if (errorMsg == null) {
                        errorMsg = "终端连接准备失败";
                    }
                    newState = TerminalState.copy(prevState, false, false, null, null, errorMsg, 95);
                } while (!stateFlow.compareAndSet(prevState, newState));
                
                return ExecuteResult.REJECTED;
            }
            
            // Without a session the caller is told activation is needed, rather than receiving a
            // plain rejection.
            if (sessionInfo == null) {
                MutableStateFlow stateFlow = repo.mutableState;
                TerminalState prevState;
                do {
                    prevState = (TerminalState) stateFlow.getValue();
                } while (!stateFlow.compareAndSet(prevState, TerminalState.copy(prevState, false, false, null, null, null, 95)));
                
                return ExecuteResult.ACTIVATION_REQUIRED;
            }
            
            // Every submission gets a new, increasing id, which is passed to the job together with
            // its executor.
            long jobId = repo.jobCounter.incrementAndGet();
            ShellExecutor executor = new ShellExecutor(sessionInfo.primary, sessionInfo.fallback, sessionInfo.terminalCommand);
            // Stored so that stop can reach the executor of the run in progress.
            repo.activeExecutor = executor;
            
            MutableStateFlow stateFlow = repo.mutableState;
            TerminalState prevState;
            do {
                prevState = (TerminalState) stateFlow.getValue();
            } while (!stateFlow.compareAndSet(prevState, TerminalState.copy(prevState, true, false, null, null, null, 81)));
            
            // The trimmed command is sent, not the raw draft.
            ComposeUtils.launchCoroutine(repo.scope, null, new ExecuteCommandJob(repo, jobId, trimmedCommand, executor, sessionInfo, null), 3);
            
            return ExecuteResult.SUBMITTED;
        }
    }

    public final StateFlow getCommand() {
        return this.command;
    }

    public final StateFlow getState() {
        return this.state;
    }

    public final void stop() {
        ConfigRepository repo = this.repository;
        Object monitor = repo.lock;
        ShellExecutor executor;
        
        synchronized (monitor) {
            // Check state before stopping
            if (!((TerminalState) repo.state.getValue()).pending || ((TerminalState) repo.state.getValue()).stopping) {
                return;
            }
            MutableStateFlow stateFlow = repo.mutableState;
            TerminalState prevState;
            do {
                prevState = (TerminalState) stateFlow.getValue();
            } while (!stateFlow.compareAndSet(prevState, TerminalState.copy(prevState, false, true, null, null, null, 123)));
            
            // Read inside the lock, together with the state change, so it matches the state that
            // was just checked.
            executor = repo.activeExecutor;
        }
        // With no stored executor, only the state change above takes effect.
        if (executor == null) {
            return;
        }
        // Launched after the lock is released, so the lock is not held while the task is
        // scheduled.
        ComposeUtils.launchCoroutine(repo.scope, null, new ContinuationTask(executor, repo, null, 4), 3);
    }

    public final void togglePin(String entryId) {
        entryId.getClass();
        
        ConfigRepository repo = this.repository;
        repo.getClass();
        
        StringAction action = new StringAction(entryId, 4);
        ComposeUtils.launchCoroutine(repo.scope, null, new BetaPasswordVerifier(repo, null, action, null), 3);
    }

    public final void updateCommand(String commandText) {
        commandText.getClass();
        // The draft is saved first, so it persists even when the state is left alone below.
        this.savedState.set("terminal_draft", commandText);
        
        MutableStateFlow stateFlow = repository.mutableState;
        TerminalState prevState;
        TerminalState newState;
        do {
            prevState = (TerminalState) stateFlow.getValue();
            // While storageError is set, the state is kept exactly as it is; otherwise a copied
            // state is written.
            newState = prevState.storageError ? prevState : TerminalState.copy(prevState, false, false, null, null, null, 95);
        } while (!stateFlow.compareAndSet(prevState, newState));
    }

    public final void updateNote(String entryId, String noteText) {
        entryId.getClass();
        noteText.getClass();
        
        ConfigRepository repo = this.repository;
        repo.getClass();
        
        DispatchAction2 action = new DispatchAction2(16, entryId, noteText);
        // Like the other entry actions, this only launches work in repo.scope and returns at once.
        ComposeUtils.launchCoroutine(repo.scope, null, new BetaPasswordVerifier(repo, null, action, null), 3);
    }
}
