/*
 * loadUpdateLog, moved here from pending/src/main/java/unnamed/SuspendTaskRunner.kt (whose other
 * functions do not compile yet); SuspendTaskRunner (id 17) runs it for UpdateLogViewModel.
 */
package unnamed

import com.lornera.cjd.ui.update.UpdateLogViewModel
import unnamed.ErrorResult as Failure

suspend fun loadUpdateLog(viewModel: UpdateLogViewModel) {
    viewModel._isLoading.value = true
    val result = viewModel.getUpdateLogUseCase()
    // A result that is neither Success nor Failure leaves the log unchanged, but loading is still
    // cleared.
    if (result is Success<*>) {
        viewModel._updateLog.value = result.data as String
    }
    if (result is Failure) {
        viewModel._updateLog.value = "❌ 获取更新日志失败\n\n请检查网络连接后重试"
    }
    viewModel._isLoading.value = false
}
