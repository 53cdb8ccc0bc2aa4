/*
 * Maps the manager's per-uid grants onto the host environment's PermissionState store. find
 * rebuilds a cached Entry from the environment's state on each call. update merges masked flag
 * bits into the cached Entry and writes the resulting state back. remove resets a uid to ASK, and
 * so does an update that clears both bits.
 */
package com.pelriza.cjd.shizukucompat.server;

import com.pelriza.cjd.shizukucompat.core.PermissionState;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rikka.shizuku.server.ConfigManager;
import rikka.shizuku.server.ConfigPackageEntry;

final class PelriZaConfigManager extends ConfigManager {

    /**
     * Cached entries keyed by uid; only uids whose state is GRANTED or DENIED stay here, since the
     * ASK paths remove them.
     */
    private final Map<Integer, Entry> entries = new ConcurrentHashMap<>();
    private final PelriZaRuntimeEnvironment environment;

    public PelriZaConfigManager(PelriZaRuntimeEnvironment environment) {
        this.environment = environment;
    }

    @Override
    public ConfigPackageEntry find(int uid) {
        // The environment is the source of truth, so a stale cached Entry is always overwritten
        // below.
        PermissionState state = environment.getUidPermissionState(uid);
        if (state == PermissionState.ASK) {
            entries.remove(uid);
            return null;
        }

        // 2 = allowed, 4 = denied
        int flags = state == PermissionState.GRANTED
            ? 2
            : 4;
        Entry entry = entries.get(uid);
        if (entry == null) {
            entry = new Entry(flags);
            // putIfAbsent keeps one Entry per uid when two threads miss the cache at once; the
            // loser adopts the winner's object.
            Entry existing = entries.putIfAbsent(uid, entry);
            if (existing != null) {
                entry = existing;
            }
        }
        entry.flags = flags;
        return entry;
    }

    @Override
    public void remove(int uid) {
        entries.remove(uid);
        environment.setUidPermissionState(uid, PermissionState.ASK);
    }

    @Override
    public void update(int uid, List<String> packages, int mask, int values) {
        Entry entry = entries.get(uid);
        if (entry == null) {
            entry = new Entry(0);
            Entry existing = entries.putIfAbsent(uid, entry);
            if (existing != null) {
                entry = existing;
            }
        }
        // Only the masked bits change: flags 2, mask 6, values 4 gives (2 & ~6) | (6 & 4) = 4, so
        // the uid flips to denied.
        entry.flags = (entry.flags & ~mask) | (mask & values);

        PermissionState state;
        // Allowed is tested first, so if both bits end up set the uid is GRANTED.
        if (entry.isAllowed()) {
            state = PermissionState.GRANTED;
        } else if (entry.isDenied()) {
            state = PermissionState.DENIED;
        } else {
            state = PermissionState.ASK;
            entries.remove(uid);
        }
        environment.setUidPermissionState(uid, state);
    }

    public static final class Entry extends ConfigPackageEntry {
        /**
         * Volatile so a write from find or update is seen by other threads calling isAllowed or
         * isDenied.
         */
        volatile int flags;

        public Entry(int flags) {
            this.flags = flags;
        }

        @Override
        public boolean isAllowed() {
            return (flags & 2) != 0;
        }

        @Override
        public boolean isDenied() {
            return (flags & 4) != 0;
        }
    }
}
