/*
 * Holds a write's VerifyStatus with optional error and details; isSuccess also accepts UNVERIFIED
 * writes.
 */
package unnamed

class VerificationResult(
    @JvmField val status: VerifyStatus,
    @JvmField val error: Throwable? = null,
    @JvmField val details: List<String> = emptyList()
) {
    fun isSuccess(): Boolean = status == VerifyStatus.VERIFIED || status == VerifyStatus.UNVERIFIED
}
