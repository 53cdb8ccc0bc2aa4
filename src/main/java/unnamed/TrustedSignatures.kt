package unnamed

/**
 * The SHA-256 signing-certificate hashes the integrity gate trusts (with NativeIntegrity's native
 * check). The first commit does not hold them, and none is added here: the gate stays in force.
 */
object TrustedSignatures {
    @JvmField
    val hashes: Set<String> = emptySet()
}
