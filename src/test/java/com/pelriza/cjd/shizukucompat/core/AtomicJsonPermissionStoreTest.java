/*
 * Tests AtomicJsonPermissionStore, which keeps one decision per UID together with that UID's
 * package list in a JSON file. A decision written by one instance is read by a new instance on the
 * same file. A query with a different package list drops the decision, and the file is updated to
 * match. Putting ASK removes the decision. importDeniedFrom copies only DENIED entries from
 * another file, overriding a local entry for the same UID. A file containing one invalid entry
 * loads as empty.
 */
package com.pelriza.cjd.shizukucompat.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AtomicJsonPermissionStoreTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void decisionSurvivesReloadAndPackageChangeDropsIt() throws Exception {
        File file = new File(temp.getRoot(), "perm/permissions.json");
        AtomicJsonPermissionStore store = new AtomicJsonPermissionStore(file);
        // Stored with packages b, a and queried below with a, b: the order of the list does not
        // affect matching.
        store.put(10123, Arrays.asList("b", "a"), PermissionState.GRANTED);

        // A second instance on the same file shows that the decision was written to disk, not only
        // kept in memory.
        AtomicJsonPermissionStore reloaded = new AtomicJsonPermissionStore(file);
        PermissionRecord record = reloaded.getValidated(10123, Arrays.asList("a", "b"));
        assertNotNull(record);
        assertEquals(PermissionState.GRANTED, record.state);

        // Package set changed: the decision is dropped, also from the file.
        assertNull(reloaded.getValidated(10123, Arrays.asList("a", "b", "c")));
        // A fresh instance on the file confirms the drop was written out, not only made in memory.
        assertNull(new AtomicJsonPermissionStore(file).getValidated(10123, Arrays.asList("a", "b")));
    }

    @Test
    public void askDeletesAndImportTakesOnlyDenied() throws Exception {
        // newFile creates the file empty; the store then writes its entries into it.
        File legacy = temp.newFile("legacy.json");
        AtomicJsonPermissionStore legacyStore = new AtomicJsonPermissionStore(legacy);
        legacyStore.put(10001, Collections.singletonList("x"), PermissionState.DENIED);
        legacyStore.put(10002, Collections.singletonList("y"), PermissionState.GRANTED);

        AtomicJsonPermissionStore store = new AtomicJsonPermissionStore(new File(temp.getRoot(), "p.json"));
        store.put(10001, Collections.singletonList("x"), PermissionState.GRANTED);
        // The legacy DENIED for UID 10001 replaces the local GRANTED, and the legacy GRANTED for
        // UID 10002 is not copied.
        store.importDeniedFrom(legacy);
        assertEquals(PermissionState.DENIED, store.getValidated(10001, Collections.singletonList("x")).state);
        assertNull(store.getValidated(10002, Collections.singletonList("y")));

        // ASK is not kept as a state: putting it clears the stored decision, so the lookup returns
        // null.
        store.put(10001, Collections.singletonList("x"), PermissionState.ASK);
        assertNull(store.getValidated(10001, Collections.singletonList("x")));
    }

    @Test
    public void oneInvalidEntryLoadsEmpty() throws Exception {
        File file = temp.newFile("bad.json");
        // The second entry has state ASK, which the store does not accept in a file. The whole
        // file is rejected, so even the valid DENIED entry for UID 10001 is not found.
        String json = "{\"version\":2,\"entries\":["
                + "{\"uid\":10001,\"state\":\"DENIED\",\"packages\":[\"x\"]},"
                + "{\"uid\":10002,\"state\":\"ASK\",\"packages\":[\"y\"]}]}";
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertNull(new AtomicJsonPermissionStore(file).getValidated(10001, Collections.singletonList("x")));
    }
}
