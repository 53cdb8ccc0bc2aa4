package unnamed

/**
 * The wireless-debugging screen's view of the connection (missing from the first commit), written
 * from ActivationStateMapper, which maps ActivationManager.ConnectionState onto it.
 */
sealed class ActivationUiState : ActivationStatus {
    object Disconnected : ActivationUiState()
    object Connecting : ActivationUiState(), ServiceConnecting
    object Connected : ActivationUiState(), ServiceStarted
    data class ActivationError(val message: String) : ActivationUiState(), ServiceError
}

/*
 * WirelessActivationContent's names for the same states (the minified build named the class
 * twice): the start card tests its status against these.
 */
interface ActivationStatus
interface ServiceStarted : ActivationStatus
interface ServiceConnecting : ActivationStatus
interface ServiceError : ActivationStatus

/**
 * The screen's view of the pairing (missing from the first commit), written from
 * ActivationStateMapper, which maps ActivationManager.PairingState onto it. Its success state is
 * the first commit's EmptyCoroutineHolder (a Java subclass, so the class is abstract, not sealed).
 */
abstract class PairingUiState {
    /** The pairing step's title for this state (ComposableContent shows it). */
    @JvmField
    val title: String = when (this) {
        is Pairing -> "正在查找无线调试服务"
        is ServiceFound -> "已找到配对服务，请输入 6 位配对码"
        is EmptyCoroutineHolder -> "已完成配对"
        is PairingError -> "配对失败"
        else -> "尚未配对"
    }

    object Idle : PairingUiState()
    object Pairing : PairingUiState()
    data class ServiceFound(val host: String, val port: Int) : PairingUiState()
    companion object { val Success: PairingUiState get() = EmptyCoroutineHolder.instance }
    data class PairingError(val message: String) : PairingUiState()
}
