/*
 * Maps the paired, running and app-availability flags to the visibility switches and step headers
 * of the wireless activation screen, with resolve deriving every field from its inputs.
 */
package com.dorvitra.activation

data class WirelessActivationPresentation(
    val isPaired: Boolean,
    val showSetupGuide: Boolean,
    val showStartServiceCard: Boolean,
    val pairingStepHeader: String,
    val startServiceStepHeader: String,
    val showInlineShizukuApps: Boolean,
) {
    companion object {
        fun resolve(
            paired: Boolean,
            running: Boolean,
            hasShizukuApps: Boolean,
            startServiceIsNext: Boolean = false,
        ): WirelessActivationPresentation {
            // A running service counts as paired, so paired=false, running=true gives no setup
            // guide and no start-service card.
            val isPaired = paired || running
            return WirelessActivationPresentation(
                isPaired = isPaired,
                showSetupGuide = !isPaired,
                showStartServiceCard = !running,
                pairingStepHeader = if (startServiceIsNext) "第二步：配对设备" else "第一步：配对设备",
                startServiceStepHeader = when {
                    // Once paired, this header has no step number, whatever startServiceIsNext
                    // says.
                    isPaired -> "启动服务"
                    startServiceIsNext -> "第三步：启动服务"
                    else -> "第二步：启动服务"
                },
                showInlineShizukuApps = hasShizukuApps,
            )
        }
    }
}
