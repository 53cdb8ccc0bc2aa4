/*
 * A stateless singleton that turns the stored settings, whether the runtime is running and whether
 * adb is paired into one AutoRecoveryDecision.
 */
package com.dorvitra.activation;

public final class AutoRecoveryPolicy {

    public static final AutoRecoveryPolicy INSTANCE = new AutoRecoveryPolicy();

    private AutoRecoveryPolicy() {
    }

    public final AutoRecoveryDecision decide(ServiceSettings settings, boolean runtimeRunning, boolean adbPaired) {
        if (runtimeRunning) {
            return AutoRecoveryDecision.ALREADY_RUNNING;
        }
        // A stored applied port is checked before pairing, so it gives START_TCP even when
        // unpaired. For example, applied port 5555 with adbPaired false still yields START_TCP.
        if (settings.getAppliedTcpPort() != null) {
            return AutoRecoveryDecision.START_TCP;
        }
        return adbPaired ? AutoRecoveryDecision.START_MDNS : AutoRecoveryDecision.BLOCKED_UNPAIRED;
    }
}
