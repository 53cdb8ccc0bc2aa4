package com.dorvitra.activation.adb.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper

/**
 * Waits up to [timeoutMillis] for a Wi-Fi network (wireless debugging needs one). [onReady] gets
 * the network, or [onTimeout] runs; either once, on the main thread.
 */
class WifiReadyGate(
    context: Context,
    private val timeoutMillis: Long,
    private val onReady: (Network) -> Unit,
    private val onTimeout: () -> Unit
) {
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    private val handler = Handler(Looper.getMainLooper())
    private var done = false

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            handler.post { finish { onReady(network) } }
        }
    }

    fun start() {
        connectivity.registerNetworkCallback(
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(),
            callback
        )
        // TaskRunner's default kind (above 17) runs onReady(this): the timeout check.
        handler.postDelayed(unnamed.TaskRunner(18, this), timeoutMillis)
    }

    private fun finish(action: () -> Unit) {
        if (done) return
        stop()
        action()
    }

    fun stop() {
        if (done) return
        done = true
        handler.removeCallbacksAndMessages(null)
        runCatching { connectivity.unregisterNetworkCallback(callback) }
    }

    companion object {
        /** The delayed check TaskRunner's default kind runs: the timeout, unless a network came first. */
        @JvmStatic
        fun onReady(gate: WifiReadyGate) = gate.finish(gate.onTimeout)
    }
}
