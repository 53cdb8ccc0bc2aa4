/*
 * Actions that can be offered after a connection problem. ConnectionFailurePolicy never produces
 * START, REQUEST_NOTIFICATION_PERMISSION or NONE, so those come from elsewhere.
 */
package com.dorvitra.activation;

import kotlin.enums.EnumEntries;
import unnamed.ResultUtils;

public enum ConnectionRecovery {
    START,
    REQUEST_NOTIFICATION_PERMISSION,
    OPEN_WIFI_SETTINGS,
    OPEN_WIRELESS_SETTINGS,
    OPEN_NOTIFICATION_SETTINGS,
    OPEN_NOTIFICATION_CHANNEL,
    REPAIR,
    RETRY_START,
    RETRY_RUNTIME,
    USE_COMPUTER,
    VIEW_DETAILS,
    NONE;

    private static final EnumEntries ENTRIES = ResultUtils.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
