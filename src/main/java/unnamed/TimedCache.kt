package unnamed

/**
 * The cache of verifyAppIntegrity's last passed probe, written from its caller: the APK
 * fingerprint it passed for (null when none) and the elapsedRealtime it was stored at. The object
 * is also the lock the probe runs under.
 */
class TimedCache {
    @JvmField
    var value: String? = null

    @JvmField
    var timestamp: Long = 0L
}
