/*
 * Checks the two static rules of ManagerAccessPolicy. isAllowed passes when its first two UIDs are
 * equal, whatever the allow list holds; otherwise it passes only when the package name is in the
 * list. isCompetingShizukuProcess matches the shizuku_server program or the ShizukuService class
 * as whole words in a command line split by spaces or NUL bytes, and returns false for null.
 */
package com.pelriza.cjd.shizukucompat.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class ManagerAccessPolicyTest {
    @Test
    public void ownerPassesOthersNeedAllowList() {
        // Equal UIDs pass even with an empty allow list.
        assertTrue(ManagerAccessPolicy.isAllowed(10100, 10100, "any", Collections.emptyList()));
        assertFalse(ManagerAccessPolicy.isAllowed(10200, 10100, "other", Arrays.asList("a")));
        // The same UID pair passes once the package named is in the list.
        assertTrue(ManagerAccessPolicy.isAllowed(10200, 10100, "a", Arrays.asList("a")));
    }

    @Test
    public void competingShizukuMatchesWholeTokensOnly() {
        assertTrue(ManagerAccessPolicy.isCompetingShizukuProcess("/system/bin/shizuku_server --x"));
        assertTrue(ManagerAccessPolicy.isCompetingShizukuProcess("app_process\0rikka.shizuku.server.ShizukuService"));
        // A longer word that only starts with shizuku_server is not a match.
        assertFalse(ManagerAccessPolicy.isCompetingShizukuProcess("shizuku_server2"));
        // shizuku_server appearing as a later argument of another app's process does not count as
        // a competing server.
        assertFalse(ManagerAccessPolicy.isCompetingShizukuProcess("app_process com.pelriza.cjd shizuku_server"));
        assertFalse(ManagerAccessPolicy.isCompetingShizukuProcess(null));
    }
}
