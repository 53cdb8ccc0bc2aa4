/*
 * Checks two decision tables and one derived flag with plain JUnit and no Android runtime.
 * AutoRecoveryPolicy.decide picks a recovery step from the stored settings plus the running and
 * paired flags. ConnectionFailurePolicy maps each error tried here to a recovery action.
 * ServiceSettings reports whether TCP mode is applied or still pending.
 */
package com.dorvitra.activation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AutoRecoveryPolicyTest {
    /**
     * Only the third argument, the applied port, varies between calls, so each decision below
     * depends on the running and paired flags and on whether a port is applied.
     */
    private static ServiceSettings settings(Integer appliedPort) {
        return new ServiceSettings(false, 5555, appliedPort, true, true, null, null, null, 0L);
    }

    @Test
    public void runningRuntimeWinsThenAppliedPortThenPairing() {
        AutoRecoveryPolicy policy = AutoRecoveryPolicy.INSTANCE;
        // The asserts trace the priority. A running runtime gives ALREADY_RUNNING even with a port
        // applied. With nothing running, an applied port gives START_TCP. Without a port, the
        // paired flag chooses START_MDNS or BLOCKED_UNPAIRED.
        assertEquals(AutoRecoveryDecision.ALREADY_RUNNING, policy.decide(settings(5555), true, false));
        assertEquals(AutoRecoveryDecision.START_TCP, policy.decide(settings(5555), false, false));
        assertEquals(AutoRecoveryDecision.START_MDNS, policy.decide(settings(null), false, true));
        assertEquals(AutoRecoveryDecision.BLOCKED_UNPAIRED, policy.decide(settings(null), false, false));
    }

    @Test
    public void failuresMapToTheirRecovery() {
        ConnectionFailurePolicy policy = ConnectionFailurePolicy.INSTANCE;
        assertEquals(ConnectionRecovery.REPAIR, policy.recoveryFor(ConnectionError.PAIRING_CODE_REJECTED));
        assertEquals(ConnectionRecovery.RETRY_RUNTIME, policy.recoveryFor(ConnectionError.RUNTIME_START_TIMEOUT));
        assertEquals(ConnectionRecovery.OPEN_WIFI_SETTINGS, policy.recoveryFor(ConnectionError.WIFI_UNAVAILABLE));
        assertEquals(ConnectionRecovery.USE_COMPUTER, policy.recoveryFor(ConnectionError.UNSUPPORTED_SYSTEM));
    }

    @Test
    public void tcpSettingIsPendingUntilTheAppliedPortMatches() {
        // Port 5555 is wanted but 5556 is applied, so the setting is pending. Once both are 5555
        // it reads as applied and no longer pending.
        ServiceSettings enabled = new ServiceSettings(true, 5555, 5556, false, false, null, null, null, 0L);
        assertEquals(true, enabled.getTcpModePending());
        ServiceSettings applied = new ServiceSettings(true, 5555, 5555, false, false, null, null, null, 0L);
        assertEquals(true, applied.getTcpModeApplied());
        assertEquals(false, applied.getTcpModePending());
    }
}
