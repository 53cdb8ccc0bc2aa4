package unnamed

/**
 * The wireless-debugging screen's view of the connection (missing from the first commit), written
 * from ActivationStateMapper, which maps ActivationManager.ConnectionState onto it.
 */
sealed class ActivationUiState {
    object Disconnected : ActivationUiState()
    object Connecting : ActivationUiState()
    object Connected : ActivationUiState()
    data class ActivationError(val message: String) : ActivationUiState()
}

/**
 * The screen's view of the pairing (missing from the first commit), written from
 * ActivationStateMapper, which maps ActivationManager.PairingState onto it.
 */
sealed class PairingUiState {
    object Idle : PairingUiState()
    object Pairing : PairingUiState()
    data class ServiceFound(val host: String, val port: Int) : PairingUiState()
    object Success : PairingUiState()
    data class PairingError(val message: String) : PairingUiState()
}
