/*
 * Holds shared default instances and two helpers: one runs a multi-step job on the Default
 * dispatcher and converts the accumulated value, the other builds a source modifier.
 */
package unnamed

object CoroutineHelpers {
    val NO_OP_SCOPE = IdentityFloatFunction()
    val DEFAULT_SCHEDULER = PoolSource(1)
    val DEFAULT_DISPATCHER = ScopeSource(1)

    suspend fun measureElapsed(e: ScaleConverter, l: Long): LongBox {
        val f1 = Accumulator()
        val p = MultiStepJob(e, l, f1, null, 2)
        e.runWithPriority(Dispatchers2.Default, p)
        // f1 is read only after runWithPriority returns.
        val i = e.convert(f1.value)
        return LongBox(i)
    }

    fun createSource(dq: SourceFactory, vp: ScrollAxis, z: Boolean, z1: Boolean): SourceModifier =
        RetryingSourceImpl(dq, vp, z, z1)
}
