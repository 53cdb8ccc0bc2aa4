/*
 * A stateless lookup from a ConnectionError to the recovery action to offer, with several errors
 * sharing one action.
 */
package com.dorvitra.activation;

public final class ConnectionFailurePolicy {

    public static final ConnectionFailurePolicy INSTANCE = new ConnectionFailurePolicy();

    private ConnectionFailurePolicy() {
    }

    public final ConnectionRecovery recoveryFor(ConnectionError error) {
        // The switch expression has no default, so it must name every ConnectionError constant,
        // and a new constant stops it compiling until it is mapped. A null error throws
        // NullPointerException.
        return switch (error) {
            case UNSUPPORTED_SYSTEM -> ConnectionRecovery.USE_COMPUTER;
            case WIFI_UNAVAILABLE -> ConnectionRecovery.OPEN_WIFI_SETTINGS;
            case NOTIFICATION_PERMISSION_DENIED, NOTIFICATION_DISABLED -> ConnectionRecovery.OPEN_NOTIFICATION_SETTINGS;
            case NOTIFICATION_CHANNEL_DISABLED -> ConnectionRecovery.OPEN_NOTIFICATION_CHANNEL;
            case PAIRING_SERVICE_NOT_FOUND, CONNECT_SERVICE_NOT_FOUND -> ConnectionRecovery.OPEN_WIRELESS_SETTINGS;
            // All three pairing-code and ADB connection failures share the REPAIR action.
            case PAIRING_CODE_INVALID, PAIRING_CODE_REJECTED, ADB_CONNECTION_FAILED -> ConnectionRecovery.REPAIR;
            case RUNTIME_START_TIMEOUT -> ConnectionRecovery.RETRY_RUNTIME;
            case EXTERNAL_RUNTIME_CONFLICT, TAKEOVER_DISABLED -> ConnectionRecovery.VIEW_DETAILS;
            // Errors with no dedicated settings screen or detail view fall back to RETRY_START.
            case FOREGROUND_SERVICE_BLOCKED, KEY_STORE_FAILURE, RUNTIME_DISCONNECTED, UNKNOWN ->
                    ConnectionRecovery.RETRY_START;
        };
    }
}
