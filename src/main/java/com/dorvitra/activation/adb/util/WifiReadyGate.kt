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
        handler.postDelayed({ finish(onTimeout) }, timeoutMillis)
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
}
