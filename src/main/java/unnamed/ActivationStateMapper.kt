/*
 * Adapts an upstream flow for the UI: each emitted value is cast to an ActivationManager state,
 * translated case by case into the matching UI state and emitted to downstream. One class serves
 * both the connection stream and the pairing stream, and kind chooses which.
 */
package unnamed

import com.dorvitra.activation.ActivationManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将 ActivationManager 的连接状态或配对状态映射为界面状态，并转发给下游。
 */
class ActivationStateMapper(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // kind 为 0 时映射连接状态，否则映射配对状态
        if (kind == 0) {
            // A kind of 0 requires ConnectionState values; any other value fails this cast with
            // ClassCastException, which propagates to the collector.
            val state = value as ActivationManager.ConnectionState
            val mapped = when (state) {
                is ActivationManager.ConnectionState.Disconnected -> ActivationUiState.Disconnected
                is ActivationManager.ConnectionState.Connecting -> ActivationUiState.Connecting
                is ActivationManager.ConnectionState.Connected -> ActivationUiState.Connected
                is ActivationManager.ConnectionState.Error -> ActivationUiState.ActivationError(state.message)
            }
            downstream.emit(mapped)
            return
        }
        // Every nonzero kind takes this branch, so values must be PairingState; ServiceFound
        // carries its host and port over to the UI state.
        val state = value as ActivationManager.PairingState
        val mapped = when (state) {
            is ActivationManager.PairingState.Idle -> PairingUiState.Idle
            is ActivationManager.PairingState.Pairing -> PairingUiState.Pairing
            is ActivationManager.PairingState.ServiceFound -> PairingUiState.ServiceFound(state.host, state.port)
            is ActivationManager.PairingState.Success -> PairingUiState.Success
            is ActivationManager.PairingState.Error -> PairingUiState.PairingError(state.message)
        }
        downstream.emit(mapped)
    }
}
