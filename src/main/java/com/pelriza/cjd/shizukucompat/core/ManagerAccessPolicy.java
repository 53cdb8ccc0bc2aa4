/*
 * Stateless checks: one decides whether a caller may use the manager, the other recognises another
 * Shizuku server from its process command line.
 */
package com.pelriza.cjd.shizukucompat.core;

import java.util.List;

public final class ManagerAccessPolicy {
    private ManagerAccessPolicy() {}

    /**
     * A matching uid is enough on its own; allowedPackages must not be null.
     */
    public static boolean isAllowed(int callingUid, int ownerUid, String callingPackage, List<String> allowedPackages) {
        return callingUid == ownerUid || allowedPackages.contains(callingPackage);
    }

    public static boolean isCompetingShizukuProcess(String commandLine) {
        if (commandLine == null || commandLine.isEmpty()) return false;
        String command = commandLine.replace('\0', ' ').trim();
        if (command.isEmpty()) return false;
        // These markers win, so a command naming this runtime is never competing, even if it also
        // names shizuku_server.
        if (command.contains("pelriza_runtime")
                || command.contains("PrivilegedRuntimeServer")
                || command.contains("com.pelriza.cjd")) {
            return false;
        }
        // Tokens match exactly or by path suffix, so "/data/x/libshizuku.so" counts but a bare
        // "libshizuku.so" does not.
        for (String token : command.split("\\s+")) {
            if ("shizuku_server".equals(token)
                    || token.endsWith("/shizuku_server")
                    || "rikka.shizuku.server.ShizukuService".equals(token)
                    || token.endsWith("/libshizuku.so")) {
                return true;
            }
        }
        return false;
    }
}
