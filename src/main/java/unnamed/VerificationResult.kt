package unnamed

class VerificationResult(val status: VerifyStatus, val error: Throwable? = null) {
    fun isSuccess(): Boolean = status == VerifyStatus.VERIFIED || status == VerifyStatus.UNVERIFIED
}
