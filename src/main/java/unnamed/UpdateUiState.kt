package unnamed

import com.lornera.cjd.data.UpdateInfo

/** The update dialog's state in UpdateViewModel, written from the fields its callers copy. */
data class UpdateUiState(
    val hasUpdate: Boolean,
    val showUpdateDialog: Boolean,
    val updateInfo: UpdateInfo?,
    val isForceUpdate: Boolean,
    val errorMessage: String?,
    /** Set while CoroutineTask kind 13's update check runs. */
    val isChecking: Boolean = false,
)
