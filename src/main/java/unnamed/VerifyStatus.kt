package unnamed

/** The outcome of a privileged write and its optional read-back. */
enum class VerifyStatus {
    /** Written and read back with the target value. */
    VERIFIED,
    /** Written; read-back was off. */
    UNVERIFIED,
    COMMAND_FAILED,
    READ_FAILED,
    MISMATCH
}
