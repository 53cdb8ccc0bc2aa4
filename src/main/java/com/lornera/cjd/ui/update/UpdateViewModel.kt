/*
 * Holds the state of the update prompt and the home announcement for the UI, exposed as a state
 * flow of UpdateUiState and a one-shot event flow. On creation it restores a pending update saved
 * earlier, then starts an automatic check and a state observer. The repository is cast to
 * UpdateRepositoryImpl so that its preference keys ("has_update", "pending_update_version",
 * "dialog_shown_version", "dialog_shown_count") and its cached UpdateInfo can be read directly.
 * One shared ActionHolder fetches the remote config for the prefetch, the announcement refresh and
 * fetchBetaConfigNow. shouldShowDialog and markDialogShown together limit how often the dialog
 * appears for each version.
 */
package com.lornera.cjd.ui.update

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornera.cjd.data.UpdateInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.CoroutineTask
import unnamed.ActionHolder
import unnamed.AnnouncementState
import unnamed.AutoUpdateChecker as AutoCheckUpdateUseCase
import unnamed.IgnoreVersionUseCase
import unnamed.PreferenceStore
import unnamed.Success
import unnamed.UpdateCheckUseCase
import unnamed.UpdateChecker as UpdateRepository
import unnamed.UpdateManager as UpdateRepositoryImpl
import unnamed.UpdateUiEvent as UpdateEvent
import unnamed.autoCheckUpdate
import unnamed.observeUpdateState
import unnamed.UpdateUiState

@HiltViewModel
class UpdateViewModel @Inject constructor(
    internal val checkUpdateUseCase: UpdateCheckUseCase,
    internal val autoCheckUpdateUseCase: AutoCheckUpdateUseCase,
    private val ignoreVersionUseCase: IgnoreVersionUseCase,
    internal val updateRepository: UpdateRepository,
    preferences: PreferenceStore
) : ViewModel() {

    companion object {
        private const val TAG = "UpdateViewModel"
        /**
         * shouldShowDialog compares the stored count against this limit, so a version can be shown
         * at counts 0, 1 and 2 but not at 3.
         */
        private const val MAX_DIALOG_SHOW_COUNT = 3
    }
    /**
     * The initial state has no update, no dialog, no info, no forced update and no error, until
     * restoreUpdateState or a check fills it.
     */
    internal val _uiState = MutableStateFlow(UpdateUiState(false, false, null, false, null))
    val uiState: StateFlow<UpdateUiState> = _uiState.asStateFlow()
    
    /**
     * This flow has no replay, so an event emitted while nothing collects it is not kept for later
     * collectors.
     */
    internal val _events = MutableSharedFlow<UpdateEvent>()
    val events = _events.asSharedFlow()

    // ── 统一公告管理 ──────────────────────────────────────────────────────
    val announcementState = AnnouncementState(
        dismissedWrapped = preferences::getDismissedHomeAnnouncement,
        setDismissedWrapped = preferences::setDismissedHomeAnnouncement
    )
    val homeAnnouncement = announcementState.homeAnnouncement
    // ──────────────────────────────────────────────────────────────────────

    // Beta 云配置请求载体
    private val configurationRequest = ActionHolder(
        scope = viewModelScope,
        action = {
            val cfgResult = (updateRepository as UpdateRepositoryImpl).checkUpdate(true)
            if (cfgResult is Success<*>) {
                // The safe cast turns data of another type into null, and that null is still
                // written to stateFlow on the next line.
                val info = cfgResult.data as? UpdateInfo
                updateRepository.stateFlow.value = info
                // A blank password is skipped, so latestFetchedBetaPassword keeps the last
                // non-blank value it had.
                info?.appConfig?.betaPassword?.takeIf { it.isNotBlank() }
                    ?.let { latestFetchedBetaPassword = it }
            }
            cfgResult
        }
    )
    // 立即请求 Beta 云配置
    fun prefetchBetaConfig() { configurationRequest.start() }

    // 刷新首页公告
    fun refreshHomeAnnouncement() { configurationRequest.start() }
    
    /**
     * restoreUpdateState runs synchronously before either coroutine is launched, so a restored
     * dialog state is in place before the automatic check can change it.
     */
    init {
        // ViewModel 创建时恢复更新状态
        restoreUpdateState()
        
        // 启动时自动检查更新
        viewModelScope.launch { autoCheckUpdate(this@UpdateViewModel) }
        viewModelScope.launch { observeUpdateState(this@UpdateViewModel) }
    }
    
    /**
     * 恢复更新状态（从持久化存储）
     */
    private fun restoreUpdateState() {
        try {
            // Each read has its own try, so one failing key falls back to its default without
            // losing the other two reads.
            val hasUpdate = try { (updateRepository as UpdateRepositoryImpl).store.preferences.prefs.getBoolean("has_update", false) } catch (e: Exception) { false }
            val pendingVersion = try { (updateRepository as UpdateRepositoryImpl).store.preferences.prefs.getString("pending_update_version", null) } catch (e: Exception) { null }
            val updateInfo = try { (updateRepository as UpdateRepositoryImpl).store.loadInfo() } catch (e: Exception) { null }
            
            // 只有当有待更新版本且缓存中有完整的 UpdateInfo 时才恢复
            if (hasUpdate && pendingVersion != null && updateInfo != null) {
                // A versionCode of 1 or less counts as dirty data. Otherwise the state is restored
                // only when the cached versionName matches the pending version: for cached "2.0"
                // with pending "2.0" the dialog is set to show, and for pending "1.9" the stored
                // state is cleared.
                if (updateInfo.versionCode <= 1) {
                    // 脏数据：清除并不提示
                    (updateRepository as UpdateRepositoryImpl).clearUpdateState()
                } else if (updateInfo.versionName == pendingVersion) {
                    // the restored find asks for the dialog again, within the per-version limit (shouldShowDialog)
                    _uiState.update {
                        it.copy(
                            hasUpdate = true,
                            showUpdateDialog = true,
                            updateInfo = updateInfo,
                            isForceUpdate = updateInfo.isForceUpdate
                        )
                    }
                } else {
                    (updateRepository as UpdateRepositoryImpl).clearUpdateState()
                }
            }
        } catch (e: Exception) {
            // 恢复失败时忽略
        }
    }
    
    /**
     * 自动检查更新
     */
    fun autoCheckForUpdate() {
        // Does the same as the no-argument checkForUpdate.
        viewModelScope.launch { autoCheckUpdate(this@UpdateViewModel) }
    }
    
    /**
     * 检查更新
     */
    fun checkForUpdate(forceCheck: Boolean = false) {
        // A forced check launches the block built by CoroutineTask. A non-forced check goes to the
        // overload that runs the automatic check.
        if (forceCheck) {
            // 手动检查
            @Suppress("UNCHECKED_CAST")
            viewModelScope.launch(block = CoroutineTask(this, null, 13) as suspend CoroutineScope.() -> Unit)
        } else {
            // 自动检查
            checkForUpdate()
        }
    }

    fun checkForUpdate() {
        viewModelScope.launch { autoCheckUpdate(this@UpdateViewModel) }
    }
    
    /**
     * 获取缓存的更新信息（同步方法）
     */
    fun getCachedUpdateInfo(): UpdateInfo? {
        // Returns null both when nothing is cached and when loading throws.
        return try {
            (updateRepository as UpdateRepositoryImpl).store.loadInfo()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 关闭首页公告（仅当其仍为当前公告时）
     */
    fun dismissHomeAnnouncement(announcement: String) {
        // The lock makes the comparison and the clearing one step for callers of this method, so a
        // stale announcement string can neither record a dismissal nor clear a newer announcement.
        synchronized(announcementState) {
            if (announcementState.currentAnnouncement.value == announcement) {
                announcementState.setDismissedWrapped(AnnouncementState.wrap(announcement))
                announcementState.currentAnnouncement.value = null
            }
        }
    }
    
    // ── 弹窗去重逻辑 ──

    /**
     * 判断是否应该显示更新弹窗
     * - 同一版本最多弹 3 次
     */
    fun shouldShowDialog(versionName: String): Boolean {
        // This check writes to storage as well as reading. With count 3 stored for "2.0",
        // shouldShowDialog("2.0") returns false, while shouldShowDialog("2.1") first resets the
        // version to "2.1" and the count to 0, then returns true.
        val lastVersion = try { (updateRepository as UpdateRepositoryImpl).store.preferences.prefs.getString("dialog_shown_version", null) } catch (e: Exception) { null }
        if (lastVersion != versionName) {
            (updateRepository as UpdateRepositoryImpl).setDialogShownVersion(versionName)
            (updateRepository as UpdateRepositoryImpl).setDialogShownCount(0)
        }
        // The count is read again after a possible reset, so a new version always starts below the
        // limit.
        val count = try { (updateRepository as UpdateRepositoryImpl).store.preferences.prefs.getInt("dialog_shown_count", 0) } catch (e: Exception) { 0 }
        return count < MAX_DIALOG_SHOW_COUNT
    }

    /**
     * 标记弹窗已显示
     */
    fun markDialogShown(versionName: String) {
        // A new version starts its count at 1, because this call itself records one showing.
        val lastVersion = try { (updateRepository as UpdateRepositoryImpl).store.preferences.prefs.getString("dialog_shown_version", null) } catch (e: Exception) { null }
        if (lastVersion != versionName) {
            (updateRepository as UpdateRepositoryImpl).setDialogShownVersion(versionName)
            (updateRepository as UpdateRepositoryImpl).setDialogShownCount(1)
        } else {
            // When the stored version matches, the count rises by one, for example from 2 to 3,
            // which then makes shouldShowDialog return false.
            val count = try { (updateRepository as UpdateRepositoryImpl).store.preferences.prefs.getInt("dialog_shown_count", 0) } catch (e: Exception) { 0 }
            (updateRepository as UpdateRepositoryImpl).setDialogShownCount(count + 1)
        }
    }

    /**
     * 更新已完成安装，清除更新状态
     */
    fun markUpdateCompleted() {
        (updateRepository as UpdateRepositoryImpl).clearUpdateState()
        // Every field is reset so that the UI and the cleared stored state agree.
        _uiState.update {
            it.copy(
                hasUpdate = false,
                showUpdateDialog = false,
                updateInfo = null,
                isForceUpdate = false,
                errorMessage = null
            )
        }
    }
    
    /**
     * 忽略更新提示（仅非强制更新时）
     */
    fun dismissUpdate(): Boolean {
        // A forced update cannot be dismissed: the method returns false and leaves the state
        // unchanged.
        return if (!_uiState.value.isForceUpdate) {
            _uiState.update { it.copy(errorMessage = null) }
            // The launched check is not forced and does not ignore skipped versions. Its result is
            // not used here.
            viewModelScope.launch { checkUpdateUseCase.checkForUpdate(forceCheck = false, ignoreSkipped = false) }
            true
        } else {
            false
        }
    }
    
    /**
     * 清除错误信息
     */
    fun clearError() {
        _uiState.update { it.copy(errorMessage = null) }
    }
    
    // ── Beta 云配置 ─────────────────────────────────────────────────────
    internal var latestFetchedBetaPassword: String? = null
    /**
     * 主动拉取最新的 AppConfig 并返回其中的 betaPassword；
     * 取不到时返回上次获取到的密码。
     */
    suspend fun fetchBetaConfigNow(): String? {
        // The caller waits for the shared request to finish. Any non-Success result, or a Success
        // with no password, falls back to the last password fetched.
        return when (val cfg = configurationRequest.start().await()) {
            is Success<*> -> (cfg.data as UpdateInfo?)?.appConfig?.betaPassword ?: latestFetchedBetaPassword
            else -> latestFetchedBetaPassword
        }
    }

    /**
     * 查找可用的下载链接（两级回退）
     * 1. 缓存的 UpdateInfo
     * 2. 立即检查最新更新
     */
    suspend fun resolveDownloadUrl(): String? {
        // Any exception in the fallback chain gives null instead of reaching the caller.
        return try {
            // 1. 尝试缓存的 UpdateInfo
            val cachedInfo = try { (updateRepository as UpdateRepositoryImpl).store.loadInfo() } catch (e: Exception) { null }
            val cachedUrl = cachedInfo?.downloadUrl
            // A cached URL is used only when it is non-empty and does not contain the excluded
            // host, matched ignoring case.
            if (!cachedUrl.isNullOrEmpty() &&
                !cachedUrl.contains("qm.qq.com", ignoreCase = true)) {
                return cachedUrl
            }

            // 2. 尝试立即检查
            val freshCheck = checkUpdateUseCase.checkForUpdate(forceCheck = false, ignoreSkipped = false)
            // The cast allows null data, which leaves freshUrl null.
            val freshUrl = (freshCheck.data() as UpdateInfo?)?.downloadUrl
            if (!freshUrl.isNullOrEmpty() &&
                !freshUrl.contains("qm.qq.com", ignoreCase = true)) {
                return freshUrl
            }

            // This null means neither the cached info nor the fresh check gave a usable URL.
            null
        } catch (e: Exception) {
            null
        }
    }
}
