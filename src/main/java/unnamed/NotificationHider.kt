/*
 * Keeps one shared NotificationHiderService reference and sends hide and show requests to it. A
 * single Mutex makes those requests run one at a time. setService swaps the reference and notifies
 * NotificationServiceConnection only when the instance actually changes. Requests made while no
 * service is set return an ErrorResult instead of throwing.
 */
package unnamed

import com.lornera.cjd.notification.NotificationHiderService
import kotlinx.coroutines.sync.Mutex

/**
 * 通知隐藏器 - 单例管理NotificationHiderService实例
 */
object NotificationHider {
    /**
     * Hide and show share this lock, so they never overlap; setService does not take it.
     */
    private val mutex = Mutex()
    
    @Volatile
    var service: NotificationHiderService? = null
        private set
    
    /**
     * 设置Service实例
     */
    fun setService(newService: NotificationHiderService?) {
        val oldService = service
        service = newService
        // Setting the same instance twice, or null twice, sends no connection update.
        if (oldService != newService) {
            NotificationServiceConnection.updateConnected(newService != null)
            NotificationServiceConnection.notifyConnected(newService != null)
        }
    }
    
    /**
     * 隐藏通知
     * @param notificationKey 通知key
     * @return 操作结果
     */
    suspend fun hideNotification(notificationKey: String): Result2<Unit> {
        mutex.lock()
        try {
            // The volatile field is read once into a local, so a concurrent setService cannot
            // change the instance mid-call.
            val svc = service ?: return ErrorResult(Exception("Service未连接，无法隐藏通知"))
            return try {
                svc.hideNotification(notificationKey)
            } catch (e: Exception) {
                ErrorResult(e)
            }
        } finally {
            // Runs on the early return and on errors too, so the lock is always released.
            mutex.unlock(null)
        }
    }
    
    /**
     * 显示通知
     * @param notificationKey 通知key
     * @return 操作结果
     */
    suspend fun showNotification(notificationKey: String): Result2<Unit> {
        mutex.lock()
        try {
            val svc = service ?: return ErrorResult(Exception("Service未连接，无法显示通知"))
            return try {
                svc.showNotification(notificationKey)
            } catch (e: Exception) {
                ErrorResult(e)
            }
        } finally {
            mutex.unlock(null)
        }
    }
}
