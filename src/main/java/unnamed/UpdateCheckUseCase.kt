/*
 * Decides whether a fetched update should be shown. It asks the UpdateManager behind updateChecker
 * for update data and compares its versionCode with the installed package's. A non-forced newer
 * version whose name is in the ignored_versions set is dropped unless ignoreSkipped is true.
 * Success(null) means nothing to show, Success(info) means a newer version, and any exception,
 * including a failed cast, becomes Failure.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import com.lornera.cjd.data.AppConfig
import com.lornera.cjd.data.UpdateInfo
import unnamed.ErrorResult as Failure
import unnamed.Result2 as AppResult

/**
 * 更新检查用例
 * 统一处理版本检查逻辑
 */
class UpdateCheckUseCase(
    private val context: Context,
    private val updateChecker: UpdateChecker,
    private val appConfig: AppConfig
) {

    /**
     * 检查更新
     * @param forceCheck 是否强制检查
     * @param ignoreSkipped 是否忽略已跳过的版本检查
     * @return AppResult<UpdateInfo?> 返回更新信息，如果不需要更新则返回null
     */
    suspend fun checkForUpdate(
        forceCheck: Boolean,
        ignoreSkipped: Boolean
    ): AppResult<UpdateInfo?> {
        return try {
            // This cast throws ClassCastException if updateChecker is not an UpdateManager, and
            // the outer catch returns that as Failure.
            val updateResult = (updateChecker as UpdateManager).checkUpdate(forceCheck)

            if (updateResult !is Success<*>) {
                return Failure(
                    Exception(updateResult.errorMessage() ?: "未知错误")
                )
            }

            // A null or non-UpdateInfo payload makes this cast throw, which the outer catch
            // returns as Failure.
            val updateInfo = updateResult.data() as UpdateInfo

            // 获取应用版本信息（版本名, 版本号）
            val versionInfo = try {
                val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // longVersionCode exists only from API 28 (P); earlier releases read the int
                // versionCode instead.
                val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    @Suppress("DEPRECATION")
                    packageInfo.versionCode.toLong()
                }
                Pair(packageInfo.versionName ?: "1.0.0", versionCode)
            } catch (e: Exception) {
                // If the package lookup fails, the local code is taken as 1, so any remote
                // versionCode above 1 counts as newer.
                Pair("1.0.0", 1L)
            }

            // 检查版本是否该忽略（非强制更新时）
            if (updateInfo.versionCode > versionInfo.second) {
                if (!updateInfo.isForceUpdate && !ignoreSkipped) {
                    val versionName = updateInfo.versionName
                    // 检查版本是否在忽略列表中
                    var shouldIgnore = false
                    // Any error while reading the store or the preferences leaves shouldIgnore
                    // false, so the update is still reported.
                    try {
                        val store = (updateChecker as UpdateManager).store
                        val ignoredVersions = try {
                            val prefs = store.preferences.sharedPreferences
                            prefs.getStringSet("ignored_versions", emptySet()) ?: emptySet()
                        } catch (e: Exception) {
                            emptySet()
                        }
                        shouldIgnore = ignoredVersions.contains(versionName)
                    } catch (e: Exception) {
                    }

                    // An ignored version returns before recordCheckTime, so no check time is
                    // stored on this path.
                    if (shouldIgnore) {
                        return Success(null)
                    }
                }

                // 有新版本（强制更新或不在忽略列表中）
                // 记录检查时间（即使有更新）
                (updateChecker as UpdateManager).recordCheckTime()
                return Success(updateInfo)
            }

            // 记录检查时间
            (updateChecker as UpdateManager).recordCheckTime()
            Success(null)
        } catch (e: Exception) {
            Failure(e)
        }
    }
}
