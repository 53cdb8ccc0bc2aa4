/*
 * Loads the update log text from UpdateManager and returns it as Success. If fetching fails or
 * throws, it returns the locally saved log or a default message instead. It returns Failure only when that
 * fallback also throws.
 */
package unnamed

import com.lornera.cjd.data.UpdateInfo
import unnamed.ErrorResult as Failure

class UpdateLogLoader(private val provider: UpdateChecker) {

    /**
     * 加载更新日志
     */
    suspend fun loadUpdateLog(): Result2<*> {
        val manager = provider as UpdateManager
        var failure = "❌ 获取更新日志失败\n\n请检查网络连接后重试"
        val error = try {
            val response = manager.getUpdateLog()
            var result = response as Result2<*>
            // An empty response is swapped for a placeholder Success; an error falls through to the
            // locally saved log or the failure message below.
            if (result is EmptyState) {
                // 空结果时使用备用文案
                result = Success("📡 正在尝试获取更新日志...\n\n如果长时间无响应，请检查网络连接或稍后重试")
            }
            if (result is Success<*>) {
                return result
            }

            var localInfo: UpdateInfo? = null
            try {
                localInfo = manager.store.loadInfo()
            } catch (e: Exception) {
                // ignore
            }
            val localContent = localInfo?.formattedFullUpdateLog
            return Success(if (localContent != null && localContent.length > 0) localContent else failure)
        } catch (e: Exception) {
            e
        }

        // 请求失败时回退到本地保存的更新信息
        return try {
            var info: UpdateInfo? = null
            try {
                info = manager.store.loadInfo()
            } catch (e: Exception) {
                // ignore
            }
            if (info != null) {
                val content = info.formattedFullUpdateLog
                if (content.length > 0) {
                    failure = content
                }
            }
            Success(failure)
        } catch (e: Exception) {
            Failure(error)
        }
    }
}
