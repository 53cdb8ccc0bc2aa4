package com.dorvitra.activation.adb

/** The adb key pair could not be loaded, generated or stored. */
class AdbKeyException(cause: Throwable) : Exception(cause)

/** adbd's pairing service rejected the pairing code (the SPAKE2 keys did not agree). */
class AdbInvalidPairingCodeException : Exception()
