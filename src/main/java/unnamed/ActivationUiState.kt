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
 * ActivationStateMapper, which maps ActivationManager.PairingState onto it. Its success state is
 * the first commit's EmptyCoroutineHolder (a Java subclass, so the class is abstract, not sealed).
 */
abstract class PairingUiState {
    object Idle : PairingUiState()
    object Pairing : PairingUiState()
    data class ServiceFound(val host: String, val port: Int) : PairingUiState()
    companion object { val Success: PairingUiState get() = EmptyCoroutineHolder.instance }
    data class PairingError(val message: String) : PairingUiState()
}
