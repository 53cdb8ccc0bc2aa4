/*
 * Loads update-log text for display and exposes it, with a loading flag, as read-only
 * ViewModelState wrappers over MutableStateFlow fields. The constructor sets a placeholder message
 * and a true loading flag, then starts the load at once. Both loading and refreshing launch a
 * SuspendTaskRunner with variant 17 in the AdapterFactory.scopeOf scope.
 */
package com.lornera.cjd.ui.update;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import unnamed.SuspendTaskRunner;
import unnamed.UpdateLogUseCase;
import unnamed.AdapterFactory;
import unnamed.CoroutineLauncher;
import unnamed.StateUtils;
import unnamed.ViewModelState;

@HiltViewModel
public final class UpdateLogViewModel extends ViewModel {
    public static final int $stable = 8;

    public final UpdateLogUseCase getUpdateLogUseCase;

    public final MutableStateFlow<String> _updateLog;

    private final StateFlow<String> updateLog;

    public final MutableStateFlow<Boolean> _isLoading;

    private final StateFlow<Boolean> isLoading;

    @Inject
    public UpdateLogViewModel(UpdateLogUseCase getUpdateLogUseCase) {
        super();
        this.getUpdateLogUseCase = getUpdateLogUseCase;
        // The placeholder is the value a reader sees before any load result is written.
        _updateLog = StateUtils.stateOf(
                "正在加载更新日志..."
        );
        updateLog = new ViewModelState(_updateLog);
        _isLoading = StateUtils.stateOf(
                Boolean.TRUE
        );
        isLoading = new ViewModelState(_isLoading);
        loadUpdateLog();
    }

    public final StateFlow<String> getUpdateLog() {
        return updateLog;
    }

    public final StateFlow<Boolean> isLoading() {
        return isLoading;
    }

    private void loadUpdateLog() {
        CoroutineLauncher.launchCoroutine(
                AdapterFactory.scopeOf(this), null, new SuspendTaskRunner(this, null, 17), 3
        );
    }

    /**
     * Each call launches a new task; tasks already running are not cancelled first.
     */
    public final void refreshUpdateLog() {
        loadUpdateLog();
    }
}
