/*
 * Names the events that can start an automatic recovery. ServiceSettingsStore persists the last
 * one by its enum name.
 */
package com.dorvitra.activation;

import kotlin.enums.EnumEntries;
import unnamed.ResultUtils;

public enum AutoRecoveryTrigger {
    /**
     * Renaming a constant makes stored names fail valueOf in ServiceSettingsStore.load, which then
     * reads the trigger back as null.
     */
    APP_FOREGROUND,
    BOOT_COMPLETED;

    private static final EnumEntries ENTRIES = ResultUtils.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
