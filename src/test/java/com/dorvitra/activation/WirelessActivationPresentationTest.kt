/*
 * Checks the pure WirelessActivationPresentation.resolve mapping from the paired, running and apps
 * flags to what the wireless activation screen shows, numbered step headers included.
 */
package com.dorvitra.activation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class WirelessActivationPresentationTest {
    @Test
    fun unpairedShowsNumberedStepsAndGuide() {
        // Unpaired and stopped: the guide and start card show, with pairing numbered first and
        // start-service second.
        val p = WirelessActivationPresentation.resolve(paired = false, running = false, hasShizukuApps = false)
        assertTrue(p.showSetupGuide)
        assertTrue(p.showStartServiceCard)
        assertEquals("第一步：配对设备", p.pairingStepHeader)
        assertEquals("第二步：启动服务", p.startServiceStepHeader)
    }

    @Test
    fun runningCountsAsPairedAndHidesStartCard() {
        // A running service counts as paired even though paired is false. The guide and start card
        // hide, the start header loses its number, and having apps shows them inline.
        val p = WirelessActivationPresentation.resolve(paired = false, running = true, hasShizukuApps = true)
        assertTrue(p.isPaired)
        assertFalse(p.showSetupGuide)
        assertFalse(p.showStartServiceCard)
        assertEquals("启动服务", p.startServiceStepHeader)
        assertTrue(p.showInlineShizukuApps)
    }

    @Test
    fun startServiceNextShiftsStepNumbers() {
        // With startServiceIsNext both headers move one step later: pairing becomes second and
        // start-service third.
        val p = WirelessActivationPresentation.resolve(false, false, false, startServiceIsNext = true)
        assertEquals("第二步：配对设备", p.pairingStepHeader)
        assertEquals("第三步：启动服务", p.startServiceStepHeader)
    }
}
