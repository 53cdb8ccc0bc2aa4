/*
 * Feeds ActivationManager connection and pairing states through ActivationStateMapper and checks
 * the UI states it emits downstream, one for each input, in order. Kind 0 maps connection states
 * and kind 1 maps pairing states; error texts, hosts and ports carry over unchanged.
 */
package unnamed

import com.dorvitra.activation.ActivationManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ActivationStateMapperTest {
    /**
     * The mapper serves as the flow's collector and wraps one that appends to out; runBlocking
     * returns only after the whole flow is collected, so the list is complete.
     */
    private fun mapAll(kind: Int, vararg states: Any): List<Any?> {
        val out = mutableListOf<Any?>()
        runBlocking { flowOf(*states).collect(ActivationStateMapper(FlowCollector { out.add(it) }, kind)) }
        return out
    }

    @Test
    fun connectionAndPairingStatesBecomeUiStatesWithTheirDetails() {
        assertEquals(
            listOf(ActivationUiState.Connecting, ActivationUiState.Connected, ActivationUiState.ActivationError("配对失败")),
            mapAll(0, ActivationManager.ConnectionState.Connecting, ActivationManager.ConnectionState.Connected,
                ActivationManager.ConnectionState.Error("配对失败"))
        )
        assertEquals(
            listOf(PairingUiState.ServiceFound("127.0.0.1", 37000), PairingUiState.Success, PairingUiState.PairingError("配对码错误")),
            mapAll(1, ActivationManager.PairingState.ServiceFound("127.0.0.1", 37000), ActivationManager.PairingState.Success,
                ActivationManager.PairingState.Error("配对码错误"))
        )
    }
}
