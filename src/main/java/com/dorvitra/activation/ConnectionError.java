/*
 * Enumerates the causes of a failed connection attempt. ConnectionFailurePolicy maps each one to a
 * ConnectionRecovery action.
 */
package com.dorvitra.activation;

import kotlin.enums.EnumEntries;
import unnamed.ResultUtils;

public enum ConnectionError {
    UNSUPPORTED_SYSTEM,
    WIFI_UNAVAILABLE,
    NOTIFICATION_PERMISSION_DENIED,
    NOTIFICATION_DISABLED,
    NOTIFICATION_CHANNEL_DISABLED,
    FOREGROUND_SERVICE_BLOCKED,
    PAIRING_SERVICE_NOT_FOUND,
    PAIRING_CODE_INVALID,
    PAIRING_CODE_REJECTED,
    KEY_STORE_FAILURE,
    CONNECT_SERVICE_NOT_FOUND,
    ADB_CONNECTION_FAILED,
    RUNTIME_START_TIMEOUT,
    RUNTIME_DISCONNECTED,
    EXTERNAL_RUNTIME_CONFLICT,
    TAKEOVER_DISABLED,
    /**
     * UNKNOWN is mapped to RETRY_START. Any new constant must also get a case in
     * ConnectionFailurePolicy, whose switch has no default branch.
     */
    UNKNOWN;

    private static final EnumEntries ENTRIES = ResultUtils.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
