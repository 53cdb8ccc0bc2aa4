/*
 * Lists the four outcomes that AutoRecoveryPolicy.decide can return, with a cached entries list
 * exposed through getEntries.
 */
package com.dorvitra.activation;

import kotlin.enums.EnumEntries;
import unnamed.ResultUtils;

public enum AutoRecoveryDecision {
    ALREADY_RUNNING,
    BLOCKED_UNPAIRED,
    START_TCP,
    START_MDNS;

    private static final EnumEntries ENTRIES = ResultUtils.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
