/*
 * Connects the update manager to the update view model. One function forwards the manager's state,
 * one runs the automatic check and fills the UI state, one runs a manual check, and one emits an
 * update signal event.
 */
package unnamed

import com.lornera.cjd.data.UpdateInfo
import com.lornera.cjd.ui.update.UpdateViewModel
import kotlinx.coroutines.flow.update

// Forwards every state of the update manager to the view model; never completes.
suspend fun observeUpdateState(viewModel: UpdateViewModel): Nothing {
    (viewModel.updateRepository as UpdateManager).stateHolder.collect { state ->
        MultiTaskCoroutine(4, viewModel).emit(state)
    }
}

suspend fun autoCheckUpdate(viewModel: UpdateViewModel) {
    // A null result ends the check with no state change; a Success with null data clears the
    // stored update state.
    val result = viewModel.autoCheckUpdateUseCase.checkForUpdate() ?: return
    if (result is Success<*>) {
        val updateInfo = result.data as UpdateInfo?
        if (updateInfo != null) {
            // 重置失败计数
            (viewModel.updateRepository as UpdateManager).markHasUpdate()
            (viewModel.updateRepository as UpdateManager).setPendingUpdateVersion(updateInfo.versionName)
            viewModel._uiState.update { state ->
                state.copy(
                    hasUpdate = true,
                    showUpdateDialog = true,
                    updateInfo = updateInfo,
                    isForceUpdate = updateInfo.isForceUpdate
                )
            }
        } else {
            (viewModel.updateRepository as UpdateManager).clearUpdateState()
        }
    }
    // On an error the error message is set to null, so the automatic check shows no error.
    if (result is ErrorResult) {
        viewModel._uiState.update { state ->
            state.copy(errorMessage = null)
        }
    }
}

suspend fun CheckUpdateCoroutine(viewModel: UpdateViewModel) {
    val result = viewModel.checkUpdateUseCase.checkForUpdate(true, false)
    if (result is Success<*>) {
        val updateInfo = result.data as UpdateInfo?
    }
}

suspend fun sendUpdateSignal(viewModel: UpdateViewModel) {
    viewModel._events.emit(UpdateSignal)
}
