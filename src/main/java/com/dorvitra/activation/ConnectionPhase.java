/*
 * Lists the stages a connection attempt can be in: checking, the various waits, pairing,
 * searching, and runtime start and verification. It also covers the outcomes CONNECTED, FAILED,
 * BLOCKED and CANCELLED.
 */
package com.dorvitra.activation;

import kotlin.enums.EnumEntries;
import unnamed.ResultUtils;

public enum ConnectionPhase {
    IDLE,
    CHECKING,
    WAITING_FOR_WIFI,
    WAITING_FOR_UNLOCK,
    WAITING_FOR_WIRELESS_DEBUGGING,
    WAITING_FOR_NOTIFICATION_PERMISSION,
    SEARCHING_PAIRING,
    WAITING_FOR_PAIRING_CODE,
    PAIRING,
    SEARCHING_CONNECTION,
    STARTING_RUNTIME,
    VERIFYING_RUNTIME,
    CONNECTED,
    FAILED,
    BLOCKED,
    CANCELLED;

    private static final EnumEntries ENTRIES = ResultUtils.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
