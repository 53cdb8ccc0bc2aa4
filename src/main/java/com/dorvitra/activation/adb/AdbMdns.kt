/*
 * Finds one adbd service type through NsdManager and reports the port of an instance whose
 * resolved address is on one of this device's network interfaces. start() sets running and begins
 * discovery. Each found service is resolved, and the resolve callback checks running, locality and
 * port before calling the observer. Unless indefinite is set, that report calls stop(), which
 * unregisters discoveryListener. A failed start clears running and passes an IOException to
 * onFailure.
 */
package com.dorvitra.activation.adb

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import java.io.IOException
import java.net.NetworkInterface

/** Told the port of an adbd service of this device found over mDNS. */
fun interface AdbMdnsObserver {
    fun onChanged(port: Int)
}

/**
 * NsdManager discovery of one adbd service type (`_adb-tls-pairing._tcp`, `_adb-tls-connect._tcp`).
 * Each service found is resolved; one whose address belongs to this device is reported to
 * [observer]. Without [indefinite], discovery ends after the first report.
 */
class AdbMdns(
    context: Context,
    private val serviceType: String,
    private val observer: AdbMdnsObserver,
    private val onFailure: (Throwable) -> Unit
) {
    /**
     * When true, discovery continues after a report, so each later local service is reported too;
     * it is read at report time, so setting it after start() still takes effect.
     */
    var indefinite = false

    private val nsdManager = context.getSystemService(NsdManager::class.java)!!
    /**
     * Written by start, stop and the failed-start callback, and read in NSD callbacks on another
     * thread; a resolve that finishes after stop() sees false and is dropped.
     */
    @Volatile
    private var running = false

    private val discoveryListener = object : NsdManager.DiscoveryListener {
        override fun onDiscoveryStarted(serviceType: String) = Unit
        override fun onDiscoveryStopped(serviceType: String) = Unit
        override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
            running = false
            onFailure(IOException("mDNS discovery of $serviceType failed: $errorCode"))
        }
        override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) = Unit
        override fun onServiceFound(info: NsdServiceInfo) {
            @Suppress("DEPRECATION")
            nsdManager.resolveService(info, resolveListener())
        }
        override fun onServiceLost(info: NsdServiceInfo) = Unit
    }

    private fun resolveListener() = object : NsdManager.ResolveListener {
        override fun onResolveFailed(info: NsdServiceInfo, errorCode: Int) = Unit
        override fun onServiceResolved(info: NsdServiceInfo) {
            @Suppress("DEPRECATION")
            val address = info.host ?: return
            // Compares the resolved host with every address of every interface; an error while
            // listing them counts as not local, so the service is ignored.
            val local = runCatching {
                NetworkInterface.getNetworkInterfaces().toList()
                    .any { nif -> nif.inetAddresses.toList().any { it == address } }
            }.getOrDefault(false)
            if (!running || !local || info.port <= 0) return
            observer.onChanged(info.port)
            if (!indefinite) stop()
        }
    }

    fun start() {
        // A second start() while running does nothing, so discoveryListener is never registered
        // twice.
        if (running) return
        running = true
        nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener)
    }

    fun stop() {
        if (!running) return
        running = false
        // Errors from stopServiceDiscovery are ignored; running is already false, so a later
        // start() can begin again.
        runCatching { nsdManager.stopServiceDiscovery(discoveryListener) }
    }
}
