/*
 * Checks that the entered pairing code is exactly six digits, creates an ADB key and pairs through
 * an AdbPairingClient, reporting each outcome to the service via one handleResult call with false
 * as the third argument.
 */
package com.dorvitra.activation.adb

import java.util.regex.Pattern

/** Validates a pairing code entered by the user and pairs with the ADB pairing service. */
class PairingCodeInput(
    private val code: String,
    private val service: AdbPairingService,
    private val host: String,
    private val port: Int,
) {
    operator fun invoke() {
        // matches() needs the whole string to fit, so "12345" or "1234567" are rejected.
        if (!Pattern.compile("\\d{6}").matcher(code).matches()) {
            service.handleResult(false, AdbPairingService.PairingCodeFormatException(), false)
            return
        }
        val adbKey = runCatching { service.createAdbKey() }
            .getOrElse { throwable ->
                service.handleResult(false, throwable, false)
                return
            }
        val client = AdbPairingClient(host, port, code, adbKey)
        runCatching {
            // A false return from start is reported as AdbInvalidPairingCodeException, while a
            // thrown exception is passed on as is.
            client.start()
        }.onFailure { throwable ->
            service.handleResult(false, throwable, false)
        }.onSuccess { paired ->
            service.handleResult(
                paired,
                if (paired) null else AdbInvalidPairingCodeException(),
                false
            )
        }
    }
}
