/*
 * Runnable that, when run, calls RuntimeBridge.exitAfterDelay with no arguments.
 */
package com.pelriza.cjd.shizukucompat.server;

public final class BridgeInitAction implements Runnable {

    @Override
    public final void run() {
        PrivilegedRuntimeServer.RuntimeBridge.exitAfterDelay();
    }
}
