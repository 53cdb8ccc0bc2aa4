/*
 * Holds per-uid permission decisions in a map and mirrors it to a JSON file written through
 * AtomicFile. The file is read once at construction; after that the map is the working copy, and
 * every change rewrites the whole file through persist. The main file and a legacy file share one
 * all-or-nothing parser.
 */
package com.pelriza.cjd.shizukucompat.core;

import android.system.Os;
import android.util.AtomicFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Logger;

public final class AtomicJsonPermissionStore {
    /**
     * A file whose "version" is missing or is not 2 loads as an empty store.
     */
    private static final int SCHEMA_VERSION = 2;
    private final File file;
    private final AtomicFile atomicFile;
    private final Map<Integer, PermissionRecord> records = new HashMap<>();

    public AtomicJsonPermissionStore(File file) {
        this.file = file;
        this.atomicFile = new AtomicFile(file);
        load();
    }

    private void load() {
        records.clear();
        try (FileInputStream input = atomicFile.openRead()) {
            records.putAll(readRecords(input));
        } catch (Throwable ignored) {
            // Any failure, such as a missing file, leaves the store empty without throwing.
            records.clear();
        }
    }

    /**
     * On failure it throws, but the map change the caller already made stays in memory while
     * AtomicFile keeps the previous file.
     */
    private void persist() {
        File directory = file.getParentFile();
        if (directory != null && !directory.exists() && !directory.mkdirs()) {
            Logger.error("Cannot create permission directory");
            throw new IllegalStateException("Cannot create permission directory");
        }
        if (directory != null) {
            try {
                Os.chmod(directory.getAbsolutePath(), 0700);
            } catch (Throwable ignored) {
            }
        }
        FileOutputStream output = null;
        try {
            JSONArray entries = new JSONArray();
            for (PermissionRecord record : records.values()) {
                JSONObject entry = new JSONObject();
                entry.put("uid", record.uid);
                entry.put("state", record.state.name());
                entry.put("packages", new JSONArray(record.packageNames));
                entries.put(entry);
            }
            JSONObject root = new JSONObject().put("version", SCHEMA_VERSION).put("entries", entries);
            byte[] bytes = root.toString().getBytes(StandardCharsets.UTF_8);
            output = atomicFile.startWrite();
            output.write(bytes);
            output.flush();
            output.getFD().sync();
            atomicFile.finishWrite(output);
        } catch (Throwable e) {
            // failWrite drops the partial write, so the previous file stays readable; output is
            // still null if startWrite itself failed.
            if (output != null) atomicFile.failWrite(output);
            throw new IllegalStateException("Cannot persist Shizuku permissions", e);
        }
        try {
            // Runs after the commit so the mode lands on the committed file; a failure is ignored.
            Os.chmod(file.getAbsolutePath(), 0600);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Any exception, whether from I/O, JSON, an unknown state name or the check below, empties the
     * result: entries for uid 10100 and uid -1 give an empty map, not one record. A repeated uid
     * keeps its last entry.
     */
    private static Map<Integer, PermissionRecord> readRecords(InputStream input) {
        Map<Integer, PermissionRecord> loaded = new HashMap<>();
        try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) >= 0) output.write(buffer, 0, count);
            JSONObject root = new JSONObject(output.toString(StandardCharsets.UTF_8.name()));
            if (root.optInt("version", -1) != SCHEMA_VERSION) return loaded;
            JSONArray entries = root.optJSONArray("entries");
            if (entries == null) return loaded;
            for (int index = 0; index < entries.length(); index++) {
                JSONObject entry = entries.getJSONObject(index);
                int uid = entry.getInt("uid");
                PermissionState state = PermissionState.valueOf(entry.getString("state"));
                // Thrown rather than skipped, so one bad entry discards the whole file.
                if (uid < 0 || state == PermissionState.ASK) throw new IllegalArgumentException("Invalid permission entry");
                JSONArray packageArray = entry.getJSONArray("packages");
                ArrayList<String> packages = new ArrayList<>();
                for (int packageIndex = 0; packageIndex < packageArray.length(); packageIndex++)
                    packages.add(packageArray.getString(packageIndex));
                loaded.put(uid, new PermissionRecord(uid, packages, state));
            }
        } catch (Throwable ignored) {
            loaded.clear();
        }
        return loaded;
    }

    /**
     * Returns null for a missing uid, or when the package set has changed, in which case the stale
     * record is deleted and the file rewritten. Example: stored [b, a] matches a query of [a, b],
     * but [a] does not.
     */
    public synchronized PermissionRecord getValidated(int uid, List<String> packages) {
        PermissionRecord record = records.get(uid);
        if (record != null && !record.matchesPackages(packages)) {
            records.remove(uid);
            persist();
            return null;
        }
        return record;
    }

    /**
     * Copies only DENIED records, overwriting any current record for that uid; the legacy file
     * must also pass the version check, or nothing is imported.
     */
    public synchronized void importDeniedFrom(File legacy) {
        boolean changed = false;
        for (PermissionRecord record : readRecords(legacy).values()) {
            if (record.state == PermissionState.DENIED) {
                records.put(record.uid, record);
                changed = true;
            }
        }
        if (changed) persist();
    }

    /**
     * ASK is stored as absence, so the record is deleted; the file is rewritten even when nothing
     * changed.
     */
    public synchronized void put(int uid, List<String> packages, PermissionState state) {
        if (state == PermissionState.ASK) records.remove(uid);
        else records.put(uid, new PermissionRecord(uid, packages, state));
        persist();
    }

    public synchronized void remove(int uid) {
        if (records.remove(uid) != null) persist();
    }

    private static Map<Integer, PermissionRecord> readRecords(File source) {
        if (!source.isFile()) return new HashMap<>();
        try (FileInputStream input = new FileInputStream(source)) {
            return readRecords(input);
        } catch (Throwable ignored) {
            return new HashMap<>();
        }
    }
}
