package unnamed

import javax.inject.Inject

/**
 * What UpdateLogViewModel calls for the update log, written from its caller
 * (`viewModel.getUpdateLogUseCase()`): hands on to UpdateLogLoader.loadUpdateLog.
 */
class UpdateLogUseCase @Inject constructor(private val loader: UpdateLogLoader) {
    suspend operator fun invoke(): Result2<*> = loader.loadUpdateLog()
}
