package unnamed

/** The fields of `dumpsys battery` the battery tools read back. */
data class BatteryState(
    val level: Int,
    val usbPowered: Boolean,
    val status: Int,
    val updatesStopped: Boolean
)
