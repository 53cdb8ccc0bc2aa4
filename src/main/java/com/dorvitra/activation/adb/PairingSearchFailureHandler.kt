package com.dorvitra.activation.adb

/** Forwards mDNS failures of the pairing search to the service. */
class PairingSearchFailureHandler(
    private val receiver: AdbPairingService
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Same route as the connect search failure handler, without changes.
        receiver.handleMdnsFailure(throwable)
    }
}
