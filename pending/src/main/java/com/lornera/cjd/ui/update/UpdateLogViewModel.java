package com.lornera.cjd.ui.update;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import unnamed.AdapterFactory;
import unnamed.BaseViewModel;
import unnamed.ConfigLoader;
import unnamed.CoroutineLauncher;
import unnamed.StateFlowHolder;
import unnamed.StateUtils;
import unnamed.SuspendTaskRunner;
import unnamed.UpdateLogUseCase;
import unnamed.ViewModelState;

/**
 * Starts loading the update log as soon as it is constructed. The text and loading flag start in
 * their loading state.
 */
@HiltViewModel
public final class UpdateLogViewModel extends BaseViewModel {
    public static final int $stable = 8;

    public final UpdateLogUseCase getUpdateLogUseCase;

    public final StateFlowHolder _updateLog;

    private final ConfigLoader updateLog;

    public final StateFlowHolder _isLoading;

    private final ConfigLoader isLoading;

    @Inject
    public UpdateLogViewModel(UpdateLogUseCase getUpdateLogUseCase) {
        super();
        this.getUpdateLogUseCase = getUpdateLogUseCase;
        // Placeholder text shown until the load coroutine replaces it.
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

    public final ConfigLoader getUpdateLog() {
        return updateLog;
    }

    public final ConfigLoader isLoading() {
        return isLoading;
    }

    private void loadUpdateLog() {
        CoroutineLauncher.launchCoroutine(
                AdapterFactory.scopeOf(this), null, new SuspendTaskRunner(this, null, 17), 3
        );
    }

    /**
     * Each call launches a new load. A load still running is not cancelled, so two loads can
     * overlap.
     */
    public final void refreshUpdateLog() {
        loadUpdateLog();
    }
}
