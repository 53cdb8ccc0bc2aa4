package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Connection state of NotificationHiderService, written from its callers: NotificationHider
 * reports each change of the bound service, NotificationRepository asks whether it is connected.
 */
object NotificationServiceConnection {
    private val connected = MutableStateFlow(false)
    private val connectionEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 16)

    val isConnected: StateFlow<Boolean> = connected.asStateFlow()
    val connectionChanges: SharedFlow<Boolean> = connectionEvents.asSharedFlow()

    fun updateConnected(value: Boolean) {
        connected.value = value
    }

    fun notifyConnected(value: Boolean) {
        connectionEvents.tryEmit(value)
    }

    fun isEnabled(): Boolean = connected.value
}
