package com.dorvitra.activation.adb

/** Connect discovery observer; stops mDNS and auto-connects while a connect search is running. */
class ConnectObserverAction(
    private val service: AdbPairingService,
    private val port: Int,
) {
    operator fun invoke() {
        // Discoveries arriving outside a connect search are ignored, so no unexpected connect
        // starts.
        if (service.operationState == AdbPairingService.OperationState.SEARCHING_CONNECT) {
            service.stopMdnsOnly()
            service.onAutoConnect(port)
        }
    }
}
