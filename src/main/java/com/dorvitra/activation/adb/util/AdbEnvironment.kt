package com.dorvitra.activation.adb.util

/**
 * What adbd reports about itself through system properties. Written from its callers
 * (ServiceSettingsStore.loadReconciled, AdbPairingService).
 */
object AdbEnvironment {
    /**
     * The TCP port adbd listens on (`service.adb.tcp.port`, else `persist.adb.tcp.port`), or -1
     * when neither is set.
     */
    fun getAdbTcpPort(): Int {
        val port = systemPropertyInt("service.adb.tcp.port", -1)
        return if (port != -1) port else systemPropertyInt("persist.adb.tcp.port", -1)
    }

    private fun systemPropertyInt(key: String, def: Int): Int {
        // android.os.SystemProperties is hidden from the SDK, so it is reached by reflection.
        val method = Class.forName("android.os.SystemProperties")
            .getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
        return method.invoke(null, key, def) as Int
    }
}
