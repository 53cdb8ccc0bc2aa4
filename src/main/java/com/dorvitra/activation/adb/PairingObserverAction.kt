/*
 * Reacts to a found pairing service only while the service is searching for one: it moves to
 * WAITING_FOR_CODE, reports the port on the loopback address, publishes a prompt for the six-digit
 * code and posts a notification for entering it.
 */
package com.dorvitra.activation.adb

import android.app.NotificationManager
import com.dorvitra.activation.ActivationManager
import com.dorvitra.activation.ConnectionPhase
import com.dorvitra.activation.ConnectionRecovery

/** Pairing-code mDNS observer; waits for the user to enter the pairing code instead of pairing automatically. */
class PairingObserverAction(
    private val service: AdbPairingService,
    private val port: Int,
) {
    operator fun invoke() {
        if (service.operationState == AdbPairingService.OperationState.SEARCHING_PAIRING) {
            service.beginOperation(AdbPairingService.OperationState.WAITING_FOR_CODE)
            ActivationManager.notifyPairingServiceFound("127.0.0.1", port)
            service.publish(
                phase = ConnectionPhase.WAITING_FOR_PAIRING_CODE,
                title = "已找到配对服务，请输入 6 位配对码",
                recovery = ConnectionRecovery.OPEN_WIRELESS_SETTINGS,
            )
            // Posting again with id 2001 replaces any notification already shown under that id.
            service.getSystemService(NotificationManager::class.java)!!
                .notify(2001, service.createInputNotification(port))
        }
    }
}
