/*
 * Streams IDs lazily: pending IDs first, then base + i for each set bit i of lowBits, then the
 * same for highBits offset by 64.
 */
package unnamed

/** 位图 ID 的惰性产出：附加 ID → 0-63 → 64-127（均相对 base）。 */
class BitmapIdCollector(
    private val source: BitmapIdSource,
) {
    suspend fun SequenceScope<Long>.collectInto() {
        source.pendingIds?.forEach { id -> yield(id) }
        if (source.lowBits != 0L) {
            for (i in 0 until 64) {
                if (source.lowBits and (1L shl i) != 0L) yield(source.base + i.toLong())
            }
        }
        if (source.highBits == 0L) return
        for (i in 0 until 64) {
            if (source.highBits and (1L shl i) != 0L) {
                // For example, bit 3 of highBits yields base + 67.
                yield(source.base + i.toLong() + 64L)
            }
        }
    }
}
