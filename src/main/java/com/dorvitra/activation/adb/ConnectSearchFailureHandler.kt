package com.dorvitra.activation.adb

/** Forwards mDNS failures of the connect search to the service. */
class ConnectSearchFailureHandler(
    private val receiver: AdbPairingService
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Passes the failure on unchanged; the pairing search uses the same handler method.
        receiver.handleMdnsFailure(throwable)
    }
}
