/*
 * Packs the raw bits of start into the high 32 bits of one Long and end into the low 32, then
 * passes it with the owner's target to measureElapsed.
 */
package unnamed

private object OffsetSuspendLambda {

    suspend fun measure(
        owner: OffsetOwner,
        start: Float,
        end: Float,
    ) {
        CoroutineHelpers.measureElapsed(
            owner.target,
            (start.toRawBits().toLong() shl 32) or (end.toRawBits().toLong() and 0xFFFFFFFFL),
        )
    }
}
