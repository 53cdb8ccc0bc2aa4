/*
 * Immutable decision for one uid, with its package names kept sorted so that comparisons ignore
 * order.
 */
package com.pelriza.cjd.shizukucompat.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PermissionRecord {
    public final int uid;
    public final List<String> packageNames;
    public final PermissionState state;

    public PermissionRecord(int uid, List<String> packageNames, PermissionState state) {
        this.uid = uid;
        // Sorting a copy leaves the caller's list unchanged.
        ArrayList<String> sorted = new ArrayList<>(packageNames);
        Collections.sort(sorted);
        this.packageNames = Collections.unmodifiableList(sorted);
        this.state = state;
    }

    public boolean matchesPackages(List<String> packages) {
        ArrayList<String> sorted = new ArrayList<>(packages);
        Collections.sort(sorted);
        // Duplicates count: a stored [a, a] does not match [a].
        return this.packageNames.equals(sorted);
    }
}
