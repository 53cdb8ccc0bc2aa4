/*
 * Packs a pid, a mode, a target and an argument so that one of two deferred calls can run as a
 * Runnable, for example as a thread body. Mode 0 hands a user-service manager and a process
 * identity to the grace-period kill. Any other mode passes a RuntimeBridge and a PelriZaService to
 * dispatchPermissionChange.
 */
package com.pelriza.cjd.shizukucompat.server;

public final class DeferredAction implements Runnable {
    public final int mode;
    public final Object target;
    public final Object argument;
    public final int pid;

    public DeferredAction(int pid, int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
        this.pid = pid;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int pid = this.pid;
        Object argument = this.argument;
        Object target = this.target;
        // The casts rely on each caller pairing the mode with matching target and argument types.
        // A mismatch throws ClassCastException on the running thread.
        switch (mode) {
            case 0: PelriZaUserServiceManager.runTerminateExactProcess((PelriZaUserServiceManager) target, (PelriZaUserServiceManager.ProcessIdentity) argument, pid); break;
            default: PrivilegedRuntimeServer.RuntimeBridge.dispatchPermissionChange((PrivilegedRuntimeServer.RuntimeBridge) target, (PelriZaService) argument, pid); break;
        }
    }
}
